/*
 * Holds the home screen's index response as plain string fields, one nested activity-type object
 * and two lists, and lets it move between Android components through a Parcel. writeToParcel and
 * the protected Parcel constructor work as a pair: each handles the same fields in the same fixed
 * sequence, and the static CREATOR calls that constructor when the platform rebuilds an instance.
 * The three nested static classes follow the same pattern for their own fields. The outer class
 * reaches them through writeParcelable, writeTypedList and their CREATOR objects. No value is
 * parsed or checked, and every getter returns exactly what was set or read.
 */
package com.peltavan.carloan.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The public no-argument constructor leaves every field null, including both lists, so callers of
 * getBanner, getIndexList and getActIndexType must handle null until a setter or the Parcel
 * constructor fills them.
 */
public class HomeIndexResponseBean implements Parcelable {

    private String indexText;
    /**
     * Declared second but written and read fourteenth, after operation; the Parcel layout follows
     * writeToParcel, not declaration order.
     */
    private String haveNews;
    /**
     * A nested Parcelable that may be null; writeParcelable stores its class name before its
     * fields, and a null value reads back as null.
     */
    private ActIndexTypeBean actIndexType;
    private String amount;
    private String userStatus;
    private String statusDetail;
    private String alertMsg;
    private String messageStatus;
    private String insertTime;
    private String progress;
    private String describe;
    private String alertUrl;
    private String returnUrl;
    private String operation;
    /**
     * Written with writeTypedList, which stores the element count (or -1 for null) before the
     * elements. A null list therefore reads back as null, and an empty list reads back as an empty
     * ArrayList.
     */
    private List<BannerBean> banner;
    private List<IndexListBean> indexList;

    public String getHaveNews() {
        return haveNews;
    }

    public void setHaveNews(String haveNews) {
        this.haveNews = haveNews;
    }

    public String getIndexText() {
        return indexText;
    }

    public void setIndexText(String indexText) {
        this.indexText = indexText;
    }

    public ActIndexTypeBean getActIndexType() {
        return actIndexType;
    }

    public void setActIndexType(ActIndexTypeBean actIndexType) {
        this.actIndexType = actIndexType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAlertUrl() {
        return alertUrl;
    }

    public void setAlertUrl(String alertUrl) {
        this.alertUrl = alertUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * The reference is stored as given and not copied, so later changes the caller makes to the
     * list show through getBanner and are included in the next writeToParcel.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<IndexListBean> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<IndexListBean> indexList) {
        this.indexList = indexList;
    }

    public HomeIndexResponseBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content flag this
        // method reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes define the Parcel layout, which carries no field names, so the constructor
        // below must read the same types in the same sequence. For example, swapping only the
        // writes of operation and haveNews would swap those two values when the object is read
        // back.
        dest.writeString(this.indexText);
        // flags is passed through so the nested bean is written with the same flags as its parent.
        dest.writeParcelable(this.actIndexType, flags);
        dest.writeString(this.amount);
        dest.writeString(this.userStatus);
        dest.writeString(this.statusDetail);
        dest.writeString(this.alertMsg);
        dest.writeString(this.messageStatus);
        dest.writeString(this.insertTime);
        dest.writeString(this.progress);
        dest.writeString(this.describe);
        dest.writeString(this.alertUrl);
        dest.writeString(this.returnUrl);
        dest.writeString(this.operation);
        dest.writeString(this.haveNews);
        // Each element is written by its own writeToParcel without a class name, so on read
        // createTypedArrayList must be given the matching CREATOR.
        dest.writeTypedList(this.banner);
        dest.writeTypedList(this.indexList);
    }

    /**
     * Invoked through CREATOR.createFromParcel; every read must mirror writeToParcel, or each
     * later field receives its neighbour's value.
     */
    protected HomeIndexResponseBean(Parcel in) {
        this.indexText = in.readString();
        // The ActIndexTypeBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored.
        this.actIndexType = in.readParcelable(ActIndexTypeBean.class.getClassLoader());
        this.amount = in.readString();
        this.userStatus = in.readString();
        this.statusDetail = in.readString();
        this.alertMsg = in.readString();
        this.messageStatus = in.readString();
        this.insertTime = in.readString();
        this.progress = in.readString();
        this.describe = in.readString();
        this.alertUrl = in.readString();
        this.returnUrl = in.readString();
        this.operation = in.readString();
        this.haveNews = in.readString();
        // createTypedArrayList returns null when the stored count is -1, so a null list survives
        // the round trip as null.
        this.banner = in.createTypedArrayList(BannerBean.CREATOR);
        this.indexList = in.createTypedArrayList(IndexListBean.CREATOR);
    }

