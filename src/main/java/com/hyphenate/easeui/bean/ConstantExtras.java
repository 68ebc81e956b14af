/*
 * Collects the string keys used to pass extra values between screens, so the sender and the
 * receiver share one constant instead of repeating literals.
 */
package com.hyphenate.easeui.bean;

/**
 * EXTRAS
 */

public class ConstantExtras {


        /**
         * extra adjustments
         */
        public static final String PASSWORD = "password_extra";
        public static final String LOGIN_NAME = "login_name_extra";

        /**
         * Key strings differ from the constant names, for example EXTRA_CONTACT_ID holds
         * contact_id, so search for the constant rather than the text.
         */
        public static final String EXTRA_CONTACT_ID = "contact_id";
        public static final String EXTRA_CONVERSATION_ID = "conversation_id";
        public static final String EXTRA_NICK_NAME = "nick_name";

        public static final String EXTRA_IS_FRIEND = "is_friend";

        public static final String EXTRA_CLIENT_ID = "client_id";
        public static final String EXTRA_CURRENT_ID="current_id";
        public static final String EXTRA_GROUP_ID="group_id";

        public static final String EXTRA_GROUP_NAME = "group_name";
        public static final String EXTRA_GROUP_ICON = "group_icon";
        public static final String EXTRA_HEADER_TITLE = "extra_header_title";

        public static final String MUSTARRIVEMSG = "newMustArriveMsg" ;

}
