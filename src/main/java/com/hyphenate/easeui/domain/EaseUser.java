package com.hyphenate.easeui.domain;

/**
 * A chat user as the chat screens show it: the chat user name (the client id), nick, avatar URL
 * and the initial letter the contact lists sort by.
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EaseUser && username != null && username.equals(((EaseUser) o).username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }
}
