/*
 * Screen for writing a memo, or editing one when the intent flag EXTRA_TRANS_OPERATE_TYPE is set:
 * text content, up to nine photos, share recipients and reminder settings. In update mode,
 * initComponent requests the memo by id, and getData fills the form from the returned MemoDetail.
 * Picks from the image selector, the share-person screen and the date screen arrive through
 * onActivityResult and are stored in resultList, mCurrentSelectedClient/strApprover and time.
 * Toggle listeners keep isRemind and remindUserType current, while the reminder channel is read
 * from the checkboxes at submit time. submit builds the request parameters and file list and hands
 * them to UploadImageAndPostHelper, finishing with RESULT_OK on success.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import com.dalrevex.gouliao.BuildConfig;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.alrilin.shinelibrary.utils.RuleCheckUtils;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MemoDetail;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageAndPostHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.other.CarbonCopySelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备忘录创建
 */
public class MemoCreateActivity extends BaseExtActivity implements View.OnClickListener {

    public static final String EXTRA_MEMO_MAIN_TRANS_DATA = "EXTRA_MEMO_MAIN_TRANS_DATA";

    private int clientId;
    private String groupId;
    /**
     * Request code for the share-person screen; its result is handled in the
     * SELECT_SHARE_PERSON_REQUEST_CODE branch of onActivityResult.
     */
    private static final int SELECT_SHARE_PERSON_REQUEST_CODE = 1;
    private final int GET_CROP_IMAGE_URI = 0;

    private MemoUploadPhotoAdapter mMemoUploadPhotoAdapter;

    /**
     * Backing list of the photo grid adapter. Both onActivityResult and initImageList insert new
     * items at index 0.
     */
    private List<PicItem> mUploadPhotoList;


    @BindView(R.id.gv_memo_upload_photo)
    MyGridView mGvMemoUploadPhoto;
    @BindView(R.id.gv_share_person)
    MyGridViewDisableScroll mGvSharePerson;

    @BindView(R.id.iv_share_person_select)
    ImageView mIvSharePersonSelect;//选择分享人

    @BindView(R.id.tglBtn_timed_reminder)
    ToggleButton mTglBtnTimedReminder;//定时提醒开关

    @BindView(R.id.rlyt_timed_reminder_detail)
    RelativeLayout mRlytTimedReminderDetail;//定时提醒主界面

    @BindView(R.id.item_reminder_time)
    CommonItem mItemReminderTime;//提醒时间

    @BindView(R.id.rbtn_all_owner)
    RadioButton mRbtnAllOwner;//全体成员
    @BindView(R.id.rbtn_my_self)
    RadioButton mRbtnMySelf;//自己
    @BindView(R.id.rbtn_msg)
    CheckBox mRbtnMsg;//短消息
    @BindView(R.id.rbtn_sms)
    CheckBox mRbtnSms;//短信

    @BindView(R.id.edit_memo_content)
    EditText mEditMemoContent;//备忘录详情
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;//提交

    @BindView(R.id.separated_five)
    View mSeparatedFive;

