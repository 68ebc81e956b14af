/*
 * One member row of the read/unread list: avatar, display name and client ID as a string, all
 * printed by toString.
 */
package com.hyphenate.easeui.ui;

public class ReadorUnreadShowAtyBean {
    public String avatar;
    public String name;
    public String clientId;

    @Override
    public String toString() {
        return "ReadorUnreadShowAtyBean{" +
                "avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", clientId='" + clientId + '\'' +
                '}';
    }
}
