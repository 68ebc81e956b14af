/*
 * Exercises each storage class through the ApplicationComponent the application exposes, so the
 * tests use the same wiring as the app. Each test writes through one storage and reads back
 * through the same object, checking the rules the storages keep: one login record that logout
 * clears, a friends list filtered on the friend flag, one row per group id, message id and
 * global-data name, and tip records keyed by tip name. The static builders at the end make
 * entities with only the fields these rules need.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrevex.gouliao.UnionApplication;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.newsolution.db.entity.AppTipRecord;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.db.entity.MessageData;
import com.dalrevex.gouliao.newsolution.injector.component.ApplicationComponent;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The storages as the app wires them: taken from UnionApplication's component, over the greenDAO
 * database it opens (a fresh one for every test).
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Fetched again before every test from the component the application set up.
     */
    private ApplicationComponent mComponent;

    @Before
    public void setUp() {
        mComponent = UnionApplication.getApplicationComponent();
    }

    @Test
    public void loginIsStoredAndLogoutEndsTheSession() {
        UserStorage storage = mComponent.getUserStorage();
        LoginUser.ResultObjectEntity.ClientEntity client = new LoginUser.ResultObjectEntity.ClientEntity();
        client.setClientId(7);
        client.setLoginName("13800000000");
        client.setUserName("老王");
        // Saving makes this client the logged-in user; it is then found both as the current user
        // and by its id 7.
        storage.saveLoginRecord(client);

        assertTrue(storage.isLogin());
        assertEquals("老王", storage.getUser().getUserName());
        assertEquals("13800000000", storage.getUserById(7).getLoginName());

        client.setUserName("王工");
        // A second save for the same client id must update the stored user rather than add one, so
        // getUser shows the new name.
        storage.saveLoginRecord(client);
        assertEquals("王工", storage.getUser().getUserName());

        // After logout, both isLogin and getUser must report that there is no session.
        storage.logout();
        assertFalse(storage.isLogin());
        assertNull(storage.getUser());
    }

    @Test
    public void friendsListHoldsOnlyFlaggedContacts() {
        ContactStorage storage = mComponent.getContactStorage();
        // Flag 1 marks a friend; client 2 is stored with 0 and must not appear in getAll.
        storage.saveContact(contact(1, 1));
        storage.saveContact(contact(2, 0));
        storage.saveContact(contact(3, 1));

        // Two of the three contacts are flagged, so two come back.
        assertEquals(2, storage.getAll().size());
        // Clearing the flag of client 3 leaves client 1 as the only friend.
        storage.clearMyFriendFlag(3);
        List<ContactData> friends = storage.getAll();
        assertEquals(1, friends.size());
        assertEquals(1, friends.get(0).getClientId());
        // unflagged, the contact stays cached
        assertEquals(0, storage.getContact(3).getIsFriend());

        // Deleting client 1, the last friend, leaves the list empty.
        storage.delete(1);
        assertTrue(storage.getAll().isEmpty());
    }

    @Test
    public void savingAGroupAgainUpdatesItsRow() {
        GroupDataStorage storage = mComponent.getGroupDataStorage();
        // Both records carry groupId g1, so the second save must replace the first; isTop arrives
        // as the string 1 and reads back as true.
        storage.saveRecord(page("{\"groupId\":\"g1\",\"groupName\":\"一号楼\",\"isTop\":\"0\"}"));
        storage.saveRecord(page("{\"groupId\":\"g1\",\"groupName\":\"二号楼\",\"isTop\":\"1\"}"));

        assertEquals(1, storage.GetGroupList().size());
        assertEquals("二号楼", storage.getGroupData("g1").getGroupName());
        assertTrue(storage.getGroupData("g1").getIsTop());
    }

    @Test
    public void messagesKeepOneRowPerIdAndCountUnreadPerConversation() {
        MessageDataStorage storage = mComponent.getMessageDataStorage();
        // Timestamps are not in id order, since m3 at 200 sits between m1 and m2, which lets the
        // list order be checked.
        storage.saveData(message("m1", "c1", 100L, 1));
        storage.saveData(message("m2", "c1", 300L, 1));
        storage.saveData(message("m3", "c1", 200L, 0));
        storage.saveData(message("m4", "c2", 400L, 1));
        // the same message again, now read
        storage.saveData(message("m2", "c1", 300L, 0));

        // c1 has three ids because m2 was saved twice; the list starts with m2, the newest at 300,
        // and ends with m1, the oldest at 100.
        List<MessageData> list = storage.getMessageList("c1");
        assertEquals(3, list.size());
        assertEquals("m2", list.get(0).getMessageID());
        assertEquals("m1", list.get(2).getMessageID());
        // In c1 only m1 is still unread, since m2 was saved again as read and m3 was read from the
        // start; c2 holds m4 alone.
        assertEquals(1, storage.getUnRead("c1"));
        assertEquals(1, storage.getUnRead("c2"));
    }

    @Test
    public void globalDataIsSavedAsJsonUnderItsName() {
        AppGlobalDataStorage storage = mComponent.getAppGlobalDataStorage();
        // Both saves use the same name, so one entry remains, holding the second list as JSON.
        storage.save(AppGlobalDataStorage.WORK_GROUP, Collections.singletonList("g1"));
        storage.save(AppGlobalDataStorage.WORK_GROUP, Collections.singletonList("g2"));

        assertEquals(1, storage.getGlobalDataAll().size());
        assertEquals("[\"g2\"]", storage.getGlobalData(AppGlobalDataStorage.WORK_GROUP).getGlobalValue());
        // A name that was never saved gives null, not an empty record.
        assertNull(storage.getGlobalData("missing"));
    }

    @Test
    public void tipRecordsAreKeyedByNameAndListShownSiblings() {
        AppTipRecordStorage storage = mComponent.getAppTipRecordStorage();
        // The id is null; the third argument is the tip name that getListByTipName matches, and
        // the last is the shown flag.
        storage.insertOrUpdate(new AppTipRecord(null, "mine", "setting", true));
        storage.insertOrUpdate(new AppTipRecord(null, "mine", "wallet", true));
        storage.insertOrUpdate(new AppTipRecord(null, "home", "news", true));
        // seen: the same tip again, now hidden
        storage.insertOrUpdate(new AppTipRecord(null, "mine", "wallet", false));

        // The wallet record was updated in place, so four inserts leave three rows.
        assertEquals(3, storage.getAll().size());
        // Only the one record named setting matches.
        List<AppTipRecord> shown = storage.getListByTipName("setting");
        assertEquals(1, shown.size());
        assertEquals("setting", shown.get(0).getTipName());
    }

    /**
     * Builds a contact with a display name derived from its id and the given friend flag.
     */
    private static ContactData contact(int clientId, int isFriend) {
        ContactData contactData = new ContactData();
        contactData.setClientId(clientId);
        contactData.setDisplayName("联系人" + clientId);
        contactData.setIsFriend(isFriend);
        return contactData;
    }

    /**
     * Builds the group by parsing JSON with Gson instead of calling setters, so field values such
     * as isTop go through Gson's mapping.
     */
    private static WorkGroup.ResultObjectBean.PageBean page(String json) {
        return new Gson().fromJson(json, WorkGroup.ResultObjectBean.PageBean.class);
    }

    /**
     * Builds a message with just the id, conversation, timestamp and unread count that the message
     * rules depend on.
     */
    private static MessageData message(String messageId, String conversation, long timestamp, int unRead) {
        MessageData messageData = new MessageData();
        messageData.setMessageID(messageId);
        messageData.setConversation(conversation);
        messageData.setTimestamp(timestamp);
        messageData.setUnRead(unRead);
        return messageData;
    }
}
