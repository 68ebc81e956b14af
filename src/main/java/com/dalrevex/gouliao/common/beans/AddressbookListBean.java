/*
 * One address-book contact, filled in through setters and serialized. Fields that are not set stay
 * null.
 */
package com.dalrevex.gouliao.common.beans;

/**
 * One phone address-book entry sent for matching.
 */
public class AddressbookListBean {
    private String name;
    /**
     * A String keeps leading zeros and a "+" prefix, which a number type would lose.
     */
    private String friendPhoneNum;
    private String company;
    private String email;
    private String img;

    public void setName(String name) {
        this.name = name;
    }

    public void setFriendPhoneNum(String friendPhoneNum) {
        this.friendPhoneNum = friendPhoneNum;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
