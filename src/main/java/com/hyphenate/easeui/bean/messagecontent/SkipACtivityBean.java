/*
 * Wraps one boolean flag, isSkip, which is false until assigned.
 */
package com.hyphenate.easeui.bean.messagecontent;

public class SkipACtivityBean {
   public boolean isSkip;
}
