package com.hyphenate.easeui.domain;

/**
 * One emoticon of the input menu: its picture and the text code that stands for it in a message,
 * e.g. "[微笑]". A big expression is sent as its code and shown as a picture.
 */
public class EaseEmojicon {

    private final int icon;
    private final String emojiText;
    private final String name;

    public EaseEmojicon(int icon, String emojiText, String name) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getName() {
        return name;
    }
}
