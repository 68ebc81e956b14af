package com.hyphenate.easeui.unreadmanage.myutils;

import com.hyphenate.easeui.ui.ReadorUnreadShowAtyBean;

import java.util.ArrayList;

/**
 * Carries a list between screens through a reflective setter (ReadorUnreadShowAty hands the
 * unread members to the must-arrive screen with it).
 */
public class StringBean {
    public ArrayList<ReadorUnreadShowAtyBean> mList;
}
