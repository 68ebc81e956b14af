package com.dalrevex.gouliao.common.ui.widget;

import com.dalrevex.gouliao.common.beans.ContacterListResultBean;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter (A-Z) for the side-bar lists; "#" (names that do not
 * start with a letter) goes last.
 */
public class ContactComparatorBean implements Comparator<ContacterListResultBean.ResultObjectBean.ContacterListBean> {

    @Override
    public int compare(ContacterListResultBean.ResultObjectBean.ContacterListBean o1,
                       ContacterListResultBean.ResultObjectBean.ContacterListBean o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /**
     * "#" after every letter, a missing letter after "#", otherwise alphabetical.
     */
    static int compareLetters(String a, String b) {
        int byRank = Integer.compare(rank(a), rank(b));
        return byRank != 0 ? byRank : compareText(a, b);
    }

    private static int rank(String letter) {
        if (letter == null || letter.isEmpty()) {
            return 2;
        }
        return "#".equals(letter) ? 1 : 0;
    }

    private static int compareText(String a, String b) {
        if (a == null || b == null) {
            return 0;
        }
        return a.compareTo(b);
    }
}
