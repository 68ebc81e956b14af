/*
 * Sorts phone-book contacts for the lettered list by passing each contact's sort letter to
 * ContactComparatorBean.compareLetters, so both contact lists share one ordering.
 */
package com.dalrevex.gouliao.common.ui.widget;

import com.dalrevex.gouliao.common.beans.PhoneContactsResultBean;

import java.util.Comparator;

/**
 * Orders phone-book contacts by their sort letter, "#" last (see ContactComparatorBean).
 */
public class PhoneContactComparatorBean implements Comparator<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> {

    @Override
    public int compare(PhoneContactsResultBean.ResultObjectBean.ContactlistBean o1,
                       PhoneContactsResultBean.ResultObjectBean.ContactlistBean o2) {
        return ContactComparatorBean.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
