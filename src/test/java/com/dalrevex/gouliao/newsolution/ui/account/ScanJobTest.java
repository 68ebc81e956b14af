/*
 * Checks that scanning a QR card leads to the right screen. scanCardOf fetches a user's card image
 * through the API, takes the file from the server's uploads and decodes it with ZXing. The decoded
 * text is then handed to ScanItActivity.handleResult. The user's own card is expected to lead to
 * CompleteInfoActivity, and another user's card to NewContactDetailAty carrying both ids.
 */
package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountFlows.next;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static org.junit.Assert.assertEquals;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.dalrevex.gouliao.R;

import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.common.beans.SelfQRCodeResultBean;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.AddFriendsAty;
import com.dalrevex.gouliao.newsolution.ui.contact.contactitem.NewContactsAty;
import com.dalrevex.gouliao.newsolution.ui.ercode.scanit.ScanItActivity;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.dalrevex.gouliao.testing.StartTesting;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/**
 * Contacts tab → new friends → add friends → scan: the own QR card (selfQRCode), read back by
 * the scanner screen: a stand-in for the camera decodes
 * the card's image and hands the scanner the text. The own card opens CompleteInfoActivity, another
 * user's opens NewContactDetailAty.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    /**
     * Backend holding both users, their QR cards and the uploaded card images. It is started per
     * test and stopped afterwards.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the camera would read from a user's QR card. */
    private String scanCardOf(int clientId) throws Exception {
        // The card is fetched with a blocking call, so the image's address is known before
        // decoding.
        SelfQRCodeResultBean card = AccountTesting.api().selfQRCode(String.valueOf(clientId)).toBlocking().first();
        String url = card.getResultObject().getQrcode();
        // The uploads store is keyed by the last path segment of the address; for example,
        // "a/b/card.png" gives "card.png".
        byte[] png = server.uploads().file(url.substring(url.lastIndexOf('/') + 1));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // getRGB fills one packed int per pixel, row by row, with the image width as the scan
        // stride. That is the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // QRCodeReader throws a NotFoundException when no code is found, so an unreadable card
        // fails the test at this point.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void scannedCardsOpenOwnProfileOrTheOtherUser() throws Exception {
        // The other user is registered first; only the own user logs in.
        int other = AccountTesting.register("13922220003", "secret1", "孙八").getClientId();
        int own = AccountTesting.register("13922220002", "secret1", "钱七").getClientId();
        // The camera permission is granted up front, so opening the scanner is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = StartTesting.openMain("13922220002", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_contacts);
        main.findViewById(R.id.llyt_new_friend).performClick();
        NewContactsAty contacts = next(main, NewContactsAty.class);
        tap(contacts, R.id.btn_add_contacts);
        AddFriendsAty add = next(contacts, AddFriendsAty.class);
        tap(add, R.id.rlyt_scan);
        Intent toScanner = awaitStarted(add);

        ScanItActivity scanner = start(ScanItActivity.class, toScanner);
        // The decoded text is passed straight to handleResult with no camera frames; the other
        // Result fields are left null.
        scanner.handleResult(new Result(scanCardOf(own), null, null, null));
        Intent next = awaitStarted(scanner);
        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        // After a scan the scanner finishes, so a second scan needs a new instance.
        assertTrue(scanner.isFinishing());

        // The same intent starts a fresh scanner for the other user's card.
        scanner = start(ScanItActivity.class, toScanner);
        scanner.handleResult(new Result(scanCardOf(other), null, null, null));
        next = awaitStarted(scanner);
        assertEquals(NewContactDetailAty.class.getName(), next.getComponent().getClassName());
        // The other user's card carries their id as friendID, while clientID is the logged-in
        // user.
        assertEquals(String.valueOf(other), next.getStringExtra("friendID"));
        assertEquals(String.valueOf(own), next.getStringExtra("clientID"));
    }
}
