/*
 * Holds one profile-screen payload made of strings, an int and five nested value types, and makes
 * the whole tree passable between Android components as a Parcelable. writeToParcel flattens the
 * fields in one fixed order, sending the four Parcelable children through writeParcelable and the
 * one Serializable child through writeSerializable. The protected Parcel constructor reads them
 * back in that same order, and CREATOR is the hook Android calls to run it. Getters and setters
 * only store and return references, with no checks or copies.
 */
package com.peltavan.carloan.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MoreContentBean implements Parcelable {

    /**
     * Nested Parcelable child that may be null; writeParcelable records null as a marker and
     * readParcelable hands back null, so a missing block survives the round trip.
     */
    private CurrentRepayBean current_repay;
    private String phone;
    /**
     * Primitive int, so it reads as 0 rather than null when never set, and it is the only
     * top-level field written with writeInt instead of writeString.
     */
    private int borrowing_record_num;
    private AllRepayBean all_repay;
    private String card_url;
    private String default_head_img;
    private String have_news;
    private String have_Messages;
    private String userId;
    private String verify_percentage;
    private CardInfoBean card_info;
    private ServiceBean service;
    /**
     * The one child that is Serializable rather than Parcelable, so it travels through
     * writeSerializable and needs a cast on the way back.
     */
    private VerifyInfoBean verify_info;
    private String isOverdue;
    private String person_all_verify;

    public String getPerson_all_verify() {
        return person_all_verify;
    }

    public void setPerson_all_verify(String person_all_verify) {
        this.person_all_verify = person_all_verify;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public String getHave_Messages() {
        return have_Messages;
    }

    public void setHave_Messages(String have_Messages) {
        this.have_Messages = have_Messages;
    }

    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(VerifyInfoBean verify_info) {
        this.verify_info = verify_info;
    }

    public CurrentRepayBean getCurrent_repay() {
        return current_repay;
    }

    public void setCurrent_repay(CurrentRepayBean current_repay) {
        this.current_repay = current_repay;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBorrowing_record_num() {
        return borrowing_record_num;
    }

    public void setBorrowing_record_num(int borrowing_record_num) {
        this.borrowing_record_num = borrowing_record_num;
    }

    public AllRepayBean getAll_repay() {
        return all_repay;
    }

    public void setAll_repay(AllRepayBean all_repay) {
        this.all_repay = all_repay;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public String getDefault_head_img() {
        return default_head_img;
    }

    public void setDefault_head_img(String default_head_img) {
        this.default_head_img = default_head_img;
    }

    public String getHave_news() {
        return have_news;
    }

    public void setHave_news(String have_news) {
        this.have_news = have_news;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerify_percentage() {
        return verify_percentage;
    }

    public void setVerify_percentage(String verify_percentage) {
        this.verify_percentage = verify_percentage;
    }

    public CardInfoBean getCard_info() {
        return card_info;
    }

    public void setCard_info(CardInfoBean card_info) {
        this.card_info = card_info;
    }

    /**
     * Four strings parcelled as a block; the Parcel constructor must read them in exactly the
     * order writeToParcel writes them, because a Parcel keeps no field names.
     */
    public static class CurrentRepayBean implements Parcelable {

        private String current_repay_title;
        private String current_repay_money;
        private String current_repay_date;
        private String repay_plan_url;

        public String getRepay_plan_url() {
            return repay_plan_url;
        }

        public void setRepay_plan_url(String repay_plan_url) {
            this.repay_plan_url = repay_plan_url;
        }

        public String getCurrent_repay_title() {
            return current_repay_title;
        }

        public void setCurrent_repay_title(String current_repay_title) {
            this.current_repay_title = current_repay_title;
        }

        public String getCurrent_repay_money() {
            return current_repay_money;
        }

        public void setCurrent_repay_money(String current_repay_money) {
            this.current_repay_money = current_repay_money;
        }

        public String getCurrent_repay_date() {
            return current_repay_date;
        }

        public void setCurrent_repay_date(String current_repay_date) {
            this.current_repay_date = current_repay_date;
        }

        /**
         * Lets callers build an empty instance and fill it with setters; every field starts null.
         */
        public CurrentRepayBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, the only special content this
            // value reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format: title, money, date, then URL, matched one for one by
            // the reads below.
            dest.writeString(this.current_repay_title);
            dest.writeString(this.current_repay_money);
            dest.writeString(this.current_repay_date);
            dest.writeString(this.repay_plan_url);
        }

        protected CurrentRepayBean(Parcel in) {
            // Since all four values are strings, a swapped read here would not fail; it would
            // silently put, for example, the date into current_repay_money.
            this.current_repay_title = in.readString();
            this.current_repay_money = in.readString();
            this.current_repay_date = in.readString();
            this.repay_plan_url = in.readString();
        }

        /**
         * Android finds this public static CREATOR field by name when unmarshalling;
         * createFromParcel delegates to the protected constructor and newArray only allocates a
         * typed array of the given size.
         */
        public static final Creator<CurrentRepayBean> CREATOR = new Creator<CurrentRepayBean>() {
            @Override
            public CurrentRepayBean createFromParcel(Parcel source) {
                return new CurrentRepayBean(source);
            }

            @Override
            public CurrentRepayBean[] newArray(int size) {
                return new CurrentRepayBean[size];
            }
        };
    }

    /**
     * Same shape as CurrentRepayBean: four strings, the last a URL, written and read in
     * declaration order.
     */
    public static class AllRepayBean implements Parcelable {

        private String all_repay_title;
        private String all_repay_money;
        private String all_repay_date;
        private String loan_detail_url;

        public String getLoan_detail_url() {
            return loan_detail_url;
        }

        public void setLoan_detail_url(String loan_detail_url) {
            this.loan_detail_url = loan_detail_url;
        }

        public String getAll_repay_title() {
            return all_repay_title;
        }

        public void setAll_repay_title(String all_repay_title) {
            this.all_repay_title = all_repay_title;
        }

        public String getAll_repay_money() {
            return all_repay_money;
        }

        public void setAll_repay_money(String all_repay_money) {
            this.all_repay_money = all_repay_money;
        }

        public String getAll_repay_date() {
            return all_repay_date;
        }

        public void setAll_repay_date(String all_repay_date) {
            this.all_repay_date = all_repay_date;
        }

        public AllRepayBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.all_repay_title);
            dest.writeString(this.all_repay_money);
            dest.writeString(this.all_repay_date);
            dest.writeString(this.loan_detail_url);
        }

        protected AllRepayBean(Parcel in) {
            this.all_repay_title = in.readString();
            this.all_repay_money = in.readString();
            this.all_repay_date = in.readString();
            this.loan_detail_url = in.readString();
        }

        public static final Creator<AllRepayBean> CREATOR = new Creator<AllRepayBean>() {
            @Override
            public AllRepayBean createFromParcel(Parcel source) {
                return new AllRepayBean(source);
            }

            @Override
            public AllRepayBean[] newArray(int size) {
                return new AllRepayBean[size];
            }
        };
    }

    /**
     * Three strings parcelled in declaration order; unlike the other children, its writeToParcel
     * comes before its constructors, which does not matter, but the read order inside the Parcel
     * constructor does.
     */
    public static class CardInfoBean implements Parcelable {

        private String user_id;
        private String bank_name;
        private String card_no_end;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_no_end() {
            return card_no_end;
        }

        public void setCard_no_end(String card_no_end) {
            this.card_no_end = card_no_end;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.bank_name);
            dest.writeString(this.card_no_end);
        }

        public CardInfoBean() {
        }

        /**
         * Reads user_id, bank_name and card_no_end in the same order writeToParcel wrote them.
         */
        protected CardInfoBean(Parcel in) {
            this.user_id = in.readString();
            this.bank_name = in.readString();
            this.card_no_end = in.readString();
        }

        public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
            @Override
            public CardInfoBean createFromParcel(Parcel source) {
                return new CardInfoBean(source);
            }

            @Override
            public CardInfoBean[] newArray(int size) {
                return new CardInfoBean[size];
            }
        };
    }

    /**
     * Carries an int and a string, so the wire order is one int followed by one string; reads must
     * use readInt then readString in that order.
     */
    public static class ServiceBean implements Parcelable {

        /**
         * Primitive, so it is 0 when never set or when the payload omits it.
         */
        private int serviceMode;
        private String ZC_APP_KEY;

        public int getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
        }

        public String getZC_APP_KEY() {
            return ZC_APP_KEY;
        }

        public void setZC_APP_KEY(String ZC_APP_KEY) {
            this.ZC_APP_KEY = ZC_APP_KEY;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first, so the Parcel constructor must call readInt before readString.
            dest.writeInt(this.serviceMode);
            dest.writeString(this.ZC_APP_KEY);
        }

        public ServiceBean() {
        }

        protected ServiceBean(Parcel in) {
            this.serviceMode = in.readInt();
            this.ZC_APP_KEY = in.readString();
        }

        public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
            @Override
            public ServiceBean createFromParcel(Parcel source) {
                return new ServiceBean(source);
            }

            @Override
            public ServiceBean[] newArray(int size) {
                return new ServiceBean[size];
            }
        };
    }

    /**
     * Serializable rather than Parcelable, so it has no Parcel constructor or CREATOR; the outer
     * class stores it whole through writeSerializable.
     */
    public static class VerifyInfoBean implements Serializable{
        private String real_bind_bank_card_status;
        private String real_pay_pwd_status;
        private String real_verify_status;


        public String getReal_bind_bank_card_status() {
            return real_bind_bank_card_status;
        }

        public void setReal_bind_bank_card_status(String real_bind_bank_card_status) {
            this.real_bind_bank_card_status = real_bind_bank_card_status;
        }

        public String getReal_pay_pwd_status() {
            return real_pay_pwd_status;
        }

        public void setReal_pay_pwd_status(String real_pay_pwd_status) {
            this.real_pay_pwd_status = real_pay_pwd_status;
        }

        public String getReal_verify_status() {
            return real_verify_status;
        }

        public void setReal_verify_status(String real_verify_status) {
            this.real_verify_status = real_verify_status;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither this class nor any of its children carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the child's class name and then calls its own writeToParcel,
        // passing the same flags down; a null child is written as a null marker instead.
        dest.writeParcelable(this.current_repay, flags);
        dest.writeString(this.phone);
        // The int sits between strings, so the read side must call readInt at exactly this
        // position or every later field shifts.
        dest.writeInt(this.borrowing_record_num);
        dest.writeParcelable(this.all_repay, flags);
        dest.writeString(this.card_url);
        dest.writeString(this.default_head_img);
        dest.writeString(this.have_news);
        dest.writeString(this.have_Messages);
        dest.writeString(this.userId);
        dest.writeString(this.verify_percentage);
        dest.writeParcelable(this.card_info, flags);
        dest.writeParcelable(this.service, flags);
        // Serializes the whole VerifyInfoBean into the parcel; a null value is written as null and
        // read back as null.
        dest.writeSerializable(this.verify_info);
        dest.writeString(this.isOverdue);
        dest.writeString(this.person_all_verify);
    }

    /**
     * Lets callers build an empty instance and fill it with setters; object fields start null and
     * borrowing_record_num starts at 0.
     */
    public MoreContentBean() {
    }

    protected MoreContentBean(Parcel in) {
        // Passing the nested class's own loader lets the parcel resolve the app class whose name
        // writeParcelable stored, rather than relying on the framework's default loader.
        this.current_repay = in.readParcelable(CurrentRepayBean.class.getClassLoader());
        // Each read mirrors the write at the same position; if phone and card_url were swapped
        // here but not in writeToParcel, each would silently receive the other's value, since both
        // are strings.
        this.phone = in.readString();
        this.borrowing_record_num = in.readInt();
        this.all_repay = in.readParcelable(AllRepayBean.class.getClassLoader());
        this.card_url = in.readString();
        this.default_head_img = in.readString();
        this.have_news = in.readString();
        this.have_Messages = in.readString();
        this.userId = in.readString();
        this.verify_percentage = in.readString();
        this.card_info = in.readParcelable(CardInfoBean.class.getClassLoader());
        this.service = in.readParcelable(ServiceBean.class.getClassLoader());
        // readSerializable returns a Serializable, so the cast is needed; it succeeds because
        // writeToParcel stored a VerifyInfoBean or null at this slot.
        this.verify_info = (VerifyInfoBean) in.readSerializable();
        this.isOverdue = in.readString();
        this.person_all_verify = in.readString();
    }

    /**
     * Public static CREATOR that Android looks up by name to rebuild this object from a Parcel
     * through the protected constructor.
     */
    public static final Creator<MoreContentBean> CREATOR = new Creator<MoreContentBean>() {
        @Override
        public MoreContentBean createFromParcel(Parcel source) {
            return new MoreContentBean(source);
        }

        @Override
        public MoreContentBean[] newArray(int size) {
            return new MoreContentBean[size];
        }
    };
}
