/*
 * Drives the Mine tab and profile screens under Robolectric against a local BackendServer. Each
 * test registers a user through AccountTesting and opens MainActivity, then taps and types on
 * views and checks both the screens and the fields the server stored for that mobile. Activities
 * do not chain by themselves here, so each test takes the started intent (awaitStarted,
 * mineEntry), starts the target screen itself and hands results back with receiveResult.
 * Network-driven changes are polled with await rather than asserted at once.
 */
package com.dalrevex.gouliao.newsolution.ui.account;

import static com.dalrevex.gouliao.testing.AccountFlows.loginToMain;
import static com.dalrevex.gouliao.testing.AccountFlows.mineEntry;
import static com.dalrevex.gouliao.testing.AccountFlows.newInstallLogin;
import static com.dalrevex.gouliao.testing.AccountFlows.next;
import static com.dalrevex.gouliao.testing.AccountTesting.await;
import static com.dalrevex.gouliao.testing.AccountTesting.awaitStarted;
import static com.dalrevex.gouliao.testing.AccountTesting.start;
import static com.dalrevex.gouliao.testing.AccountTesting.tap;
import static com.dalrevex.gouliao.testing.AccountTesting.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.widget.ItemTipLayout;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.backend.BackendServer;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.ui.common.WebViewCommonActivity;
import com.dalrevex.gouliao.newsolution.ui.completeinfo.CompleteInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.ercode.card.CardActivity;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.dalrevex.gouliao.newsolution.ui.mine.MyMaterialListAty;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCountyActivity;
import com.dalrevex.gouliao.newsolution.ui.updatesingledata.UpdateSingleDataActivity;
import com.dalrevex.gouliao.testing.AccountTesting;
import com.dalrevex.gouliao.testing.StartTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The "Mine" tab shows name and client code; its profile screen hands the company to
 * UpdateSingleDataActivity (3 to 40 characters), which saves it through updateClient and hands it
 * back; the QR card and the about page open from there. Materials are deleted, customer service
 * dialled, the cache cleared and a newer version offered from the same tab; name, gender, birthday, industry, area (city, then
 * county) and the avatar (picked, cropped, uploaded) are saved from the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Backend the app talks to during a test. It is created in setUp and stopped in tearDown, so
     * each test begins with a server of its own.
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

    @Test
    public void mineTabProfileCompanyCardAndAbout() {
        // The client id is kept because the expected client code on the Mine tab is built from it.
        int id = AccountTesting.register("13922220001", "secret1", "赵六").getClientId();
        MainActivity main = StartTesting.openMain("13922220001", "secret1");
        Intent toProfile = mineEntry(main, R.id.tv_complete_info);
        assertEquals("赵六", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        // The client code is padded under 10000 and plain from there. For example, id 42 gives
        // "XZ1" plus "0042", which is "XZ10042", and id 12345 gives "XZ12345".
        assertEquals(id < 10000 ? "XZ1" + String.format("%04d", id) : "XZ" + id,
                ((TextView) main.findViewById(R.id.tv_clientCode)).getText().toString());

        // The intent from the Mine tab is started by hand, since Robolectric only records it.
        CompleteInfoActivity profile = start(CompleteInfoActivity.class, toProfile);
        tap(profile, R.id.item_company);
        Intent toCompany = awaitStarted(profile);
        UpdateSingleDataActivity screen = start(UpdateSingleDataActivity.class, toCompany);
        type(screen, R.id.edit_value, "ab");
        tap(screen, R.id.tv_save);
        // Two characters are below the 3-character minimum, so the screen must stay open rather
        // than finish.
        assertFalse("a company of 2 characters is refused", screen.isFinishing());
        type(screen, R.id.edit_value, "西安建工集团");
        tap(screen, R.id.tv_save);
        // Saving goes through the server, so the test polls until the screen finishes.
        await("saved and back", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("西安建工集团", server.accounts().client("13922220001").get("companyOccupation").getAsString());
        // The edit screen's result intent is relayed to the profile by hand, so the profile row
        // can show the new company.
        shadowOf(profile).receiveResult(toCompany, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("西安建工集团", ((ItemTipLayout) profile.findViewById(R.id.item_company)).getRightValue());

        tap(profile, R.id.item_er_code);
        CardActivity card = next(profile, CardActivity.class);
        assertEquals("赵六", ((TextView) card.findViewById(R.id.tv_nick_name)).getText().toString());

        // The about page is reached from the Mine tab, not from the profile, so its intent comes
        // from mineEntry on main.
        WebViewCommonActivity about = start(WebViewCommonActivity.class, mineEntry(main, R.id.item_about));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        // The check uses startsWith rather than equals, so anything the screen appends to the URL
        // still passes.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(Constant.ABOUT_URL));
    }

    @Test
    public void mineTabMaterialsServiceAndVersion() {
        int id = AccountTesting.register("13922220004", "secret1", "韩七").getClientId();
        // A material is seeded on the server before login, so the materials list has a row to
        // delete.
        server.accounts().addMaterial(id, "水泥", "P.O 42.5", "吨");
        // Version "9.9.9" is published here, so the update check near the end of this test finds a
        // newer version.
        server.accounts().publishVersion("1", "9.9.9", 999, "");
        MainActivity main = StartTesting.openMain("13922220004", "secret1");

        MyMaterialListAty materials = start(MyMaterialListAty.class, mineEntry(main, R.id.item_my_material_list));
        ExpandableListView rows = (ExpandableListView) materials.findViewById(R.id.epdLt_materialList);
        // The adapter is only set once the list has loaded from the server, so the test waits for
        // it first.
        await("the material is listed", () -> rows.getExpandableListAdapter() != null);
        // The adapter builds the row for group 0, child 0, and its delete button is clicked
        // directly without scrolling the list.
        rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation, so the latest dialog's OK button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The deletion is checked through the API with a blocking call, not through the app's UI.
        await("deleted on the server", () -> AccountTesting.api().showMaterialList(String.valueOf(id))
                .toBlocking().first().getResultObject().getMaterialList().isEmpty());

        Intent dial = mineEntry(main, R.id.item_customer_service);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("the number the start stored", "tel:010-00000000", dial.getDataString());
        // the operator adds a number; the app opened again asks for it
        server.accounts().addAboutus("0", "客服电话", "400-800-1234");
        // Opening the app again makes it fetch the about-us entries; storing the phone number is
        // asynchronous, hence the await on the next line.
        main = StartTesting.openMain("13922220004", "secret1");
        await("the new number stored", () -> "400-800-1234".equals(SettingPrefUtil.getCustomerServicePhone()));
        assertEquals("tel:400-800-1234", mineEntry(main, R.id.item_customer_service).getDataString());

        StartTesting.openTab(main, R.id.tv_tab_mine);
        tap(main, R.id.item_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The confirmation dialog has to be accepted before the cache is cleared; the success
        // toast is the signal that it finished.
        await("cache cleared", () -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(main, R.id.item_version_update);
        // The array is a holder, because the lambda can only capture effectively final locals but
        // still needs to record the dialog it finds.
        Dialog[] offer = new Dialog[1];
        await("the update is offered", () -> {
            // Earlier dialogs such as the clear-cache confirmation stay in the shown list, so
            // every dialog is checked and only a showing one with the update prompt is kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = (TextView) dialog.findViewById(R.id.tv_prompt_context);
                // The null check skips dialogs whose layout has no prompt view.
                if (dialog.isShowing() && text != null && "应用有最新版本，是否更新？".equals(text.getText().toString())) {
                    offer[0] = dialog;
                }
            }
            return offer[0] != null;
        });
        assertEquals("立即更新", ((TextView) offer[0].findViewById(R.id.tv_ok)).getText().toString());
    }

    @Test
    public void aServerVersionEqualToTheInstalledOneIsNotOfferedAlsoWithATwoDigitPatch() {
        AccountTesting.register("13922220006", "secret1", "周九");
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The installed versionName is set on the package manager shadow so that it equals the
        // published "1.0.10". The expected result is the up-to-date toast, not an offer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "1.0.10";
        server.accounts().publishVersion("1", "1.0.10", 10, "");
        MainActivity main = StartTesting.openMain("13922220006", "secret1");
        StartTesting.openTab(main, R.id.tv_tab_mine);
        tap(main, R.id.item_version_update);
        await("up to date", () -> "最新版本，无需更新".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileEditsGenderIndustryAreaAndAvatar() throws Exception {
        String mobile = "13922220005";
        AccountTesting.register(mobile, "secret1", "杨八");
        // logged in on this install, which also keeps the upload token the avatar needs
        MainActivity main = loginToMain(newInstallLogin(), mobile, "secret1");
        CompleteInfoActivity profile = start(CompleteInfoActivity.class, mineEntry(main, R.id.tv_complete_info));

        tap(profile, R.id.item_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_female).performClick();
        // Picking the female button is expected to store sex 1 on the server.
        await("female saved", () -> server.accounts().client(mobile).get("sex").getAsInt() == 1);

        tap(profile, R.id.item_nick_name);
        Intent toNick = awaitStarted(profile);
        UpdateSingleDataActivity nick = start(UpdateSingleDataActivity.class, toNick);
        // The edit screen opens filled with the current name.
        assertEquals("the current name is offered", "杨八", ((TextView) nick.findViewById(R.id.edit_value)).getText().toString());
        type(nick, R.id.edit_value, "杨小八");
        tap(nick, R.id.tv_save);
        await("name saved", nick::isFinishing);
        assertEquals("杨小八", server.accounts().client(mobile).get("userName").getAsString());
        shadowOf(profile).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("杨小八", ((ItemTipLayout) profile.findViewById(R.id.item_nick_name)).getRightValue());

        tap(profile, R.id.item_age);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Only the birthday's shape is checked: a four-digit year, then a one- or two-digit month
        // and day. Padded and unpadded values both pass, whatever the picker defaulted to.
        await("birthday saved", () -> server.accounts().client(mobile).get("age").getAsString().matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

        tap(profile, R.id.item_industry);
        // This is a holder array for the same reason as the update-dialog holder above: the lambda
        // assigns the list once the dialog shows it.
        ListView[] industries = new ListView[1];
        await("the industries are offered", () -> (industries[0] = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)) != null);
        // The first industry's text is read before the click, so the saved tradeName can be
        // compared with it.
        String industry = industries[0].getAdapter().getItem(0).toString();
        shadowOf(industries[0]).performItemClick(0);
        await("industry saved", () -> industry.equals(server.accounts().client(mobile).get("tradeName").getAsString()));

        tap(profile, R.id.item_area);
        Intent toCity = awaitStarted(profile);
        SelectCityActivity city = start(SelectCityActivity.class, toCity);
        ListView cities = (ListView) city.findViewById(R.id.country_lvcountry);
        // The count includes header rows, so the wait ends only once at least one real city row
        // exists.
        await("the cities are listed", () -> cities.getAdapter().getCount() > cities.getHeaderViewsCount());
        // The position equal to the header count is the first real row. With one header, for
        // example, that is position 1.
        shadowOf(cities).performItemClick(cities.getHeaderViewsCount());
        Intent toCounty = awaitStarted(city);
        SelectCountyActivity county = start(SelectCountyActivity.class, toCounty);
        ListView counties = (ListView) county.findViewById(R.id.lv_county);
        shadowOf(counties).performItemClick(0);
        // The county result is relayed to the city screen by hand. The city screen's own result
        // intent is then handed to the profile.
        shadowOf(city).receiveResult(toCounty, shadowOf(county).getResultCode(), shadowOf(county).getResultIntent());
        Intent picked = shadowOf(city).getResultIntent();
        shadowOf(profile).receiveResult(toCity, shadowOf(city).getResultCode(), picked);
        // The saved district must equal the county picked, and the city check on the next
        // assertion pairs with it.
        await("area saved", () -> picked.getStringExtra("EXTRA_SELECT_COUNTY")
                .equals(server.accounts().client(mobile).get("district").getAsString()));
        assertEquals(picked.getStringExtra("EXTRA_SELECT_CITY"), server.accounts().client(mobile).get("city").getAsString());

        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A 40 by 40 RGB image is written as a JPEG into the cache directory. That gives the
        // picker and crop results a real file to point at.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", avatar);
        tap(profile, R.id.llyt_user_info);
        Intent toGallery = awaitStarted(profile);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(avatar.getPath());
        // The gallery result carries an ArrayList of file paths under "select_result", as the
        // profile screen reads it.
        shadowOf(profile).receiveResult(toGallery, Activity.RESULT_OK, new Intent().putExtra("select_result", chosen));
        Intent toCrop = awaitStarted(profile);
        // The crop result returns the same file's URI under MediaStore.EXTRA_OUTPUT, which leads
        // the screen on to the upload.
        shadowOf(profile).receiveResult(toCrop, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatar)));
        // A non-empty img field shows that the upload finished and its address was saved to the
        // client.
        await("avatar uploaded and saved", () -> !server.accounts().client(mobile).get("img").getAsString().isEmpty());
    }
}
