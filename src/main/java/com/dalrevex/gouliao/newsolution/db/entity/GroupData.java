/*
 * Holds one group's values with no behaviour: a Long key, String fields for ids, dates, names,
 * memo and place, and three Boolean flags. Each field is filled by the full constructor or its
 * setter and returned exactly as stored. The getters do no conversion and supply no defaults, so
 * callers see nulls directly.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

/**
 * Cached profile of one work group, found by its group id.
 */
public class GroupData {

    /**
     * Null until a key is assigned; the one-argument constructor sets nothing else.
     */
    private Long id;
    /**
     * Kept as a String, like the groupId in GroupMemberRela, so the two can be matched with
     * equals.
     */
    private String groupId;
    private String groupMsgId;
    private String groupCreateUId;
    /**
     * Dates are stored as the text given, with no parsing, so comparing two of them compares
     * strings.
     */
    private String createDate;
    private String modifyDate;
    private String groupImg;
    private String groupName;
    private String memo;
    private String province;
    private String city;
    private String district;
    private String projectName;
    private String name;
    /**
     * The three flags are boxed Booleans, so each may be null as well as true or false. Unboxing a
     * null one into a boolean throws NullPointerException.
     */
    private Boolean isTop;
    private Boolean isJoin;
    private Boolean messagesDoDotDisturb;

    /**
     * Every field starts null, the three flags included.
     */
    public GroupData() {
    }

    public GroupData(Long id) {
        this.id = id;
    }

    /**
     * Takes seventeen arguments in field order. Many neighbours are Strings, so swapping two, such
     * as groupName and name, still compiles.
     */
    public GroupData(Long id, String groupId, String groupMsgId, String groupCreateUId, String createDate, String modifyDate, String groupImg, String groupName, String memo, String province, String city, String district, String projectName, String name, Boolean isTop, Boolean isJoin, Boolean messagesDoDotDisturb) {
        this.id = id;
        this.groupId = groupId;
        this.groupMsgId = groupMsgId;
        this.groupCreateUId = groupCreateUId;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.groupImg = groupImg;
        this.groupName = groupName;
        this.memo = memo;
        this.province = province;
        this.city = city;
        this.district = district;
        this.projectName = projectName;
        this.name = name;
        this.isTop = isTop;
        this.isJoin = isJoin;
        this.messagesDoDotDisturb = messagesDoDotDisturb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupMsgId() {
        return groupMsgId;
    }

    public void setGroupMsgId(String groupMsgId) {
        this.groupMsgId = groupMsgId;
    }

    public String getGroupCreateUId() {
        return groupCreateUId;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value as stored, which can be null; an if test on it must handle that
     * case.
     */
    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public Boolean getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(Boolean isJoin) {
        this.isJoin = isJoin;
    }

    public Boolean getMessagesDoDotDisturb() {
        return messagesDoDotDisturb;
    }

    public void setMessagesDoDotDisturb(Boolean messagesDoDotDisturb) {
        this.messagesDoDotDisturb = messagesDoDotDisturb;
    }

}
