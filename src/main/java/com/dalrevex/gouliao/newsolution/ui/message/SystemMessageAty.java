/*
 * Gives the shared ConversationMessagesAty screen its 系统消息 title and injects its API fields
 * through DaggerSystemMessageComponent.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

/**
 * 系统消息: the system messages of one conversation.
 */
public class SystemMessageAty extends ConversationMessagesAty {

    @Override
    protected String title() {
        return "系统消息";
    }

    @Override
    protected void inject() {
        DaggerSystemMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
