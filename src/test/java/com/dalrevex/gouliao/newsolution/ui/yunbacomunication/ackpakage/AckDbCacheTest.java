/*
 * Checks how DbCache keeps ACKs for resending, against the database UnreadDbHelper opens. ACKs
 * passed to saveOneACKModule stay out of the pages, whether that call comes after the first flush
 * or before, and a later flush that lists them again doesn't bring them back. Deleting one
 * conversation's ACKs leaves the others.
 */
package com.dalrevex.gouliao.newsolution.ui.yunbacomunication.ackpakage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hyphenate.easeui.unreadmanage.UnreadDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reader's stored ACKs, which AckSendTask pages through and resends until the sender answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AckDbCacheTest {

    @Before
    public void openDatabase() {
        // Runs before each test, with the Robolectric application, so the helper exists before
        // DbCache is used.
        UnreadDbHelper.getInstance(RuntimeEnvironment.application);
    }

    /**
     * Only the id and conversation vary; the message body carries the same local id.
     */
    private static ACKModule ack(String localId, String conversation) {
        ACKModule module = new ACKModule();
        module.localId = localId;
        module.conversation = conversation;
        module.fromID = "7";
        module.status = "UNREAD";
        module.messageBody = "{\"LocalID\":\"" + localId + "\"}";
        return module;
    }

    private static List<String> ids(List<ACKModule> page) {
        List<String> ids = new ArrayList<>();
        for (ACKModule module : page) {
            ids.add(module.localId);
        }
        return ids;
    }

    @Test
    public void answeredAcksLeaveTheResendPagesAndRepeatedFlushesDontBringThemBack() {
        DbCache.saveACKModule(Arrays.asList(ack("a", "g1"), ack("b", "g1"), ack("c", "g2")));
        DbCache.saveOneACKModule(ack("b", "g1"));
        // An 11002 that comes before its ACK was flushed.
        DbCache.saveOneACKModule(ack("d", "g2"));
        // The memory cache is flushed again with everything it holds.
        DbCache.saveACKModule(Arrays.asList(ack("a", "g1"), ack("b", "g1"), ack("c", "g2"), ack("d", "g2")));

        assertEquals(Arrays.asList("a", "c"), ids(DbCache.readPageAckMsgsfromDb(50, 0)));
        // With page size 1, index 1 skips a and answers c, so the second argument counts pages,
        // not rows.
        assertEquals(Arrays.asList("c"), ids(DbCache.readPageAckMsgsfromDb(1, 1)));
        // At size 50, index 2 starts at row 100, past the two rows left.
        assertTrue(DbCache.readPageAckMsgsfromDb(50, 2).isEmpty());

        DbCache.deleteconversationAck("g1");
        assertEquals(Arrays.asList("c"), ids(DbCache.readPageAckMsgsfromDb(50, 0)));
    }
}
