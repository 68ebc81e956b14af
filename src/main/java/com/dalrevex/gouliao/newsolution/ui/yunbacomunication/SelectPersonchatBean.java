/*
 * Serializable wrapper holding a list of strings that starts empty.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectPersonchatBean implements Serializable {
    public ArrayList<String> mlist = new ArrayList<String>();
}
