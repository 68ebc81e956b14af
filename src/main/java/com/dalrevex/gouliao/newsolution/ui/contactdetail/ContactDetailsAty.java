/*
 * Shows a contact's profile. initComponent fills name, sex, member code and avatar from the
 * launching intent and resolves userId. asyncRetrive asks the HTTP proxy for that user, and
 * getData, given the response, overwrites those fields with the server's values and adds age, area
 * and industry. Tapping the avatar opens PhotoActivity with mAvatar or a local default image. The
 * add-buddy button sends a contact request from the logged-in clientId to userId, and
 * getAddContactsMessage toasts the outcome. Both requests use the ids set in initComponent, so it
 * must run first.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The View.OnClickListener side serves only the add-buddy button; the avatar click comes through
 * the binding.
 */
public class ContactDetailsAty extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.me_gochangephoto)
    CircleImageView mHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tvMemberId)
    TextView tvMemberId;
    @BindView(R.id.bt_addbuddy)
    Button addBuddy;
    /**
     * Id of the user shown: the userId extra, or the client_id extra when userId is "0".
     */
    private String userId;
    private String userName;
    private int sex;
    private String clientCode;
    private String img;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.mTvIndusty)
    TextView mTvIndusty;

    /**
     * Starts empty so goChangePhotoClick can fall back to the default image. It then holds the img
     * extra, and later a non-empty server image.
     */
    private String mAvatar = "";

    @OnClick(R.id.me_gochangephoto)
    void goChangePhotoClick() {
        //点击进入头像界面
        ArrayList<String> imgs = new ArrayList<>();
        // An empty address falls back to the local file under Constant.USER_AVATAR_PATH, so the
        // list always has exactly one entry.
        if (!StringUtils.checkEmpty(mAvatar)) {
            imgs.add(mAvatar);
        } else {
            imgs.add("file:///" + Constant.USER_AVATAR_PATH);
        }
        Intent intent = new Intent();
        // list carries the single image and pos the start index, 0 for that entry.
        intent.putExtra("list", imgs);
        intent.putExtra("pos", 0);
        intent.setClass(ContactDetailsAty.this, PhotoActivity.class);
        startActivity(intent);

    }

    /**
     * The logged-in user's client id, taken in initComponent. It is compared with userId and sent
     * as the requester when adding a buddy.
     */
    private int clientId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contactdetails);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        clientId = getUser_2().getClientId();
        userId =
                getIntent().getStringExtra("userId");
        // Integer.valueOf throws NumberFormatException for a missing or non-numeric extra, so
        // callers must pass userId. 0 means the id came in client_id instead: userId "0" with
        // client_id "57" gives userId "57".
        if (Integer.valueOf(userId) == 0) {
            userId = getIntent().getStringExtra("client_id");
            // The button is hidden only when the shown user is the logged-in client. When userId
            // was non-zero, this branch is skipped and the layout's visibility stays.
            if (Integer.valueOf(userId) == clientId) {
                addBuddy.setVisibility(View.GONE);
            } else {
                addBuddy.setVisibility(View.VISIBLE);
            }
        }
        userName = getIntent().getStringExtra("userName");
        // A missing sex extra defaults to 0. 0 shows as male (男), any other value as female (女).
        sex = getIntent().getIntExtra("sex", 0);
        clientCode = getIntent().getStringExtra("clientCode");
        img = getIntent().getStringExtra("img");
        mAvatar = img;
        tv_name.setText(userName);
        if (sex == 0) {
            tv_grade.setText("男");
        } else {
            tv_grade.setText("女");
        }
        tvMemberId.setText(clientCode);
        // The image view gets the sized URL from getAvatarImageUrl, while mAvatar keeps the raw
        // value for the photo viewer.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(img), mHead);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // Requests the profile of the user resolved in initComponent.
        ProxyUtils.getHttpProxy().findOneUser(this, "" + userId);


    }

    /**
     * Server values replace the intent values on screen. A non-empty server image also replaces
     * mAvatar, so the photo viewer shows the contact's picture.
     */
    protected void getData(LoginUser entity) {
        userName = entity.getResultObject().getClient().getUserName();
        tv_name.setText(userName);
        // getAge is read as a yyyy-MM-dd birth date and turned into years by convertAge.
        tvAge.setText(convertAge(entity.getResultObject().getClient().getAge()));
        if (entity.getResultObject().getClient().getSex() == 0) {
            tv_grade.setText("男");
        } else {
            tv_grade.setText("女");
        }
        // City and district are joined by one space: city "A" and district "B" show as "A B".
        String city = entity.getResultObject().getClient().getCity() + " " + entity.getResultObject().getClient().getDistrict();
        tvArea.setText(city);
        mTvIndusty.setText(entity.getResultObject().getClient().getTradeName());
        tvMemberId.setText(entity.getResultObject().getClient().getClientCode());
        String serverImg = entity.getResultObject().getClient().getImg();
        if (!StringUtils.checkEmpty(serverImg)) {
            mAvatar = serverImg;
        }
        // The image view always reloads from the server value, while mAvatar changes only when
        // that value is non-empty.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(entity.getResultObject().getClient().getImg()), mHead);

    }

    /**
     * Age in whole calendar years: current year minus birth year, ignoring month and day. A birth
     * year 30 below the current one yields "30" even if the birthday is still ahead. An unparsable
     * string logs the ParseException and returns "".
     */
    private String convertAge(String ageStr) {
        String strAge = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(ageStr);
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            // The current year must be read before setTime replaces the calendar's time with the
            // birth date.
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int age = yearNow - year;
            strAge = String.valueOf(age);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strAge;
    }


    @Override
    public void initListener() {
        // addBuddy is bound as a field only, so its click is wired here to onClick.
        addBuddy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addbuddy:
                // Sends the request from the logged-in clientId to the shown userId;
                // getAddContactsMessage handles a reply bean.
                ProxyUtils.getHttpProxy().addContactsMessage(this, "" + clientId, "" + userId);
                break;
        }
    }

    protected void getAddContactsMessage(BaseBean bean) {
        // Status 0 is success: toast "request sent" and close the screen. Any other status shows
        // the failure toast and keeps the screen open.
        if (bean.getStatus() == 0) {
            ToastUtils.showShort("好友申请发送成功");
            finish();
        } else {
            ToastUtils.showShort("添加失败");
        }

    }
}
