package com.dalrevex.gouliao.common.ui.widget;

/**
 * Sort-letter order of contacts for the business-card list; the same rule as
 * ContactComparatorBean.
 */
public class ContactDataComparator extends ContactComparatorBean {
}
