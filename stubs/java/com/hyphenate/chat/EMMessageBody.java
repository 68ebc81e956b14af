// Stand-in for the chat SDK's EMMessageBody (not served by any reachable registry).
// The common type of the text, image and voice bodies an EMMessage carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
