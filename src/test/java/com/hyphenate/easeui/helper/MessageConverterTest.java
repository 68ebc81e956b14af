/*
 * Checks that MessageConverter recovers a MessageExtBean from an EMMessage. One test builds a
 * payload, Base64-encodes its JSON into the "messageBody" attribute and expects the same fields
 * back. The other expects null when that attribute is absent.
 */
package com.hyphenate.easeui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.bean.MessageExtBean;
import com.hyphenate.easeui.model.TextContent;
import com.hyphenate.easeui.utils.Base64Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The payload of a chat message travels as Base64 of the MessageExtBean JSON in the
 * "messageBody" attribute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageConverterTest {

    @Test
    public void aPayloadSurvivesTheAttributeRoundTrip() {
        TextContent text = new TextContent();
        text.setText("今天下午三点开会 @张工 ✓");
        // The middle id is empty, and the assertion at the end expects it to be gone, leaving
        // "12,15".
        text.setAtList(text.toSplitString(Arrays.asList("12", "", "15")));
        MessageExtBean ext = new MessageExtBean();
        ext.setMessageType(1001);
        ext.setBusinessType(1);
        ext.setFromID("7");
        ext.setConversation("g1");
        ext.setLocalID("local-1");
        // This value is above the int limit of 2147483647, so it comes back intact only if every
        // step keeps it as a long.
        ext.setTimestamp(1500000000123L);
        // The content is itself JSON, nested as a string inside the outer JSON.
        ext.setContent(GsonUtils.toJson(text));

        EMMessage message = EMMessage.createTxtSendMessage(text.getText(), "g1");
        message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(ext)));

        MessageExtBean back = MessageConverter.getInstance(message).convertMessage();
        assertEquals(1001, back.getMessageType());
        assertEquals("local-1", back.getLocalID());
        assertEquals(1500000000123L, back.getTimestamp());
        // getContent comes back as the inner JSON string, so it has to be parsed a second time.
        TextContent backText = GsonUtils.parseJson((String) back.getContent(), TextContent.class);
        assertEquals("今天下午三点开会 @张工 ✓", backText.getText());
        assertEquals("12,15", backText.getAtList());
    }

    @Test
    public void aMessageWithoutPayloadConvertsToNull() {
        // No setAttribute call is made, so this message carries no "messageBody".
        EMMessage message = EMMessage.createTxtSendMessage("hi", "g1");
        assertNull(MessageConverter.getInstance(message).convertMessage());
    }
}
