/*
 * Checks that the attributes AttributeHelper and SendBusinessCardMsg put on an outgoing chat
 * message read back the same through MessageConverter, and, for a business card, through message
 * storage and content conversion. signIn runs before each test: it resets chat state and stores a
 * login record for client 7 named 老王, so every converted message is expected to carry fromID "7"
 * and fromName 老王. Each test builds messages with the helpers, converts them back and compares
 * field by field.
 */
package com.dalrevex.gouliao.newsolution.ui.chat.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.ui.chat.message.SendBusinessCardMsg;
import com.hyphenate.chat.ChatTesting;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.bean.messagecontent.BusinessCard;
import com.hyphenate.easeui.helper.MessageConverter;
import com.hyphenate.easeui.model.TextContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

/**
 * What the chat screens put on an outgoing message (AttributeHelper) is what the reading side
 * (MessageConverter, MessageDataStorage, MessageJumpHelper's content conversion) gets back.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributeHelperTest {

    /**
     * Context for the helpers under test; it is built after the login record is stored.
     */
    private Activity mActivity;

    @Before
    public void signIn() {
        ChatTesting.newInstall(); // no chat session left by an earlier test: the sender is the stored user
        // Client id 7 and name 老王 are the values the tests later expect as the converted sender id
        // and name.
        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
        client.setClientId(7);
        client.setLoginName("13800000007");
        client.setUserName("老王");
        UnionApplication.getApplicationComponent().getUserStorage().saveLoginRecord(client);
        // A bare Robolectric activity is enough here, because the helpers only take it as their
        // context.
        mActivity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void aGroupTextRoundTripsWithItsOwnLocalId() {
        // The content carries an at list as well as the text, so the JSON round trip checks that
        // both fields survive.
        TextContent text = new TextContent();
        text.setText("明天8点开工");
        text.setAtList("12");
        EMMessage first = EMMessage.createTxtSendMessage(text.getText(), "g1");
        AttributeHelper.getInstance(mActivity, first).setContent(GsonUtils.toJson(text))
                .setAttributes(1001, 1).execute();
        // A second message to the same group with the same attributes, whose only use is to supply
        // a second local id for comparison.
        EMMessage second = EMMessage.createTxtSendMessage("收到", "g1");
        AttributeHelper.getInstance(mActivity, second).setContent("").setAttributes(1001, 1).execute();

        MessageExtBean ext = MessageConverter.getInstance(first).convertMessage();
        assertEquals(1001, ext.getMessageType());
        assertEquals(1, ext.getBusinessType());
        assertEquals("7", ext.getFromID());
        assertEquals("老王", ext.getFromName());
        assertEquals("g1", ext.getConversation());
        assertEquals(first.getMsgId(), ext.getMessageID());
        assertEquals("明天8点开工", ext.getShowDetailStr());
        // The converted content comes back as the JSON string that was set, so parsing it with the
        // same class restores the TextContent.
        TextContent back = GsonUtils.parseJson((String) ext.getContent(), TextContent.class);
        assertEquals("明天8点开工", back.getText());
        assertEquals("12", back.getAtList());

        String otherLocalId = MessageConverter.getInstance(second).convertMessage().getLocalID();
        assertNotNull(ext.getLocalID());
        assertFalse(ext.getLocalID().isEmpty());
        // Two messages with identical attributes must still get distinct, non-empty local ids.
        assertNotEquals(ext.getLocalID(), otherLocalId);
    }

    @Test
    public void aBusinessCardInASingleChatIsFiledUnderThePeerAndOpensTheCardsPerson() {
        // Chat type 0 with receipt "9" makes this a single chat with peer 9, and the card
        // describes client 15 (张工).
        EMMessage card = SendBusinessCardMsg.getInstance(mActivity).setChatType(0).setReceipt("9")
                .setContent(GenerateChatHelper.businessCardContent("老王", "张工"))
                .setClientId(15).setNickName("张工").setAvatarImg("").setClientCode("c15")
                .sendTextMessage();

        MessageExtBean ext = MessageConverter.getInstance(card).convertMessage();
        assertEquals(8003, ext.getMessageType());
        assertEquals(0, ext.getBusinessType());
        // The receiver files it under the sender; the sender's own list under the receiver.
        assertEquals("7", ext.getConversation());
        // The sender's own copy, filed by MessageDataStorage, lands under the receiver "9" instead
        // of the sender "7".
        MessageData mine = UnionApplication.getApplicationComponent().getMessageDataStorage().convertTo(ext);
        assertEquals("9", mine.getConversation());

        // Converting the content with the same message type yields a BusinessCard, whose client id
        // is the carded person (15) and not the sender or the receiver.
        BusinessCard person = MessageConverter.getInstance().convertContentToJson(ext.getContent(), 8003);
        assertEquals("15", person.getClientID());
    }
}
