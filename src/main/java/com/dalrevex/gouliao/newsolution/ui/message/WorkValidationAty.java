/*
 * Gives the shared ConversationMessagesAty screen its 工作验证 title and injects its API fields
 * through DaggerWorkValidationComponent.
 */
package com.dalrevex.gouliao.newsolution.ui.message;

/**
 * 工作验证: the work-group verification messages of one conversation.
 */
public class WorkValidationAty extends ConversationMessagesAty {

    @Override
    protected String title() {
        return "工作验证";
    }

    @Override
    protected void inject() {
        DaggerWorkValidationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }
}
