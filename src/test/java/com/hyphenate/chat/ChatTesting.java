package com.hyphenate.chat;

/**
 * Test set-up of the chat SDK stand-in, whose store outlives a test in the same process: a fresh
 * start with nobody signed in and no conversations.
 */
public final class ChatTesting {

    private ChatTesting() {
    }

    public static void newInstall() {
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().chatManager().clearAllStores();
    }
}
