/*
 * Carries a summary of four strings plus a list of levels, where each level holds five strings and
 * a list of privilege entries with four strings each. The whole tree can travel through an Android
 * Parcel. Each of the three classes writes its fields in a fixed order in writeToParcel and reads
 * them back in the same order in its protected Parcel constructor, which is reached through its
 * static CREATOR. The outer list and the inner list use different Parcel list calls, so each write
 * must stay paired with its matching read.
 */
package com.peltavan.carloan.ui.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MembershipPrivilegesBean implements Parcelable {

    /**
     * All fields default to null, and a null string is written to and read back from the Parcel as
     * null.
     */
    private String user_level_status;
    private String upgrade_content;
    private String user_level;
    private String upgrade_url;
    private List<LevelListBean> level_list;

    public String getUser_level_status() {
        return user_level_status;
    }

    public void setUser_level_status(String user_level_status) {
        this.user_level_status = user_level_status;
    }

    public String getUpgrade_content() {
        return upgrade_content;
    }

    public void setUpgrade_content(String upgrade_content) {
        this.upgrade_content = upgrade_content;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    /**
     * Static nested, so CREATOR can build levels without an outer MembershipPrivilegesBean
     * instance.
     */
    public static class LevelListBean implements Parcelable {

        private String card_amount;
        private String level_content;
        private String level_img;
        private String user_level;
        private String level_desc;
        private List<PrivilegesBean> privileges;

        public String getLevel_desc() {
            return level_desc;
        }

        public void setLevel_desc(String level_desc) {
            this.level_desc = level_desc;
        }

        public String getCard_amount() {
            return card_amount;
        }

        public void setCard_amount(String card_amount) {
            this.card_amount = card_amount;
        }

        public String getLevel_content() {
            return level_content;
        }

        public void setLevel_content(String level_content) {
            this.level_content = level_content;
        }

        public String getLevel_img() {
            return level_img;
        }

        public void setLevel_img(String level_img) {
            this.level_img = level_img;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public void setPrivileges(List<PrivilegesBean> privileges) {
            this.privileges = privileges;
        }

        /**
         * Declared explicitly because the protected Parcel constructor would otherwise leave no
         * no-argument constructor for ordinary creation.
         */
        public LevelListBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written values are file descriptors, which is the only
            // special content this flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match LevelListBean(Parcel) exactly: five strings, then the
            // privileges list. A new field has to be added at the same position on both sides, or
            // every later read shifts onto the wrong value.
            dest.writeString(this.card_amount);
            dest.writeString(this.level_content);
            dest.writeString(this.level_img);
            dest.writeString(this.user_level);
            dest.writeString(this.level_desc);
            // writeTypedList writes a count and then each PrivilegesBean through its own
            // writeToParcel, with no class names. A null list is written as a marker that
            // createTypedArrayList turns back into null.
            dest.writeTypedList(this.privileges);
        }

        protected LevelListBean(Parcel in) {
            this.card_amount = in.readString();
            this.level_content = in.readString();
            this.level_img = in.readString();
            this.user_level = in.readString();
            this.level_desc = in.readString();
            // createTypedArrayList needs PrivilegesBean.CREATOR because the typed list carries no
            // class names. It returns a new ArrayList, or null if a null list was written.
            this.privileges = in.createTypedArrayList(PrivilegesBean.CREATOR);
        }

        /**
         * The Parcel framework finds this factory by reflection, so it must stay public, static
         * and named exactly CREATOR.
         */
        public static final Parcelable.Creator<LevelListBean> CREATOR = new Parcelable.Creator<LevelListBean>() {
            @Override
            public LevelListBean createFromParcel(Parcel source) {
                return new LevelListBean(source);
            }

            @Override
            public LevelListBean[] newArray(int size) {
                // Allocates an array of nulls of the requested size for the framework to fill.
                return new LevelListBean[size];
            }
        };

        /**
         * Leaf of the tree: four strings, parcelled in declaration order.
         */
        public static class PrivilegesBean implements Parcelable {

            private String activity_img;
            private String activity_status;
            private String activity_title;
            private String activity_url;

            public String getActivity_img() {
                return activity_img;
            }

            public void setActivity_img(String activity_img) {
                this.activity_img = activity_img;
            }

            public String getActivity_status() {
                return activity_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public void setActivity_url(String activity_url) {
                this.activity_url = activity_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must match PrivilegesBean(Parcel): img, status, title, url.
                dest.writeString(this.activity_img);
                dest.writeString(this.activity_status);
                dest.writeString(this.activity_title);
                dest.writeString(this.activity_url);
            }

            /**
             * Kept explicit so instances can still be built without a Parcel now that the Parcel
             * constructor exists.
             */
            public PrivilegesBean() {
            }

            protected PrivilegesBean(Parcel in) {
                this.activity_img = in.readString();
                this.activity_status = in.readString();
                this.activity_title = in.readString();
                this.activity_url = in.readString();
            }

            public static final Parcelable.Creator<PrivilegesBean> CREATOR = new Parcelable.Creator<PrivilegesBean>() {
                @Override
                public PrivilegesBean createFromParcel(Parcel source) {
                    return new PrivilegesBean(source);
                }

                @Override
                public PrivilegesBean[] newArray(int size) {
                    return new PrivilegesBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written first, in the same order as the Parcel constructor reads
        // them, and the level list is written last.
        dest.writeString(this.user_level_status);
        dest.writeString(this.upgrade_content);
        dest.writeString(this.user_level);
        dest.writeString(this.upgrade_url);
        // Unlike writeTypedList in LevelListBean, writeList writes each element together with its
        // class name. The reader therefore needs a class loader to resolve LevelListBean, and a
        // null list is written as a negative length.
        dest.writeList(this.level_list);
    }

    /**
     * Explicit so callers can create an empty instance; the Parcel constructor would otherwise
     * leave none.
     */
    public MembershipPrivilegesBean() {
    }

    protected MembershipPrivilegesBean(Parcel in) {
        this.user_level_status = in.readString();
        this.upgrade_content = in.readString();
        this.user_level = in.readString();
        this.upgrade_url = in.readString();
        // The list is created first because readList only appends into an existing list. As a
        // result, a level_list that was null when written comes back as an empty list, not null.
        this.level_list = new ArrayList<LevelListBean>();
        // The LevelListBean class loader lets the class names written by writeList resolve, so
        // each element is rebuilt through LevelListBean.CREATOR.
        in.readList(this.level_list, LevelListBean.class.getClassLoader());
    }

    /**
     * Must stay public, static and named CREATOR so the Parcel framework can rebuild this class
     * from a Parcel.
     */
    public static final Parcelable.Creator<MembershipPrivilegesBean> CREATOR = new Parcelable.Creator<MembershipPrivilegesBean>() {
        @Override
        public MembershipPrivilegesBean createFromParcel(Parcel source) {
            return new MembershipPrivilegesBean(source);
        }

        @Override
        public MembershipPrivilegesBean[] newArray(int size) {
            return new MembershipPrivilegesBean[size];
        }
    };
}
