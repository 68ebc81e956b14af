/*
 * Holds one contact's values with no logic of its own; each field is set by the full constructor
 * or its setter and returned unchanged by its getter.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

/**
 * One cached contact, found by client id. isFriend is 1 for a friend and 0 for a contact cached
 * only to show a name or avatar.
 */
public class ContactData {

    /**
     * Boxed, so it stays null until set; the one-argument constructor fills only this field.
     */
    private Long id;
    private String displayName;
    private String phoneNum;
    /**
     * contactId is a String while clientId is an int, so the two cannot be compared without a
     * conversion.
     */
    private String contactId;
    /**
     * Primitive, so an unset clientId reads as 0, and 0 cannot be told apart from a missing value.
     */
    private int clientId;
    private String img;
    private String sortLetters;
    private String clientCode;
    /**
     * Also primitive, so a default-constructed contact has isFriend 0.
     */
    private int isFriend;

    /**
     * Leaves every reference field null and both int fields 0.
     */
    public ContactData() {
    }

    public ContactData(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order, and clientId and isFriend must be ints, so a null Integer
     * passed here throws on unboxing.
     */
    public ContactData(Long id, String displayName, String phoneNum, String contactId, int clientId, String img, String sortLetters, String clientCode, int isFriend) {
        this.id = id;
        this.displayName = displayName;
        this.phoneNum = phoneNum;
        this.contactId = contactId;
        this.clientId = clientId;
        this.img = img;
        this.sortLetters = sortLetters;
        this.clientCode = clientCode;
        this.isFriend = isFriend;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

}
