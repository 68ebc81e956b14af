package com.dalrevex.gouliao.newsolution.ui.message;

import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AddFriendsAty;

/**
 * 邀请好友 (from the contact list's invitation row): the add-friends hub, whose QQ/WeChat share and
 * SMS invite entries do the inviting. It is AddFriendsAty under the name that caller uses.
 */
public class InviteFriendsAty extends AddFriendsAty {
}
