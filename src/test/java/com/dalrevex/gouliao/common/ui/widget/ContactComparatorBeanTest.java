/*
 * Checks that ContactDataComparator orders contacts by sort letter and puts "#" entries last.
 */
package com.dalrevex.gouliao.common.ui.widget;

import static org.junit.Assert.assertEquals;

import com.dalrevex.gouliao.common.beans.ContacterListResultBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactComparatorBeanTest {

    @Test
    public void sortsByLetterWithHashLast() {
        List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacts = new ArrayList<>();
        // Two "#" entries show that duplicates both end up after every letter.
        for (String letter : new String[]{"#", "Z", "A", "#", "M"}) {
            ContacterListResultBean.ResultObjectBean.ContacterListBean contact =
                    new ContacterListResultBean.ResultObjectBean.ContacterListBean();
            contact.setSortLetters(letter);
            contacts.add(contact);
        }
        // Letters sort alphabetically and each "#" goes after them, giving A, M, Z then both
        // hashes.
        Collections.sort(contacts, new ContactDataComparator());
        StringBuilder order = new StringBuilder();
        for (ContacterListResultBean.ResultObjectBean.ContacterListBean contact : contacts) {
            order.append(contact.getSortLetters());
        }
        assertEquals("AMZ##", order.toString());
    }
}
