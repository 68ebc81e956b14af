/*
 * Plain holder with public name and avcatarurl fields and no behaviour.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

public class ReceiverMemberBean {
    public String name;
    public String avcatarurl;
}
