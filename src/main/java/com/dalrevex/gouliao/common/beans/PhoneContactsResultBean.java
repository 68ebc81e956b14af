package com.dalrevex.gouliao.common.beans;

import android.graphics.Bitmap;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Phone address-book entries matched against registered users.
 */
public class PhoneContactsResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private List<ContactlistBean> contactlist;

        public List<ContactlistBean> getContactlist() {
            return contactlist;
        }

        public static class ContactlistBean {
            private String clientID;
            private String addressbookName; // name in the phone's address book
            private String userName; // name registered with the server
            private String phoneNum;
            private String img;
            private int isXZMember; // 1 = the number belongs to a registered user
            private int status;
            private String sortName; // client side: the name used for sorting and search
            private String sortLetters; // client side: A-Z index letter
            private transient Bitmap imgBitmap; // client side: photo from the phone's address book, never sent

            public String getClientID() {
                return clientID;
            }

            public String getAddressbookName() {
                return addressbookName;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getImg() {
                return img;
            }

            public int getIsXZMember() {
                return isXZMember;
            }

            public int getStatus() {
                return status;
            }

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public Bitmap getImgBitmap() {
                return imgBitmap;
            }

            public void setImgBitmap(Bitmap imgBitmap) {
                this.imgBitmap = imgBitmap;
            }
        }
    }
}
