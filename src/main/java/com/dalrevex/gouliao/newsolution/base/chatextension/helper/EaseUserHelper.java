/*
 * Maps the app's stored contact and user records onto EaseUI user objects. Both use the numeric
 * client id, as a string, for the username and copy the avatar, initial letter and nickname.
 */
package com.dalrevex.gouliao.newsolution.base.chatextension.helper;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalrevex.gouliao.newsolution.base.utils.pinyin.CharacterParserHelper;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.User;

public class EaseUserHelper {

    public static EaseUser convertData(ContactData data) {
        EaseUser user = new EaseUser(String.valueOf(data.getClientId()));
        user.setAvatar(data.getImg());
        /**
         * 首字母
         */
        user.setInitialLetter(data.getSortLetters());
        /**
         * 昵称
         */
        user.setNick(data.getDisplayName());
        return user;
    }

    public static EaseUser convertData(User data) {
        EaseUser user = new EaseUser(String.valueOf(data.getClientId()));
        user.setAvatar(data.getImg());
        /**
         * 首字母
         */
        String sortLetters = CharacterParserHelper.convertToSortLetters(data.getUserName());
        user.setInitialLetter(sortLetters);
        /**
         * 昵称
         */
        user.setNick(data.getUserName());
        return user;
    }
}
