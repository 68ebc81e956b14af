package com.dalrevex.gouliao.newsolution.ui.chat.helper;

/**
 * Texts of the messages the app composes itself.
 */
public class GenerateChatHelper {

    private GenerateChatHelper() {
    }

    /**
     * The text of a business-card message (also its notification text): who sent whose card,
     * e.g. "老王推荐了张工的名片".
     */
    public static String businessCardContent(String fromName, String cardName) {
        return (fromName == null ? "" : fromName) + "推荐了" + (cardName == null ? "" : cardName) + "的名片";
    }
}
