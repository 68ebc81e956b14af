/*
 * Pairs an Activity with an unread count string; the constructor sets only activity, leaving
 * unreadCount null.
 */
package com.hyphenate.easeui.bean.messagecontent;

import android.app.Activity;

public class EventBustosendDataBean {
   public String unreadCount;
   public Activity activity;

   public EventBustosendDataBean(Activity activity) {
      this.activity = activity;

   }
}