    /**
     * The platform looks up this public static field to rebuild instances; newArray only allocates
     * an array of the given size with every slot null.
     */
    public static final Creator<HomeIndexResponseBean> CREATOR = new Creator<HomeIndexResponseBean>() {
        @Override
        public HomeIndexResponseBean createFromParcel(Parcel source) {
            return new HomeIndexResponseBean(source);
        }

        @Override
        public HomeIndexResponseBean[] newArray(int size) {
            return new HomeIndexResponseBean[size];
        }
    };

    /**
     * Four strings written and read in declaration order; the outer class reaches this CREATOR
     * indirectly, because readParcelable finds it by the stored class name.
     */
    public static class ActIndexTypeBean implements Parcelable {

        private String actUrl;
        private String actStatus;
        private String needLogin;
        private String actImage;

        public String getActUrl() {
            return actUrl;
        }

        public void setActUrl(String actUrl) {
            this.actUrl = actUrl;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public String getActImage() {
            return actImage;
        }

        public void setActImage(String actImage) {
            this.actImage = actImage;
        }

        public ActIndexTypeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must stay in step with ActIndexTypeBean(Parcel) below: actUrl, actStatus,
            // needLogin, actImage.
            dest.writeString(this.actUrl);
            dest.writeString(this.actStatus);
            dest.writeString(this.needLogin);
            dest.writeString(this.actImage);
        }

        protected ActIndexTypeBean(Parcel in) {
            this.actUrl = in.readString();
            this.actStatus = in.readString();
            this.needLogin = in.readString();
            this.actImage = in.readString();
        }

        public static final Creator<ActIndexTypeBean> CREATOR = new Creator<ActIndexTypeBean>() {
            @Override
            public ActIndexTypeBean createFromParcel(Parcel source) {
                return new ActIndexTypeBean(source);
            }

            @Override
            public ActIndexTypeBean[] newArray(int size) {
                return new ActIndexTypeBean[size];
            }
        };
    }

    /**
     * Has the same five field names as IndexListBean but a different Parcel order (actImage first
     * here, actUrl first there), so Parcel data from one class cannot be read by the other.
     */
    public static class BannerBean implements Parcelable {

        private String actImage;
        private String actUrl;
        private String needLogin;
        private String actTitle;
        private String actStatus;

        public String getActImage() {
            return actImage;
        }

        public void setActImage(String actImage) {
            this.actImage = actImage;
        }

        public String getActUrl() {
            return actUrl;
        }

        public void setActUrl(String actUrl) {
            this.actUrl = actUrl;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        public BannerBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence actImage, actUrl, needLogin, actTitle, actStatus must match
            // BannerBean(Parcel), because the outer class's createTypedArrayList reads each
            // element back through this class's CREATOR.
            dest.writeString(this.actImage);
            dest.writeString(this.actUrl);
            dest.writeString(this.needLogin);
            dest.writeString(this.actTitle);
            dest.writeString(this.actStatus);
        }

        protected BannerBean(Parcel in) {
            this.actImage = in.readString();
            this.actUrl = in.readString();
            this.needLogin = in.readString();
            this.actTitle = in.readString();
            this.actStatus = in.readString();
        }

        public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
            @Override
            public BannerBean createFromParcel(Parcel source) {
                return new BannerBean(source);
            }

            @Override
            public BannerBean[] newArray(int size) {
                return new BannerBean[size];
            }
        };
    }

    /**
     * Rebuilt element by element by createTypedArrayList with this CREATOR, using its own order,
     * which starts with actUrl.
     */
    public static class IndexListBean implements Parcelable {

        private String actUrl;
        private String actStatus;
        private String actTitle;
        private String needLogin;
        private String actImage;

        public String getActUrl() {
            return actUrl;
        }

        public void setActUrl(String actUrl) {
            this.actUrl = actUrl;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public String getNeedLogin() {
            return needLogin;
        }

        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }

        public String getActImage() {
            return actImage;
        }

        public void setActImage(String actImage) {
            this.actImage = actImage;
        }

        public IndexListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order actUrl, actStatus, actTitle, needLogin, actImage must match
            // IndexListBean(Parcel); it differs from BannerBean's order, so the two sequences
            // cannot be shared.
            dest.writeString(this.actUrl);
            dest.writeString(this.actStatus);
            dest.writeString(this.actTitle);
            dest.writeString(this.needLogin);
            dest.writeString(this.actImage);
        }

        protected IndexListBean(Parcel in) {
            this.actUrl = in.readString();
            this.actStatus = in.readString();
            this.actTitle = in.readString();
            this.needLogin = in.readString();
            this.actImage = in.readString();
        }

        public static final Creator<IndexListBean> CREATOR = new Creator<IndexListBean>() {
            @Override
            public IndexListBean createFromParcel(Parcel source) {
                return new IndexListBean(source);
            }

            @Override
            public IndexListBean[] newArray(int size) {
                // Returns an array with every slot null; elements are filled only by
                // createFromParcel.
                return new IndexListBean[size];
            }
        };
    }
}
