/*
 * Delegates to ContactComparatorBean.compareLetters: letters sort alphabetically, followed by "#",
 * followed by groups whose sort letter is null or empty.
 */
package com.dalrevex.gouliao.common.ui.widget;

import com.dalrevex.gouliao.common.beans.ContacterListResultBean;

import java.util.Comparator;

/**
 * Orders group chats by their sort letter, "#" last (see ContactComparatorBean).
 */
public class GroupComparatorBean implements Comparator<ContacterListResultBean.ResultObjectBean.GroupListBean> {

    @Override
    public int compare(ContacterListResultBean.ResultObjectBean.GroupListBean o1,
                       ContacterListResultBean.ResultObjectBean.GroupListBean o2) {
        return ContactComparatorBean.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
