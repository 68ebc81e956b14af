package com.dalrevex.gouliao.common.base.tools;

import com.dalrevex.gouliao.common.service.entity.SortModel;
import com.dalrevex.gouliao.newsolution.base.utils.pinyin.ContactComparator;

import java.util.Comparator;

/**
 * Orders cities like contacts: by sort letter A-Z with "#" last, then by the pinyin of the name.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return ContactComparator.compareByLetter(o1.getSortLetters(), o1.getName(), o2.getSortLetters(), o2.getName());
    }
}
