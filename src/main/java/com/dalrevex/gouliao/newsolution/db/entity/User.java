/*
 * Holds the values of one USER row with no logic of its own. Each field matches a column in
 * UserDao, which reads the fields through the full constructor or the setters and writes them back
 * from the getters.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

/**
 * A logged-in account as stored after login; the fields mirror the server's client record.
 */
public class User {

    /**
     * Null before insert. UserDao.updateKeyAfterInsert then sets it to the row id SQLite assigned.
     */
    private Long id;
    /**
     * Boxed, so a missing clientId stays null. UserDao binds it only when it is non-null, and its
     * column is UNIQUE.
     */
    private Integer clientId;
    private String clientCode;
    private String userName;
    private String loginName;
    private String img;
    /**
     * sex and status are Integers whose codes are not read or checked anywhere in this class.
     */
    private Integer sex;
    /**
     * Kept as text, like the AGE column, and never parsed here.
     */
    private String age;
    private String createDate;
    private Integer status;
    private String companyOccupation;
    private String tradeName;
    private String province;
    private String city;
    private String district;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the cursor columns UserDao.readEntity passes, column 0 for id
     * through column 14 for district. Reordering the parameters alone would put values in the
     * wrong fields, and neighbours of the same type, such as userName and loginName, would still
     * compile.
     */
    public User(Long id, Integer clientId, String clientCode, String userName, String loginName, String img, Integer sex, String age, String createDate, Integer status, String companyOccupation, String tradeName, String province, String city, String district) {
        this.id = id;
        this.clientId = clientId;
        this.clientCode = clientCode;
        this.userName = userName;
        this.loginName = loginName;
        this.img = img;
        this.sex = sex;
        this.age = age;
        this.createDate = createDate;
        this.status = status;
        this.companyOccupation = companyOccupation;
        this.tradeName = tradeName;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by UserDao after an insert and when a row is read back into an existing User.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCompanyOccupation() {
        return companyOccupation;
    }

    public void setCompanyOccupation(String companyOccupation) {
        this.companyOccupation = companyOccupation;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
