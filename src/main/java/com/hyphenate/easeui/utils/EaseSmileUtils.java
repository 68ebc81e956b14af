/*
 * Keeps one process-wide table from emoticon text code to drawable resource. addEmojicons fills it
 * and getSmiledText reads it, laying an image span over each occurrence of a code in a copy of the
 * given text. Both methods lock the class, so a registration never runs while a text is being
 * scanned.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the text codes of the registered emoticons (EaseChatInputMenu.init) as their pictures.
 */
public class EaseSmileUtils {

    /**
     * Insertion-ordered, so codes are matched in the order they were first registered; registering
     * a code again replaces its resource but keeps its place.
     */
    private static final Map<String, Integer> EMOTICONS = new LinkedHashMap<>();

    private EaseSmileUtils() {
    }

    public static synchronized void addEmojicons(List<EaseEmojicon> emojicons) {
        if (emojicons == null) {
            return;
        }
        for (EaseEmojicon emojicon : emojicons) {
            // Empty codes are skipped because indexOf of an empty string matches at the search
            // start, so the scan below would never advance. Resource 0 is not stored.
            if (emojicon.getEmojiText() != null && !emojicon.getEmojiText().isEmpty() && emojicon.getIcon() != 0) {
                EMOTICONS.put(emojicon.getEmojiText(), emojicon.getIcon());
            }
        }
    }

    /**
     * The text with an image span over every occurrence of a registered code; null reads as "".
     */
    public static synchronized Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        String plain = spannable.toString();
        for (Map.Entry<String, Integer> emoticon : EMOTICONS.entrySet()) {
            String code = emoticon.getKey();
            // Positions found in the plain copy are the same as in the spannable; each next search
            // starts after the match, so "aa" in "aaa" gets one span, not two.
            int from = plain.indexOf(code);
            while (from >= 0) {
                spannable.setSpan(new ImageSpan(context, emoticon.getValue()), from, from + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = plain.indexOf(code, from + code.length());
            }
        }
        return spannable;
    }
}
