package com.dalrevex.gouliao.newsolution.base.utils.pinyin;

import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.util.Comparator;

/**
 * Orders contacts for the letter index: by sort letter A-Z with "#" (no letter) last, and within a
 * letter by the pinyin of the name.
 */
public class ContactComparator implements Comparator<ContactData> {

    @Override
    public int compare(ContactData o1, ContactData o2) {
        return compareByLetter(o1.getSortLetters(), o1.getDisplayName(), o2.getSortLetters(), o2.getDisplayName());
    }

    /**
     * The order shared by the letter-indexed lists: a letter that is not A-Z counts as "#".
     */
    public static int compareByLetter(String letter1, String name1, String letter2, String name2) {
        boolean other1 = letter1 == null || !letter1.matches("[A-Z]");
        boolean other2 = letter2 == null || !letter2.matches("[A-Z]");
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        if (!other1) {
            int byLetter = letter1.compareTo(letter2);
            if (byLetter != 0) {
                return byLetter;
            }
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(name1).compareTo(parser.getSelling(name2));
    }
}
