package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.SelectContactsGroupActivity;

/**
 * Picks the receivers of a must-arrive item. The contact picker already serves this case: with
 * selectType 5 it starts from the contacts passed in "selectList" and returns the checked ones as
 * "mCheckList" with RESULT_OK (request 11116 in NewMustArriveActivity and
 * MustArriveDetailActivity).
 */
public class ChooseReceiverActivity extends SelectContactsGroupActivity {
}
