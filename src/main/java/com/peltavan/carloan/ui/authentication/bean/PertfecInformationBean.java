/*
 * Holds the data for the perfect-information page: string fields such as button, hint and alert
 * content, integer status codes for several checks, and three lists of
 * AuthenticationinformationBean entries. It implements Parcelable so an instance can be passed
 * between Android components. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in exactly that order. A
 * field added here must be written and read at the same position in both methods, or every later
 * value is read from the wrong slot.
 */
package com.peltavan.carloan.ui.authentication.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 完善信息
 */

public class PertfecInformationBean implements Parcelable{
    private String myCredit;
    private String button_content;
    /**
     * The int status fields default to 0 when no setter has run, so 0 cannot be told apart from
     * "never set".
     */
    private int button_status;
    private String hint_content;
    private String alert_content;
    private String return_url;
    private String percentage;
    private int real_verify_status;
    private int contacts_status;
    private int cardInfo_status;
    private int phoneInfo_status;
    private String noPwd;
    private String apiKey;
    /**
     * Any of the three lists may be null; the parcel methods carry null through as null rather
     * than turning it into an empty list.
     */
    private List<AuthenticationinformationBean> authInfoList;
    private List<AuthenticationinformationBean> carInfoList;
    private List<AuthenticationinformationBean> noMustBeList;
    /**
     * flag is declared after the lists, but its parcel slot comes right after apiKey and before
     * the lists, so the order in the parcel does not follow the order of the declarations.
     */
    private String flag;
    public String getNoPwd() {
        return noPwd;
    }

    public void setNoPwd(String noPwd) {
        this.noPwd = noPwd;
    }

    public int getCardInfo_status() {
        return cardInfo_status;
    }

    public void setCardInfo_status(int cardInfo_status) {
        this.cardInfo_status = cardInfo_status;
    }

    public int getPhoneInfo_status() {
        return phoneInfo_status;
    }

    public void setPhoneInfo_status(int phoneInfo_status) {
        this.phoneInfo_status = phoneInfo_status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMyCredit() {
        return myCredit;
    }

    public int getContacts_status() {
        return contacts_status;
    }

    public void setContacts_status(int contacts_status) {
        this.contacts_status = contacts_status;
    }

    public void setMyCredit(String myCredit) {
        this.myCredit = myCredit;
    }

    public String getButton_content() {
        return button_content;
    }

    public void setButton_content(String button_content) {
        this.button_content = button_content;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    public String getHint_content() {
        return hint_content;
    }

    public void setHint_content(String hint_content) {
        this.hint_content = hint_content;
    }

    public String getAlert_content() {
        return alert_content;
    }

    public void setAlert_content(String alert_content) {
        this.alert_content = alert_content;
    }

    public String getReturn_url() {
        return return_url;
    }

    public void setReturn_url(String return_url) {
        this.return_url = return_url;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public int getReal_verify_status() {
        return real_verify_status;
    }

    public void setReal_verify_status(int real_verify_status) {
        this.real_verify_status = real_verify_status;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public List<AuthenticationinformationBean> getAuthInfoList() {
        return authInfoList;
    }

    public void setAuthInfoList(List<AuthenticationinformationBean> authInfoList) {
        this.authInfoList = authInfoList;
    }

    public List<AuthenticationinformationBean> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(List<AuthenticationinformationBean> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public List<AuthenticationinformationBean> getNoMustBeList() {
        return noMustBeList;
    }

    public void setNoMustBeList(List<AuthenticationinformationBean> noMustBeList) {
        this.noMustBeList = noMustBeList;
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel hands off to the
     * protected constructor, and newArray only allocates an array of null slots of the requested
     * size.
     */
    public static final Creator<PertfecInformationBean> CREATOR = new Creator<PertfecInformationBean>() {
        @Override
        public PertfecInformationBean createFromParcel(Parcel in) {
            return new PertfecInformationBean(in);
        }

        @Override
        public PertfecInformationBean[] newArray(int size) {
            return new PertfecInformationBean[size];
        }
    };

    /**
     * The no-argument constructor leaves every string and list null and every status 0, so callers
     * fill the fields through the setters.
     */
    public PertfecInformationBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is: myCredit, button_content, button_status, hint_content,
        // alert_content, return_url, percentage, the four int statuses, noPwd, apiKey, flag, then
        // the three lists. The constructor below must mirror this order exactly.
        dest.writeString(myCredit);
        dest.writeString(button_content);
        dest.writeInt(button_status);
        dest.writeString(hint_content);
        dest.writeString(alert_content);
        dest.writeString(return_url);
        dest.writeString(percentage);
        dest.writeInt(real_verify_status);
        dest.writeInt(contacts_status);
        dest.writeInt(cardInfo_status);
        dest.writeInt(phoneInfo_status);
        dest.writeString(noPwd);
        dest.writeString(apiKey);
        dest.writeString(flag);
        // writeTypedList writes an element count followed by each element, or -1 for a null list;
        // this is what lets createTypedArrayList return null for a null list.
        dest.writeTypedList(authInfoList);
        dest.writeTypedList(carInfoList);
        dest.writeTypedList(noMustBeList);
    }

    /**
     * This constructor must read in the same sequence that writeToParcel used. For example,
     * swapping the reads of contacts_status and cardInfo_status would silently exchange their
     * values, because both are ints and nothing fails.
     */
    protected PertfecInformationBean(Parcel in) {
        myCredit = in.readString();
        button_content = in.readString();
        button_status = in.readInt();
        hint_content = in.readString();
        alert_content = in.readString();
        return_url = in.readString();
        percentage = in.readString();
        real_verify_status = in.readInt();
        contacts_status = in.readInt();
        cardInfo_status = in.readInt();
        phoneInfo_status = in.readInt();
        noPwd= in.readString();
        apiKey = in.readString();
        flag = in.readString();
        // Each element is rebuilt through AuthenticationinformationBean.CREATOR, so that class
        // must be Parcelable, and its own write and read order governs its fields.
        authInfoList = in.createTypedArrayList(AuthenticationinformationBean.CREATOR);
        carInfoList = in.createTypedArrayList(AuthenticationinformationBean.CREATOR);
        noMustBeList = in.createTypedArrayList(AuthenticationinformationBean.CREATOR);
    }


}
