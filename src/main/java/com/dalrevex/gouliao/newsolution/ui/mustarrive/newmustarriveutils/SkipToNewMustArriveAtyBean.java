/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils;

public class SkipToNewMustArriveAtyBean{
}
