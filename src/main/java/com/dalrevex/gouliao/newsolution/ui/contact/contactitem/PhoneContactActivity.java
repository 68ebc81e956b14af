/*
 * Reads the device's phone contacts, keeps those whose numbers look like mobile numbers, sends
 * them to the server and shows the reply in a searchable, letter-sorted RecyclerView.
 * initComponent injects the API and fills addressbookList along with the parallel mContactsPhonto
 * list, then calls obtainPhoneContacts. On success that method attaches a photo and a sort name to
 * each returned entry and passes the entries to setPhoneContactsData, which assigns sort letters,
 * removes the current user and builds the adapter. The search listeners filter mContactlist into
 * searchContactlist. The adapter's callbacks send a friend request or an invite SMS.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.beans.AddressbookListBean;
import com.dalrevex.gouliao.common.beans.PhoneContactsResultBean;
import com.dalrevex.gouliao.common.ui.widget.PhoneContactComparatorBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.widget.SearchEditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PhoneContactActivity extends BaseExtActivity implements PhoneContactAdapter.IActionOnclick {

    @BindView(R.id.llyt_search_box)
    LinearLayout llyt_search_box;

    @BindView(R.id.et_search_phone_contact)
    SearchEditText et_search_phone_contact;

    @BindView(R.id.llyt_RecyclerView)
    LinearLayout llyt_RecyclerView;

    @BindView(R.id.rlv_phone_contacts)
    RecyclerView rlv_phone_contacts;

    @BindView(R.id.tv_noMsg)
    TextView tv_noMsg;

    /**
     * The order of these columns is fixed: the *_INDEX constants below are positions in this
     * array, so reordering it means updating them too.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Photo.PHOTO_ID,
            Phone.CONTACT_ID    };

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    private PhoneContactAdapter phoneContactAdapter;

    /**
     * Stays null until a successful server reply reaches setPhoneContactsData; the search
     * listeners check for that.
     */
    private List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mContactlist;

    /**
     * A single list is reused for every search; it is cleared first and then handed to a new
     * adapter.
     */
    private ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> searchContactlist;

    private PhoneContactComparatorBean phoneContactComparatorBean;

    private CharacterParser characterParser;

    private ArrayList<String> clientIdList;

    private String clientId;

    /**
     * Holds one entry per accepted contact, in the same order as addressbookList, with null where
     * the contact has no photo; the reply handler reads it by position.
     */
    private ArrayList<Bitmap> mContactsPhonto;

    /**
     * Shown in initComponent; it is dismissed by the reply and error handlers, or at once when no
     * contacts qualify.
     */
    private ProgressDialog mProgressDialog;

    private String currentUserName;

    @Inject
    GouLiaoApi mGouLiaoApi;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_contact);
    }

    @Override
    public void initComponent() {
        // Injection has to happen before super.initComponent and before any use of mGouLiaoApi
        // further down.
        DaggerPhoneContactComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();

        llyt_search_box.setVisibility(View.VISIBLE);

        User user = InstanceManager.getInstance().getUserStorage().getUser();

        // Kept as a String so it can be compared with getClientID of the returned entries in
        // setPhoneContactsData.
        clientId = String.valueOf(user.getClientId());

        clientIdList = new ArrayList<>();
        searchContactlist = new ArrayList<>();

        String loginName = user.getLoginName();

        currentUserName = user.getUserName();

        characterParser = CharacterParser.getInstance();

        phoneContactComparatorBean = new PhoneContactComparatorBean();

        List<AddressbookListBean> addressbookList = new ArrayList<AddressbookListBean>();

        mContactsPhonto = new ArrayList<Bitmap>();

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();

        ContentResolver resolver = getContentResolver();
        // No selection is passed, so the provider returns one row per phone number; a contact with
        // two numbers yields two rows, and both can be uploaded.
        Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // Rows without a number are skipped before any photo is read, so they add nothing
                // to either list.
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                Bitmap contactPhoto = null;
                // The photo is loaded only when the row's PHOTO_ID is positive, using CONTACT_ID
                // to build the contact URI that openContactPhotoInputStream reads.
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            // Nothing more to release if closing fails.
                        }
                    }

                }

                // Example: "138-1234 5678" becomes "13812345678", which isMobile accepts. Other
                // characters such as a leading "+86" are kept, so those numbers fail the check.
                String phone = phoneNumber.replace(" ", "").replace("-", "")
                        .replace("*", "").replace("#", "");

                // The photo is added in the same branch as the address book entry, so both lists
                // keep equal length and order for the reply handler.
                if (isMobile(phone)) {
                    AddressbookListBean addressbookListBean = new AddressbookListBean();
                    addressbookListBean.setName(contactName);
                    addressbookListBean.setFriendPhoneNum(phone);
                    addressbookListBean.setCompany("");
                    addressbookListBean.setImg("");
                    addressbookListBean.setEmail("");

                    addressbookList.add(addressbookListBean);
                    mContactsPhonto.add(contactPhoto);
                }
            }
            phoneCursor.close();
        }


        // addressbookList is never null here; its size alone decides between requesting the server
        // list and showing tv_noMsg.
        if (addressbookList != null && addressbookList.size() > 0) {
            tv_noMsg.setVisibility(View.GONE);
            llyt_RecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rlv_phone_contacts.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_phone_contacts.setHasFixedSize(true);
            rlv_phone_contacts.setItemAnimator(new DefaultItemAnimator());
            obtainPhoneContacts(clientId, loginName, addressbookList);
        } else {
            mProgressDialog.dismiss();
            tv_noMsg.setVisibility(View.VISIBLE);
            llyt_RecyclerView.setVisibility(View.GONE);

        }

        // The search button needs an exact match on sortName; an empty or blank query only shows a
        // toast asking for input.
        et_search_phone_contact.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {

                String content = et_search_phone_contact.getText().toString().trim();

                if (!TextUtils.isEmpty(content)) {

                    if (mContactlist != null && mContactlist.size() > 0) {

                        searchContactlist.clear();

                        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean mContactlistBean : mContactlist) {

                            String sortName = mContactlistBean.getSortName();

                            // The comparison is exact and case-sensitive: "Li" matches only an
                            // entry whose sort name is exactly "Li", not "Lily".
                            if (sortName.equals(content)) {
                                searchContactlist.add(mContactlistBean);
                            }

                        }

                        // Each search builds a new adapter over searchContactlist instead of
                        // updating the current one.
                        phoneContactAdapter = new PhoneContactAdapter(PhoneContactActivity.this, searchContactlist);
                        phoneContactAdapter.setIAction(PhoneContactActivity.this);
                        rlv_phone_contacts.setAdapter(phoneContactAdapter);
                        phoneContactAdapter.notifyDataSetChanged();

                    }
                } else {
                    ToastUtils.showShort("请输入搜索内容");
                }

            }
        });

        et_search_phone_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field brings back the full mContactlist, which can still be null if
                // no reply has arrived yet.
                if (s.length() == 0) {

                    phoneContactAdapter = new PhoneContactAdapter(PhoneContactActivity.this, mContactlist);
                    phoneContactAdapter.setIAction(PhoneContactActivity.this);
                    rlv_phone_contacts.setAdapter(phoneContactAdapter);
                    phoneContactAdapter.notifyDataSetChanged();

                } else {

                    String inputText = s.toString().trim();

                    searchContactlist.clear();

                    if (mContactlist != null) {
                        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean mContactlistBean : mContactlist) {

                            String sortName = mContactlistBean.getSortName();

                            // Keeps the entries whose sort name contains the trimmed input,
                            // case-sensitively; for example "an" keeps "Zhang" and "Dan".
                            if (!sortName.contains(inputText) && !sortName.equals(inputText)) {
                                continue;
                            }

                            searchContactlist.add(mContactlistBean);

                        }
                    }

                    phoneContactAdapter = new PhoneContactAdapter(PhoneContactActivity.this, searchContactlist);
                    phoneContactAdapter.setIAction(PhoneContactActivity.this);
                    rlv_phone_contacts.setAdapter(phoneContactAdapter);
                    phoneContactAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * On each press, hides the keyboard when the focused view is an EditText and the touch falls
     * outside it. The event is then passed on as usual, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's box in window coordinates, with all bounds
     * exclusive. Example: an EditText at left 20, top 100, 300 wide and 50 high covers x in
     * (20,320) and y in (100,150). A touch at (200,400) clears focus and returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Uploads the address book list and observes the reply on the main thread, so the filter and
     * subscriber can touch the dialog and views.
     */
    private void obtainPhoneContacts(String clientId, String loginName, List<AddressbookListBean> addressbookList) {

        mGouLiaoApi.obtainPhoneContacts(clientId, loginName, addressbookList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PhoneContactsResultBean, Boolean>() {
                    @Override
                    public Boolean call(PhoneContactsResultBean mPhoneContactsResultBean) {

                        if (mPhoneContactsResultBean == null) {
                            return false;
                        }

                        // Status 0 means success. Any other status shows the server's info and
                        // filters the reply out before it reaches the subscriber. The dialog is
                        // dismissed for every non-null reply.
                        boolean isSuccess = mPhoneContactsResultBean.getStatus() == 0;

                        mProgressDialog.dismiss();

                        if (!isSuccess) {
                            baseShowMessage(mPhoneContactsResultBean.getInfo());
                        }

                        return isSuccess;
                    }
                })
                .subscribe(new Action1<PhoneContactsResultBean>() {
                    @Override
                    public void call(PhoneContactsResultBean mPhoneContactsResultBean) {

                        List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist = mPhoneContactsResultBean.getResultObject().getContactlist();

                        for(int i = 0; i < contactlist.size();i++){

                            // Photos are matched by position, which assumes the reply lists
                            // entries in the same order as the uploaded list. A reply longer than
                            // mContactsPhonto throws IndexOutOfBoundsException.
                            contactlist.get(i).setImgBitmap(mContactsPhonto.get(i));

                            int isXZMember = contactlist.get(i).getIsXZMember();

                            // An isXZMember value of 0 sorts the entry by its address book name;
                            // any other value sorts it by the user name from the server.
                            if(isXZMember == 0){
                                String addressbookName = contactlist.get(i).getAddressbookName();
                                contactlist.get(i).setSortName(addressbookName);
                            }else {
                                String userName = contactlist.get(i).getUserName();
                                contactlist.get(i).setSortName(userName);
                            }


                        }

                        setPhoneContactsData(contactlist);

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }


    /**
     * Builds mContactlist from the reply. Each entry gets an uppercase sort letter taken from the
     * first character of CharacterParser.getSelling applied to its sort name. For example, a
     * result starting "zhang" gives "Z", and one starting with a digit gives "#".
     */
    private void setPhoneContactsData(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist) {

        mContactlist = new ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean>();

        for (int i = 0; i < contactlist.size(); i++) {

            String pinyin = characterParser.getSelling(contactlist.get(i).getSortName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contactlist.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                contactlist.get(i).setSortLetters("#");
            }

            //将自己的数据去掉
            if (!contactlist.get(i).getClientID().equals(clientId)) {

                mContactlist.add(contactlist.get(i));
            }
        }

        // The display order is decided entirely by PhoneContactComparatorBean.
        Collections.sort(mContactlist, phoneContactComparatorBean);

        phoneContactAdapter = new PhoneContactAdapter(PhoneContactActivity.this, mContactlist);

        phoneContactAdapter.setIAction(PhoneContactActivity.this);

        rlv_phone_contacts.setAdapter(phoneContactAdapter);

        phoneContactAdapter.notifyDataSetChanged();

    }


    @Override
    public void btnContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist, PhoneContactAdapter.PhoneContactHolder holder, int position) {
        // Takes the client ID at the tapped position and sends a friend request for it, passing
        // the holder so that row can be updated.
        String friendClientId = contactlist.get(position).getClientID();
        addPhoneContact(holder, clientId, friendClientId);
    }

    @Override
    public void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist, PhoneContactAdapter.PhoneContactHolder holder, int position) {
        int isXZMember = contactlist.get(position).getIsXZMember();

        // Only entries with isXZMember 0 get an SMS invite; tapping any other row does nothing
        // here.
        if(isXZMember == 0){
            String phoneNum = contactlist.get(position).getPhoneNum();
            // The shared list is cleared so that each invite carries exactly one phone number.
            clientIdList.clear();
            clientIdList.add(phoneNum);
            dialogSendInviteSms(currentUserName,clientIdList);

        }
    }

    private void addPhoneContact(PhoneContactAdapter.PhoneContactHolder holder, String clientId, String friendClientId) {


        mGouLiaoApi.contacterApplyRequest(clientId, friendClientId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {

                        Boolean isSuccess;

                        // The dialog is dismissed only on status 0; any other status shows the
                        // server's info and stops the subscriber.
                        if (mBaseBean.getStatus() == 0) {

                            mProgressDialog.dismiss();

                            isSuccess = true;

                        } else {
                            baseShowMessage(mBaseBean.getInfo());
                            isSuccess = false;
                        }


                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {

                        // Swaps the add button on the tapped row for the sent label.
                        holder.tv_add.setVisibility(View.GONE);

                        holder.tv_info.setVisibility(View.VISIBLE);

                        holder.tv_info.setText("已发送");

                        baseShowMessage("好友请求已发送");

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }


    /**
     * Asks the server to send invite SMS messages to every number in smsList under userName, using
     * the same status-0 success rule as obtainPhoneContacts.
     */
    private void dialogSendInviteSms(String userName, ArrayList<String> smsList ) {


        mGouLiaoApi.sendInviteSms(userName, smsList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {

                        if (mBaseBean == null) {
                            return false;
                        }

                        boolean isSuccess = mBaseBean.getStatus() == 0;

                        mProgressDialog.dismiss();

                        if (!isSuccess) {
                            baseShowMessage(mBaseBean.getInfo());
                        }

                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {


                        ToastUtils.showShort("好友请求已发送");

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwablse) {
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });



    }

    /**
     * 判断是否为手机号
     */
    public static boolean isMobile(String mobiles) {
        // Accepts exactly 11 digits starting with 1 whose second digit is 3, 5 or 8, because
        // matches() tests the whole string. "13812345678" passes; "17012345678" and the 10-digit
        // "1381234567" fail.
        Pattern p = Pattern.compile("[1][358]\\d{9}");
        if (!TextUtils.isEmpty(mobiles)) {
            return p.matcher(mobiles).matches();
        } else {
            return false;
        }
    }
}
