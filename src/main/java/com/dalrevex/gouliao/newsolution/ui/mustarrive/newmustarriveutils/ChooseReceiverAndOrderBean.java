/*
 * Carries a public receiver list that is null until assigned.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

import java.util.ArrayList;

public class ChooseReceiverAndOrderBean {
    public ArrayList<String> receiverList;
}
