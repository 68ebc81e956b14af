/*
 * Maps text to a one-character section key for sorted lists: the first letter of what
 * CharacterParser returns, upper-cased when it is A–Z, otherwise "#".
 */
package com.dalrevex.gouliao.newsolution.base.utils.pinyin;

import com.dalrevex.gouliao.common.base.tools.CharacterParser;

/**
 * 简单帮助类
 */
public class CharacterParserHelper {
    public static String convertToSortLetters(String content){
        String selling = CharacterParser.getInstance().getSelling(content);
        // An empty result gives "", which fails the A–Z test below and so also yields "#"; a
        // result starting with "b" yields "B".
        String sortString = selling.isEmpty() ? "" : selling.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是A-Z
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        } else {
            return "#";
        }
    }
}
