package com.hyphenate.easeui;

/**
 * Keys and values shared by the chat screens. Every chat host (GroupChatAty, PrivateChatAty,
 * SelectPersonAty) passes the conversation id as "client_id" and the chat type as "chatType"
 * (0 single, 1 group, 2 temporary group); EaseChatFragment reads them from its arguments.
 */
public class EaseConstant {

    public static final String EXTRA_USER_ID = "client_id";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final int CHATTYPE_SINGLE = 0;
    public static final int CHATTYPE_GROUP = 1;
    public static final int CHATTYPE_SELECTOR = 2;

    /** String attribute holding the Base64 of the MessageExtBean JSON. */
    public static final String MESSAGE_ATTR_BODY = "messageBody";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    /** Request code of the multi-image selector (ImageSelectorHelper.executeMultiImage(.., 4)). */
    public static final int REQUEST_CODE_SELECT_IMAGE = 4;
    /** Result extra of the image selector: ArrayList of local paths. */
    public static final String EXTRA_SELECT_RESULT = "select_result";
}
