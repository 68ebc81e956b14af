/*
 * Links one group id to one client id under a Long key, with no logic beyond getters and setters.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

/**
 * Membership of one client in one group.
 */
public class GroupMemberRela {

    private Long id;
    private String groupId;
    /**
     * Integer rather than int, so a missing client id stays null, unlike the primitive clientId in
     * ContactData.
     */
    private Integer clientId;

    public GroupMemberRela() {
    }

    public GroupMemberRela(Long id) {
        this.id = id;
    }

    public GroupMemberRela(Long id, String groupId, Integer clientId) {
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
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

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

}
