// Stand-in for the chat SDK's EMMessageListener (not served by any reachable registry).
// Listeners registered with EMChatManager.addMessageListener hear about the in-process store:
// messages arriving in the signed-in user's conversations, and sent messages stored at their
// recipients.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /**
     * Messages that arrived in the signed-in user's conversations.
     */
    void onMessageReceived(List<EMMessage> messages);

    /**
     * Messages the signed-in user sent, once they are stored at their recipients.
     */
    void onMessageDelivered(List<EMMessage> messages);
}
