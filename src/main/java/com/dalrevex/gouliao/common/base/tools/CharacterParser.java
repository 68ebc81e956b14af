package com.dalrevex.gouliao.common.base.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin, for sorting and indexing names by letter.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Each Chinese character becomes its (first) pinyin in lower case without tone, for example
     * "张三a1" gives "zhangsana1"; every other character stays as it is. null gives "".
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyin = null;
            if (c > 0x7f) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyin = null;
                }
            }
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
