/*
 * Holds the data for a withdrawal screen: bank card details, a minimum and maximum amount, a flag
 * string, a list of detail lines and a money string, and makes it Parcelable. writeToParcel writes
 * the nine fields in a fixed order using string, float and string-list calls, and the protected
 * Parcel constructor reads them back with the matching calls in the same order. CREATOR is the
 * entry point Android uses to run that constructor.
 */
package com.peltavan.carloan.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WithdrawalDetailBean implements Parcelable {

    private String bank_status;
    private String bankImg;
    private String bank_detail;
    private String bankCardId;
    /**
     * Floats rather than strings, so they default to 0.0 when never set and must be parcelled with
     * writeFloat and readFloat at matching positions.
     */
    private float withdrawalMin;
    private float withdrawalMax;
    private String isSetPayPassword;
    /**
     * May be null; writeStringList records null, and createStringArrayList then returns null
     * instead of an empty list.
     */
    private List<String> withdraw_detai;
    private String withdraw_deposit_money;

    public String getWithdraw_deposit_money() {
        return withdraw_deposit_money;
    }

    public void setWithdraw_deposit_money(String withdraw_deposit_money) {
        this.withdraw_deposit_money = withdraw_deposit_money;
    }

    public String getBank_status() {
        return bank_status;
    }

    public void setBank_status(String bank_status) {
        this.bank_status = bank_status;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBank_detail() {
        return bank_detail;
    }

    public void setBank_detail(String bank_detail) {
        this.bank_detail = bank_detail;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public float getWithdrawalMin() {
        return withdrawalMin;
    }

    public void setWithdrawalMin(float withdrawalMin) {
        this.withdrawalMin = withdrawalMin;
    }

    public float getWithdrawalMax() {
        return withdrawalMax;
    }

    public void setWithdrawalMax(float withdrawalMax) {
        this.withdrawalMax = withdrawalMax;
    }

    public String getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(String isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public List<String> getWithdraw_detai() {
        return withdraw_detai;
    }

    public void setWithdraw_detai(List<String> withdraw_detai) {
        this.withdraw_detai = withdraw_detai;
    }

    /**
     * Lets callers build an empty instance and fill it with setters; strings and the list start
     * null and both floats start at 0.0.
     */
    public WithdrawalDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: four strings, two floats, one string, the list, then
        // the last string; the constructor below must follow it call for call.
        dest.writeString(this.bank_status);
        dest.writeString(this.bankImg);
        dest.writeString(this.bank_detail);
        dest.writeString(this.bankCardId);
        // Min is written before max; swapping the two reads would not fail but would exchange the
        // bounds, for example turning a 100 to 5000 range into 5000 to 100.
        dest.writeFloat(withdrawalMin);
        dest.writeFloat(withdrawalMax);
        dest.writeString(this.isSetPayPassword);
        // Writes the list length followed by each string, so the read side can rebuild it with
        // createStringArrayList.
        dest.writeStringList(this.withdraw_detai);
        dest.writeString(this.withdraw_deposit_money);
    }

    protected WithdrawalDetailBean(Parcel in) {
        this.bank_status = in.readString();
        this.bankImg = in.readString();
        this.bank_detail = in.readString();
        this.bankCardId = in.readString();
        this.withdrawalMin = in.readFloat();
        this.withdrawalMax = in.readFloat();
        this.isSetPayPassword = in.readString();
        // Builds a new ArrayList from the parcel rather than filling an existing one, so the
        // rebuilt object never shares its list with the sender.
        this.withdraw_detai = in.createStringArrayList();
        this.withdraw_deposit_money = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object;
     * createFromParcel delegates to the protected constructor and newArray only allocates a typed
     * array of the given size.
     */
    public static final Creator<WithdrawalDetailBean> CREATOR = new Creator<WithdrawalDetailBean>() {
        @Override
        public WithdrawalDetailBean createFromParcel(Parcel source) {
            return new WithdrawalDetailBean(source);
        }

        @Override
        public WithdrawalDetailBean[] newArray(int size) {
            return new WithdrawalDetailBean[size];
        }
    };
}