    @BindView(R.id.tvAccount)
    TextView tvAccount;
    /**
     * Photo paths currently chosen: local file paths, "http" URLs, and in update mode the
     * server-relative paths of loaded images. submit filters this list down to the files it
     * actually uploads.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Comma-joined client ids of the share recipients, e.g. ids 12 and 34 give "12,34". Empty
     * string when nobody is selected; sent as shareClientIds.
     */
    private String strApprover = "";
    private String isRemind = "0";//0,提醒；1不提醒 默认提醒
    private String time = "";//提醒时间
    private String remindUserType = "1";//提醒对象，0：自己，1.全体成员 默认全体成员
    /**
     * Holds only the value loaded in update mode, used by getData to restore the checkboxes.
     * submit calls getRemindType instead of reading this field.
     */
    private String remindType = "0";//提醒类型——短消息：0 短信：1 短消息+短信:2
    /**
     * Same list instance handed to mCarbonCopyAdapter in initComponent. Later changes mutate this
     * list and call notifyDataSetChanged rather than calling setDatas again.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mCurrentSelectedClient = new ArrayList<>();//选中人员列表
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;
    private WindowManager mWindowManager;


    private static final int SELECT_DATE_REQUEST_CODE = 3;//选择提醒时间RequestCode
    public static final String EXTRA_TRANS_OPERATE_TYPE = "EXTRA_TRANS_OPERATE_TYPE";//传递操作类型
    public static final String EXTRA_TRANS_MEMO_ID = "EXTRA_TRANS_MEMO_ID";//传递备忘录ID
    /**
     * Decides the post URL (updateMemo instead of addMemo), whether memoId is sent, and whether
     * the adapter's bitmaps are added to the upload files.
     */
    private boolean mIsUpdate;//是否更新备忘录信息
    private String mMemoId;//备忘录ID
    /**
     * Server-relative paths of images already attached to the memo. submit skips these when adding
     * local files, and onRemove drops an entry when the user deletes that image.
     */
    private ArrayList<String> mUpdatePhotoList = new ArrayList<>();//更新模式下的图片列表（相对路径）

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_create);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The logged-in user's client id, sent as clientId on submit.
        clientId = getUser_2().getClientId();
        groupId = getIntent().getStringExtra("groupId");
        //Step 1 是否进行更新模式
        mIsUpdate = getIntent().getBooleanExtra(EXTRA_TRANS_OPERATE_TYPE, false);
        if (mIsUpdate) {
            mMemoId = getIntent().getStringExtra(EXTRA_TRANS_MEMO_ID);
            // Only asks the proxy for the memo. Filling the form happens in getData, which relies
            // on the photo list and both adapters created in steps 2 and 3 below.
            loadMemoData(mMemoId);
        }
        mWindowManager = getWindowManager();


        //Step 2 添加图片列表的适配器--start
        mUploadPhotoList = new ArrayList<>();//传输的图片地址列表
        mMemoUploadPhotoAdapter = new MemoUploadPhotoAdapter(this, mUploadPhotoList);
        mMemoUploadPhotoAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Opens multi-image selection with a limit of 9, passing resultList along with the
                // request.
                ImageSelectorHelper.getInstance(MemoCreateActivity.this).executeMultiImage(9, resultList);
            }
        });
        mMemoUploadPhotoAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String picUrl) {
                //删除列表中的标记，以便于排除不必要的上传
                if (resultList.contains(picUrl))
                    resultList.remove(picUrl);
                // Removing the path from both lists keeps a deleted local image out of the
                // uploaded files and stops a deleted server image from being treated as kept.
                if (mUpdatePhotoList.contains(picUrl))
                    mUpdatePhotoList.remove(picUrl);
            }
        });
        mGvMemoUploadPhoto.setAdapter(mMemoUploadPhotoAdapter);
        //Step 2 添加图片列表的适配器--end


        //Step 3 分享人列表适配器--start
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(
                getBaseContext(), R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                RelativeLayout relative_app = (RelativeLayout) helper.getView(R.id.relative_app);
                // Forced visible on every bind, so a reused row never keeps an earlier visibility.
                relative_app.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_approver, item.getUserName());
                ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                // The avatar URL comes from the entry's img value through ImageSizeConvertHelper.
                ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar);
            }
        };
        mCarbonCopyAdapter.setDatas(mCurrentSelectedClient);
        mGvSharePerson.setAdapter(mCarbonCopyAdapter);
        // The list is normally empty at this point; getData and onActivityResult fill it later.
        mCarbonCopyAdapter.notifyDataSetChanged();
        //Step 3 分享人列表适配器--end
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        mEditMemoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows 200 minus the current length, e.g. 35 characters typed shows "165". It
                // reads the EditText rather than s, which holds the same text.
                tvAccount.setText(String.valueOf(200 - mEditMemoContent.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvSharePersonSelect.setOnClickListener(this);//跳转与分享人关联界面
        mItemReminderTime.setOnClickListener(this);
        //提醒开关
        mTglBtnTimedReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means remind ("0") and unchecked means no reminder ("1"), matching the
                // value sent as isRemind.
                if (isChecked) {
                    //提醒
                    isRemind = "0";
                } else {
                    //不提醒
                    isRemind = "1";
                }
            }
        });
        mBtnSubmit.setOnClickListener(this);

        // remindUserType follows only mRbtnAllOwner: checked gives "1" (all members), unchecked
        // gives "0" (self). mRbtnMySelf has no listener of its own.
        mRbtnAllOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //全体成员
                    remindUserType = "1";
                } else {
                    //自己
                    remindUserType = "0";
                }
            }
        });
    }

    /**
     * Maps the two checkboxes to a code: both checked gives "2", only mRbtnMsg gives "0", only
     * mRbtnSms gives "1". With neither checked it returns null, which submit rejects.
     */
    private String getRemindType() {
        String remindType = null;
        if (mRbtnSms.isChecked() && mRbtnMsg.isChecked()) {
            //全部提醒
            remindType = "2";
        } else if (mRbtnMsg.isChecked()) {
            //短消息提醒
            remindType = "0";
        } else if (mRbtnSms.isChecked()) {
            //短信提醒
            remindType = "1";
        }
        return remindType;
    }

    /**
     * 监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                //Step1 检查输入的内容是否合法
                try {
                    // checkEmpty throws with the given message when the content is empty. The
                    // catch shows that message as a toast, and submit is never reached.
                    RuleCheckUtils.checkEmpty(mEditMemoContent.getText().toString(), "请输入内容");
                    submit();
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                    e.printStackTrace();
                }

                break;
            case R.id.iv_share_person_select:
                Intent intent = new Intent();
                intent.setClass(this, CarbonCopySelectActivity.class);
                intent.putExtra("EXTRA_VIEW_TIP", "请选择共享人：");
                intent.putExtra("EXTRA_VIEW_TITLE", "选择共享人");
                // The current selection goes to the picker. The new selection comes back under
                // EXTRA_SELECT_MULTIPLE_PERSON.
                intent.putExtra("EXTRA_TRANS_MULTIPLE_PERSON", mCurrentSelectedClient);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, SELECT_SHARE_PERSON_REQUEST_CODE);
                break;
            case R.id.item_reminder_time:
                //选择提醒时间
                Intent selectTimeIntent = new Intent();
                selectTimeIntent.setClass(this, MemoSelecteDateActivity.class);
                // The current reminder time is passed in, and may be empty. The chosen value
                // returns as EXTRA_SELECT_VALUE_STRING.
                selectTimeIntent.putExtra("EXTRA_TRANS_TIME", time);
                selectTimeIntent.putExtra("WebViewCommonActivity", "MemoCateActivity");
                startActivityForResult(selectTimeIntent, SELECT_DATE_REQUEST_CODE);
                break;
        }
    }

    private void loadMemoData(String mMemoId) {
        // Issues the lookup for this memo id through the shared HTTP proxy, with this activity as
        // the first argument.
        ProxyUtils.getHttpProxy().findMemo(this, mMemoId);
    }
    protected void getData(MemoDetail memoDetail){
        // Restores the form from a loaded memo. Assigning isRemind here and checking the toggle
        // below both set the same value.
        MemoDetail.ResultObjectBean.MemoBean extraData = memoDetail.getResultObject().getMemo();
        isRemind = extraData.getIsRemind();
        time = extraData.getTimeString();
        mEditMemoContent.setText(extraData.getContent());
        mItemReminderTime.setValueText(time);
        initImageList(memoDetail.getResultObject().getImgList());
        List<LoginUser.ResultObjectEntity.ClientEntity> extraClientList = memoDetail.getResultObject().getClientList();
        StringBuilder tempBuilder = new StringBuilder();
        // Appends without clearing, so the loaded recipients are added to whatever the list
        // already holds.
        for (LoginUser.ResultObjectEntity.ClientEntity item : extraClientList) {
            tempBuilder.append(item.getClientId()).append(",");
            mCurrentSelectedClient.add(item);
        }
        // Only when at least one recipient was loaded: the trailing comma is cut, e.g. "12,34,"
        // becomes "12,34".
        if (!TextUtils.isEmpty(tempBuilder)) {
            mCarbonCopyAdapter.notifyDataSetChanged();
            strApprover = tempBuilder.substring(0, tempBuilder.length() - 1);
        }
        // Reminder options are restored only when the memo has a reminder. Checking the radio
        // buttons fires the mRbtnAllOwner listener, which rewrites remindUserType with the same
        // value.
        if ("0".equals(isRemind)) {
            mTglBtnTimedReminder.setChecked(true);
            remindUserType = extraData.getRemindUserType();
            remindType = extraData.getRemindType();
            if (remindUserType.equals("0")) {
                mRbtnMySelf.setChecked(true);
            } else {
                mRbtnAllOwner.setChecked(true);
            }
            // "0" checks message only. Any other value checks SMS, and also message when it is
            // "2"; e.g. "1" gives SMS only.
            if (remindType.equals("0")) {
                mRbtnMsg.setChecked(true);
            } else {
                mRbtnSms.setChecked(true);
                mRbtnMsg.setChecked("2".equals(remindType));
            }
        }
    }

    /**
     * 初始化显示图片列表
     */
    private void initImageList(List<MemoDetail.ResultObjectBean.ImgListBean> imageList) {
        // A null list adds nothing. Each image is recorded as a relative path in both tracking
        // lists and shown with a null local path.
        if (imageList != null) {
            for (MemoDetail.ResultObjectBean.ImgListBean item : imageList) {
                //使用相对路径
                PicItem picItem = new PicItem(System.currentTimeMillis(), item.getImg(), null);
                mUpdatePhotoList.add(item.getImg());
                resultList.add(item.getImg());
                // Inserting at index 0 shows the images in reverse of the server order.
                mUploadPhotoList.add(0, picItem);
            }
            // Setting the adapter again makes the grid redraw with the added items.
            mGvMemoUploadPhoto.setAdapter(mMemoUploadPhotoAdapter);
        }
    }

    /**
     * 相册选择、分享人选择和提醒时间选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Results other than RESULT_OK are ignored. On RESULT_OK the code expects data and its
        // extras to be present.
        if (RESULT_OK == resultCode) {
            bundle = data.getExtras();
            if (requestCode == 10002) {//图片浏览界面返回
                mUploadPhotoList.clear();
                //获取已选的图片列表
                resultList = bundle.getStringArrayList("select_result");
                String path;
                for (String item : resultList) {
                    //筛选出本地图片，网络图片和空路径不设置本地路径
                    if (!item.isEmpty() && !"http".equals(item.substring(0, 4))) {
                        path = item;
                    } else {
                        path = null;
                    }
                    PicItem picItem = new PicItem(System.currentTimeMillis(), item, path);
                    // At most 9 items are kept. Since each goes to index 0, the grid shows them in
                    // reverse of the returned order.
                    if (mUploadPhotoList.size() < 9) {
                        mUploadPhotoList.add(0, picItem);
                    }
                }
                mMemoUploadPhotoAdapter.setDatas(mUploadPhotoList);
            } else if (requestCode == SELECT_SHARE_PERSON_REQUEST_CODE) {//选择分享人
                // The old selection is discarded first, so an empty result leaves no recipients
                // and strApprover stays "".
                mCurrentSelectedClient.clear();
                strApprover = "";
                @SuppressWarnings("unchecked")
                ArrayList<LoginUser.ResultObjectEntity.ClientEntity> clientEntityArrayList =
                        (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) bundle.getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");
                if (clientEntityArrayList.size() != 0) {
                    StringBuilder tempBuilder = new StringBuilder();
                    for (LoginUser.ResultObjectEntity.ClientEntity item : clientEntityArrayList) {
                        tempBuilder.append(item.getClientId()).append(",");
                        mCurrentSelectedClient.add(item);
                    }
                    mCarbonCopyAdapter.notifyDataSetChanged();
                    strApprover = tempBuilder.substring(0, tempBuilder.length() - 1);
                }
            } else if (requestCode == SELECT_DATE_REQUEST_CODE) {
                //获取选中的时间
                time = bundle.getString("EXTRA_SELECT_VALUE_STRING");
                // The chosen time is shown on the item and later sent as remindTime.
                mItemReminderTime.setValueText(time);
            }
        }
    }

    /**
     * 使用封装的UploadImageHelper处理图片上传
     */
    private void submit() {
        // Address is the build's SERVER value plus the add path, replaced by the update path in
        // update mode.
        String postUrl = BuildConfig.SERVER + "/web-1.0/app/appActions/addMemo";

        if (mIsUpdate) {//更新操作
            postUrl = BuildConfig.SERVER + "/web-1.0/app/appActions/updateMemo";
        }
        final UploadImageAndPostHelper uploadImageHelper = new UploadImageAndPostHelper(MemoCreateActivity.this, postUrl, "fileImg");
        //添加提交字段
        HashMap<String, String> param = new HashMap<>();
        param.put("clientId", clientId + "");
        param.put("groupId", groupId);
        param.put("content", mEditMemoContent.getText().toString());
        param.put("shareClientIds", strApprover);
        param.put("isRemind", isRemind);//0：备忘录提醒，1：不提醒
        // Sent as-is, which is "" if no time was ever picked.
        param.put("remindTime", time);
        param.put("remindUserType", remindUserType);
        param.put("remindType", getRemindType());
        // getRemindType() is called again here. A null result throws, so onClick shows the message,
        // the screen stays open and no request is sent.
        if (TextUtils.isEmpty(getRemindType())) {
            throw new IllegalArgumentException("请设置提醒方式");
        } else {
            if (mIsUpdate) {
                // memoId is sent only when updating; the add request carries no id.
                param.put("memoId", mMemoId);
            }
            uploadImageHelper.setRequestParams(param);

            //上传的图片
            ArrayList<String> files = new ArrayList<>();
            if (mIsUpdate) {//更新模式下加入适配器中保存的图片
                // In update mode, every bitmap the adapter holds is written to a file under
                // Constant.UPLOAD_CACHE_IMAGE, and that path is uploaded.
                for (Bitmap bit : mMemoUploadPhotoAdapter.getBitmapList().values()) {
                    String picPath = BitmapUtil.outputPicturePath(bit, Constant.UPLOAD_CACHE_IMAGE);
                    files.add(picPath);
                }
            }
            //添加额外的图片
            for (int i = 0; i < resultList.size(); i++) {
                String item = resultList.get(i);
                // Only local picks are added: "http" URLs and paths loaded from the memo are
                // skipped. E.g. loaded "upload/a.jpg" is skipped, while "/sdcard/b.jpg" is added.
                if (!"http".equals(item.substring(0, 4)) && !mUpdatePhotoList.contains(item)) {
                    files.add(item);
                }
            }
            uploadImageHelper.uploadImage(files, new UploadImageAndPostHelper.UploadImageListener() {
                @Override
                public void onSuccess(String json) {


                    if (mIsUpdate) {
                        ToastUtils.showShort("更新成功");
                    } else {
                        ToastUtils.showShort("添加成功");
                    }

                    // Reports RESULT_OK to the caller before closing the screen.
                    setResult(RESULT_OK);
                    finish();

                }

                @Override
                public void onFailure() {
                    // Failure only shows a toast, so the screen and its inputs stay for another
                    // attempt.
                    if (mIsUpdate) {
                        ToastUtils.showShort("更新失败");
                    } else {
                        ToastUtils.showShort("添加失败");
                    }
                }
            });
        }
    }
}
