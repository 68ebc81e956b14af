/*
 * Sends the must-arrive request beans through RequestInterfaceUtils.requestData to a fresh
 * BackendServer in each test. It reads each answer as the response body, or as the failure message
 * prefixed with "failed:". call waits on a latch for up to ten seconds, and create and list are
 * built on it. One test follows an item through list, confirm, info, the messages-row notices and
 * deletion. The other checks that server refusals arrive through onResponseFailed.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/**
 * The must-arrive requests as the screens send them (RequestInterfaceUtils with the app's beans)
 * against the backend stand-in: create, a receiver's list and confirm, the poster's detail, and the
 * failures that reach onResponseFailed.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestInterfaceUtilsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The body of a successful answer, or the failure message prefixed with "failed:". */
    private static String call(Object bean, String path) throws Exception {
        final String[] out = new String[1];
        // The callback arrives asynchronously, and the latch lets call block until one of the two
        // callbacks fires.
        final CountDownLatch done = new CountDownLatch(1);
        RequestInterfaceUtils.requestData(bean, path, new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                try {
                    out[0] = response.body().string();
                } catch (Exception e) {
                    // A body that cannot be read is reported with the same prefix as a server
                    // failure.
                    out[0] = "failed:" + e;
                }
                done.countDown();
            }

            @Override
            public void onResponseFailed(String message) {
                out[0] = "failed:" + message;
                done.countDown();
            }
        });
        // Fails the test if neither callback fires within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out[0];
    }

    private static String create(String poster, String text, String... receivers) throws Exception {
        NewMustArriveCreateBean bean = new NewMustArriveCreateBean();
        NormalMsg body = new NormalMsg();
        body.setAlertStr(text);
        bean.setBody(body);
        // Type and send type are set as raw numbers, with postTime set to now, so the item is not
        // held for later.
        bean.setType(1001);
        bean.setPostClientID(poster);
        bean.setReciveList(Arrays.asList(receivers));
        bean.setSendType(1);
        bean.setPostTime(System.currentTimeMillis());
        bean.setImgs(Collections.<String>emptyList());
        return call(bean, "mustarrive/create");
    }

    private static List<MustArriveBean.ResultObjectBean.ListBean> list(String clientId) throws Exception {
        MustArriveRequestBean request = new MustArriveRequestBean();
        request.clientID = clientId;
        request.count = 10;
        // The list answer is parsed into the app's own response bean, as the list screen does.
        MustArriveBean bean = GsonUtils.parseJson(call(request, "mustarrive/list"), MustArriveBean.class);
        return bean.getResultObject().getList();
    }

    @Test
    public void receiverConfirmsAndPosterSeesIt() throws Exception {
        create("1", "明早八点开会", "2", "3");
        List<MustArriveBean.ResultObjectBean.ListBean> received = list("2");
        assertEquals(1, received.size());
        MustArriveBean.ResultObjectBean.ListBean item = received.get(0);
        assertEquals("明早八点开会", item.getBody().getAlertStr());
        assertEquals(0, item.getStatus());
        // Both receivers start unconfirmed.
        assertEquals(2, item.getUnconfirmNumber());

        ConfirmBean confirm = new ConfirmBean();
        confirm.setClientID("2");
        confirm.setMustArriveID(item.getMustArriveID());
        assertTrue(!call(confirm, "mustarrive/confirm").startsWith("failed:"));

        MustArriveRequestOneBean one = new MustArriveRequestOneBean();
        one.setMustArriveID(item.getMustArriveID());
        one.setClientID("1");
        MustArriveResponseOneBean info = GsonUtils.parseJson(call(one, "mustarrive/info"), MustArriveResponseOneBean.class);
        assertEquals(Collections.singletonList("2"), info.getResultObject().getConfirmList());
        // After one confirm, the poster's list counts one unconfirmed receiver.
        assertEquals(1, list("1").get(0).getUnconfirmNumber());
        // the messages tab's 必达 row: the new item reached each receiver, the confirm the poster
        assertEquals(1, server.accounts().contacts().messageIds(3, "9300_3").size());
        assertEquals(1, server.accounts().contacts().messageIds(1, "9300_1").size());

        // deleting hides the item from that participant only
        MustArriveDeleteBean delete = new MustArriveDeleteBean();
        delete.setClientID("2");
        // Deletion is keyed by the participant's relation id, not the item id.
        delete.setRelationID(item.getRelationID());
        call(delete, "mustarrive/del");
        assertTrue(list("2").isEmpty());
        assertEquals(1, list("1").size());
    }

    @Test
    public void refusalsReachOnResponseFailedWithTheServersMessage() throws Exception {
        // An empty receiver list is refused, and the server's message reaches onResponseFailed.
        assertEquals("failed:请选择接收人", create("1", "无人接收"));
        create("1", "只发给2", "2");
        ConfirmBean confirm = new ConfirmBean();
        confirm.setClientID("3");
        confirm.setMustArriveID(list("1").get(0).getMustArriveID());
        // A confirm from someone outside the receiver list is refused.
        assertEquals("failed:不是该必达的接收人", call(confirm, "mustarrive/confirm"));
        // An answer with status 0 yields no failure message.
        assertNull(RequestInterfaceUtils.failureOf("{\"status\":0,\"info\":\"ok\"}"));
    }
}
