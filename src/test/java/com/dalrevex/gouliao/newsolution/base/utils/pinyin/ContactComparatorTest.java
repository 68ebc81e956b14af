/*
 * Checks the pinyin helpers and the contact order built on them: Chinese characters become
 * toneless pinyin while other characters pass through, the sort letter is an upper-case first
 * pinyin letter or # for a name that starts with something else, and ContactComparator orders by
 * sort letter, then by pinyin, with # last.
 */
package com.dalrevex.gouliao.newsolution.base.utils.pinyin;

import static org.junit.Assert.assertEquals;

import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ContactComparatorTest {

    /**
     * Sets the sort letter with the same helper the app uses, since the comparator reads it from
     * ContactData.
     */
    private static ContactData contact(String name) {
        ContactData data = new ContactData();
        data.setDisplayName(name);
        data.setSortLetters(CharacterParserHelper.convertToSortLetters(name));
        return data;
    }

    @Test
    public void chineseBecomesToneLessPinyinAndOtherCharactersStay() {
        assertEquals("zhangsanA1", CharacterParser.getInstance().getSelling("张三A1"));
        // The ü in this syllable comes out as v, so the result is plain ASCII letters.
        assertEquals("lvbu", CharacterParser.getInstance().getSelling("吕布"));
        assertEquals("Z", CharacterParserHelper.convertToSortLetters("张三"));
        assertEquals("#", CharacterParserHelper.convertToSortLetters("123"));
    }

    @Test
    public void contactsSortByLetterThenPinyinWithHashLast() {
        List<ContactData> list = new ArrayList<>();
        for (String name : Arrays.asList("张三", "8号楼", "王五", "阿强", "张伞", "bob")) {
            list.add(contact(name));
        }
        // The six names cover four letters plus one digit-led name that must end up last under #.
        Collections.sort(list, new ContactComparator());

        List<String> names = new ArrayList<>();
        for (ContactData data : list) {
            names.add(data.getDisplayName());
        }
        // 张伞 (zhangsan) and 张三 (zhangsan) tie; the stable sort keeps their input order.
        assertEquals(Arrays.asList("阿强", "bob", "王五", "张三", "张伞", "8号楼"), names);
    }
}
