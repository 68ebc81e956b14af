package com.dalrevex.gouliao.newsolution.ui.contact;

import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.PhoneContactActivity;

/**
 * 通讯录 (from the user search tab and the work-group share sheet): the phone address book screen,
 * where members can be added and the others invited by SMS. It is PhoneContactActivity under the
 * name these callers use (its layout binder and component serve it as the superclass's).
 */
public class AddressbookAty extends PhoneContactActivity {
}
