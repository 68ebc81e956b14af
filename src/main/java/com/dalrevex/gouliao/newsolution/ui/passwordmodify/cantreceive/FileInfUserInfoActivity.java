/*
 * Gathers a user's details and forwards them to the next step of a password change. Names and
 * login numbers come in through the intent in initBundle. The user types a group name, a contact
 * mobile and a contact name, picks a date in ChangeTimeDialog and picks a city and county in
 * SelectCityActivity, whose result comes back in onActivityResult. nextStepClick runs checkData
 * and either shows the first failing message or opens CompleteFillInfoActivity with all values in
 * a Bundle.
 */
package com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.dialog.ChangeTimeDialog;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.ui.passwordmodify.cantreceive.complete.CompleteFillInfoActivity;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;

import java.util.Calendar;

public class FileInfUserInfoActivity extends BaseExtActivity {


    @BindView(R.id.edit_group_name)
    EditText mEditGroupName;
    @BindView(R.id.edit_contact_mobile)
    EditText mEditContactMobile;
    @BindView(R.id.edit_contact_name)
    EditText mEditContactName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Set only in onActivityResult, as city and county joined by two tabs, and read by
     * nextStepClick as the "area" value.
     */
    private String mSelectCityAndCounty;


    /**
     * Created once in initComponent and never updated, so the date dialog always starts at the
     * moment the screen was set up.
     */
    private Calendar mCalendar;
    private String mUserName;
    private String mOldMobile;

    private String mNewMobile;

    private static final int SELECT_CITY_REQUEST_CODE = 1001;

    @OnClick(R.id.llyt_select_time)
    void selectTimeClick() {
        // initChangeTimeDialog has already shown the dialog when the listener is attached, so the
        // date label changes only through this listener.
        initChangeTimeDialog().setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // Year, month and day are joined with hyphens as given; no zero padding is added
                // here.
                mTvTime.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.llyt_select_address)
    void selectAddressClick() {
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, SELECT_CITY_REQUEST_CODE);
    }


    @OnClick(R.id.tv_next_step)
    void nextStepClick() {
        // checkData returns an empty string only when every check passes, so an empty message
        // means proceed.
        String msg = checkData();
        if (StringUtils.checkEmpty(msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", mUserName);
            bundle.putString("loginName", mNewMobile);
            bundle.putString("oldLoginName", mOldMobile);
            // idCard is always sent as an empty string; this screen collects no value for it.
            bundle.putString("idCard", "");
            bundle.putString("groupName", mEditGroupName.getText().toString().trim());
            bundle.putString("friendCode", mEditContactMobile.getText().toString().trim());
            bundle.putString("friendName", mEditContactName.getText().toString().trim());
            bundle.putString("registerTime", mTvTime.getText().toString().trim());
            // The area string uses the tab-separated form built in onActivityResult, not the
            // label's text.
            bundle.putString("area", mSelectCityAndCounty);


            IntentUtils.showActivity(this, CompleteFillInfoActivity.class, bundle);
            return;
        }
        // Runs only on a failed check: the message is shown and no activity is started.
        baseShowMessage(msg);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_pwd_person_info_aty);
    }

    @Override
    public void initComponent() {
        // Fixes the current time as the dialog's starting date before the base class sets up the
        // screen.
        mCalendar = Calendar.getInstance();
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(this);
        // Calendar.MONTH counts from zero, so January, stored as 0, is passed as "1".
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1), String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so an earlier address choice stays in place.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case SELECT_CITY_REQUEST_CODE:
                    if (bundle != null) {
                        // Missing keys default to "", so a city of "A" with no county gives "A"
                        // followed by two tabs.
                        String city = bundle.getString("EXTRA_SELECT_CITY", "");
                        String conty = bundle.getString("EXTRA_SELECT_COUNTY", "");
                        mSelectCityAndCounty = city + "\t\t" + conty;
                        mTvAddress.setText(mSelectCityAndCounty);
                    }
                    break;
                default:
                    break;
            }
        }
        // The base class is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Values are read from the launching intent, not from the bundle parameter.
        mUserName = getIntent().getStringExtra("userName");
        mNewMobile = getIntent().getStringExtra("loginName");
        mOldMobile = getIntent().getStringExtra("oldLoginName");
    }

    private String checkData() {
        String groupName = mEditGroupName.getText().toString().trim();
        String contactMobile = mEditContactMobile.getText().toString().trim();
        String contactName = mEditContactName.getText().toString().trim();
        // Checks run in a fixed order and only the first failure's message is returned: with an
        // empty group name, the first message comes back whatever the other fields hold. The time
        // and address checks compare each label's text with a fixed literal.
        return StringUtils.checkEmpty(groupName) ? "请填写至少一个您所在的项目部名称" :
                StringUtils.checkEmpty(contactMobile) ? "请填写至少一个您的好友手机号码" :
                        StringUtils.checkEmpty(contactName) ? "请填写至少一个您的好友昵称" :
                                mTvTime.getText().equals("请选择时间") ? "请选择时间" :
                                        mTvAddress.getText().equals("请选择地点") ? "请选择地点" :
                                                "";
    }


}
