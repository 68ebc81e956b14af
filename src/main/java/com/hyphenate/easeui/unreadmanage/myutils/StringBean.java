package com.hyphenate.easeui.unreadmanage.myutils;

import java.util.List;

/**
 * Carries a list between screens through a reflective setter (ReadorUnreadShowAty hands the
 * unread members to the must-arrive screen with it).
 */
public class StringBean {
    public List mList;
}
