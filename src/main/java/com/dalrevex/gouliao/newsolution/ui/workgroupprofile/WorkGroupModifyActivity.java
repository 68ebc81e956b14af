/*
 * Lets the user edit a work group's name, avatar and address, then posts the changes to the
 * server. initComponent fills the form from intent extras. Tapping the avatar opens an image
 * picker whose pick is cropped to a square and shown. Tapping the address icon opens a city picker
 * whose city and county replace the stored ones. Submit validates the name and detailed address,
 * then uploads the cropped image path together with the form fields and finishes with RESULT_OK on
 * success. The fields city, conty and mPicPath carry state from onActivityResult to submit.
 */
package com.dalrevex.gouliao.newsolution.ui.workgroupprofile;

import com.dalrevex.gouliao.BuildConfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.crop.Crop;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.InputCommonEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageAndPostHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.selectcity.SelectCityActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Description: 工作组资料修改
 */
public class WorkGroupModifyActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Keys of the extras read in initComponent to prefill the form.
     */
    public static final String EXTRA_TRANS_GROUP_NAME_KEY = "EXTRA_TRANS_GROUP_NAME_KEY";
    public static final String EXTRA_TRANS_GROUP_ID_KEY = "EXTRA_TRANS_GROUP_ID";
    public static final String EXTRA_TRANS_USER_ID_KEY = "EXTRA_TRANS_USER_ID_KEY";
    public static final String EXTRA_TRANS_GROUP_IMAGE = "EXTRA_TRANS_GROUP_IMAGE";
    public static final String EXTRA_RESULT_GROUP_NAME = "EXTRA_RESULT_WORKGROUPMODIFY";
    public static final String EXTRA_RESULT_URI = "EXTRA_RESULT_URI";

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.icedit_work_group_name)
    InputCommonEditText mICEditWorkGroupName;
    @BindView(R.id.civ_avatar)
    ImageView mCIvAvatar;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;
    private WindowManager mWindowManager;

    private String mGroupId;
    private int mClientId;
    private final int GET_CROP_IMAGE_URI = 1;
    private Bitmap mUploadPhotoBitmap;
    private Uri mUri;
    /**
     * Crop theme passed to Crop.of in beginCrop.
     */
    private int mCropStyle = R.style.CircleCropTheme;
    /**
     * Path of the last successful crop. It stays empty until handleCrop succeeds and is the image
     * path handed to the uploader in submit.
     */
    private String mPicPath = "";

    private String groupId = "";
    /**
     * City and county start from extras, are replaced by the city picker and are sent in submit as
     * city and district.
     */
    private String city, conty, defaultAddress;


    @OnClick(R.id.iv_address)
    void addressSelected() {
        // Request code 10003 matches the branch in onActivityResult that reads the chosen city and
        // county.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, 10003);

    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_modify);
    }

    @Override
    public void initComponent() {
        mWindowManager = getWindowManager();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String getData = bundle.getString(EXTRA_TRANS_GROUP_NAME_KEY);
            mICEditWorkGroupName.setText(getData);
            // submit sends this id, not the one read under "groupId", as groupMsgId.
            mGroupId = bundle.getString(EXTRA_TRANS_GROUP_ID_KEY);
            mClientId = bundle.getInt(EXTRA_TRANS_USER_ID_KEY);
            String groupImage = bundle.getString(EXTRA_TRANS_GROUP_IMAGE);
            groupId = bundle.getString("groupId");
            city=bundle.getString("city");
            conty=bundle.getString("district");
            defaultAddress=bundle.getString("address");
            // The initial display uses a space separator, while a city picked later is shown with
            // two tabs.
            mTvAddress.setText(city + " " + conty);
            mEditAddressDetail.setText(defaultAddress);
            // The stored image value is first converted to an avatar URL, then loaded into the
            // round avatar view.
            ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(groupImage), mCIvAvatar);
            super.initComponent();
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Avatar and submit clicks go through onClick here, while the address icon is wired by the
        // view binder.
        mCIvAvatar.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                String strMsg = checkData();
                // An empty message from checkData means every check passed.
                if ("".equals(strMsg)) {
                    submit();
                } else {
                    baseShowMessage(strMsg);
                }
                break;
            case R.id.civ_avatar:
                // onActivityResult expects the picked paths back under request code 10002.
                ImageSelectorHelper.getInstance(WorkGroupModifyActivity.this).executeSingleImage();
                break;
        }
    }

    /**
     * RESULT_OK results and crop errors are handled; cancelled picks and crops are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked first, so picker and crop results only run on RESULT_OK, and
        // crop errors take their own branch.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    // The crop result started from beginCrop.
                    case Crop.REQUEST_CROP:
                        handleCrop(resultCode, data);
                        break;
                    case 10002: {
                        // Only the first selected path is used. For ["/a.jpg", "/b.jpg"], only
                        // /a.jpg is cropped.
                        ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                        File file = new File(resultList.get(0));
                        beginCrop(Uri.fromFile(file));
                        break;
                    }
                    case 10003:
                        Bundle bundle = data.getExtras();
                        if(bundle!=null) {
                            city = bundle.getString("EXTRA_SELECT_CITY", "");
                            conty = bundle.getString("EXTRA_SELECT_COUNTY", "");
                            // The old detail address no longer fits the new city, so it is cleared
                            // and focus moves there for re-entry.
                            mTvAddress.setText(city + "\t\t" + conty);
                            mEditAddressDetail.setText("");
                            mEditAddressDetail.setFocusableInTouchMode(true);
                            mEditAddressDetail.setFocusable(true);
                            mEditAddressDetail.requestFocus();
                        }

                        break;
                    default:
                        break;
                }
                break;
            }
            // A failed crop returns Crop.RESULT_ERROR rather than RESULT_OK, so it is caught here
            // and handleCrop shows the error text.
            case Crop.RESULT_ERROR:
                if (requestCode == Crop.REQUEST_CROP) {
                    handleCrop(resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first failing message, or "" when the form is valid. The name is checked before
     * the detail address.
     */
    private String checkData() {
        String strMsg = "";
        String workGroupName = mICEditWorkGroupName.getText();
        // The name is compared untrimmed, while the detail address is trimmed. A name of "  "
        // passes, but an address of "  " fails.
        if ((workGroupName == null) || ("").equals(workGroupName)) {
            strMsg = "请填写项目部名称";
        } else if ((("").equals(mEditAddressDetail.getText().toString().trim()))) {
            strMsg = "请输入详细地址";
            mEditAddressDetail.setFocusableInTouchMode(true);
            mEditAddressDetail.setFocusable(true);
            mEditAddressDetail.requestFocus();
        }

        return strMsg;
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            mUri = Crop.getOutput(result);
            mPicPath = mUri.getPath();
            // ImageView ignores a URI equal to its current one, so clearing it first forces the
            // new crop to be drawn.
            mCIvAvatar.setImageURI(null);
            mCIvAvatar.setImageURI(mUri);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 待裁剪图片的uri
     */
    private void beginCrop(Uri source) {
        if (source == null) {
            Logger.e("uri is null");
        }
        Date date = new Date();
        // The file name comes from the current time plus ".jpg", so each crop writes a new file in
        // the cache directory.
        String fileName = PictureUtil.mDateFormat.format(date);
        fileName += ".jpg";
        //裁剪后保存到文件中
        File file = new File(Constant.CROP_CACHE_IMAGE);
        // The crop cache directory is created on first use so the destination file can be written.
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri destination = Uri.fromFile(new File(Constant.CROP_CACHE_IMAGE, fileName));
        // The crop is locked to a 1:1 aspect with output capped at 1200x1600. Its result returns
        // under Crop.REQUEST_CROP.
        Crop.of(source, destination, mCropStyle)
                .withMaxSize(1200, 1600)
                .withAspect(1, 1)
                .start(this);
    }

    private void submit() {
        UploadImageAndPostHelper uploadImageHelper = new UploadImageAndPostHelper(this,
                BuildConfig.SERVER + "/web-1.0/app/appActions/updateGroupMsg", "fileImg");
        HashMap<String, String> params = new HashMap<>();
        // The user id is sent as a decimal string, and the detail address is trimmed as in
        // checkData.
        params.put("groupCreateUId", String.valueOf(mClientId));
        params.put("groupMsgId", mGroupId);
        params.put("groupName", mICEditWorkGroupName.getText());
        params.put("address", mEditAddressDetail.getText().toString().trim());
        // The province is always sent empty. Only city and district come from the picker.
        params.put("province", "");
        params.put("city", city);
        params.put("district", conty);

        uploadImageHelper.setRequestParams(params);
        // Sends the cropped image path, or "" if no crop succeeded, together with the form fields
        // in one request.
        uploadImageHelper.uploadImage(mPicPath, new UploadImageAndPostHelper.UploadImageListener() {
            @Override
            public void onSuccess(String json) {
                // The success result carries no extras. The caller only learns that the update
                // succeeded.
                Intent intent = new Intent();

                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure() {
                // On failure the avatar image is cleared and the default avatar drawable is set as
                // its background.
                mCIvAvatar.setImageURI(null);
                mCIvAvatar.setBackgroundResource(R.drawable.ic_user_default_avatar);

                ToastUtils.showShort("修改失败");
            }
        });
    }
}
