/*
 * Shows one memo's details, fetched by id, and lets its creator delete it or open it for editing.
 * initComponent reads the memo id and group id from the Intent extras, and asyncRetrive requests
 * the memo with that id. getData then fills the author, content, reminder time, shared-person
 * grid, photo grid and reminder options from a MemoDetail. Reminder rows start hidden and their
 * radio buttons disabled, so they only display state. Deleting goes through a confirmation dialog
 * and deleteMemo, and getResult closes the screen with RESULT_OK on status 0; editing hands off to
 * MemoCreateActivity and closes this screen.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.service.entity.LoginUser;
import com.dalrevex.gouliao.common.service.entity.MemoDetail;
import com.dalrevex.gouliao.common.ui.dialog.ContactDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridViewDisableScroll;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class MemoDetailActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.civ_avatar)
    CircleImageView         mCIvAvatar;
    @BindView(R.id.tv_memo_user_name)
    TextView                mTvMemoUserName;
    @BindView(R.id.tv_memo_content)
    TextView                mTvMemoContent;
    @BindView(R.id.gv_memo_upload_photo)
    GridView                mGvMemoUploadPhoto;
    @BindView(R.id.gv_share_person)
    MyGridViewDisableScroll mGvSharePerson;
    @BindView(R.id.item_reminder_time)
    CommonItem              mItemReminderTime;
    @BindView(R.id.rbtn_all_owner)
    RadioButton             mRbtnAllOwner;
    @BindView(R.id.rbtn_my_self)
    RadioButton             mRbtnMySelf;
    @BindView(R.id.rbtn_msg)
    RadioButton             mRbtnMsg;
    @BindView(R.id.rbtn_sms)
    RadioButton             mRbtnSms;
    @BindView(R.id.iv_memo_del)
    ImageView               mIvMemoDel;
    @BindView(R.id.iv_memo_edit)
    ImageView               mIvMemoEdit;
    @BindView(R.id.rlyt_reminder_person)
    RelativeLayout          mRlytReminderPerson;
    @BindView(R.id.rlyt_reminder_way)
    RelativeLayout          mRlytReminderWay;
    @BindView(R.id.rlyt_timed_reminder_detail)
    RelativeLayout          mRlytTimedReminderDetail;
    @BindView(R.id.view_line_three)
    View                    mViewLineThree;
    @BindView(R.id.rlyt_bottom_operate)
    RelativeLayout          mRlytBottomOperate;
    @BindView(R.id.iv_dotted_line)
    View                    mIvDottedLine;

    /**
     * Backing list handed to mMemoPhotoAdapter. Both this list and the adapter stay null when the
     * memo has no image list.
     */
    private List<PicItem>                               mUploadPhotoList;
    private MemoPhotoAdapter                            mMemoPhotoAdapter;
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mSharePersonAdapter;

    private ContactDialog mContactDialog;

    /**
     * Read from the launching Intent. Each is null if there were no extras or the key is absent.
     * They are used by the fetch, the delete and the edit hand-off.
     */
    private String memoId;
    private String groupId;


    @Override
    public void initListener() {
        mIvMemoDel.setOnClickListener(this);
        mIvMemoEdit.setOnClickListener(this);
        // Tapping a photo opens PhotoActivity with every photo's URL, in adapter order, under
        // "list" and the tapped index under "pos". For example, tapping the third of five photos
        // passes five URLs and pos 2.
        mGvMemoUploadPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PicItem> list = mMemoPhotoAdapter.getDatas();
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    imgs.add(list.get(i).getUrl());
                }
                Intent intent = new Intent();
                intent.putExtra("list", imgs);
                intent.putExtra("pos", position);
                intent.setClass(MemoDetailActivity.this, PhotoActivity.class);
                startActivity(intent);
            }
        });


    }


    @Override
    public void setRootView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_memo_detail);

    }


    @Override
    public void initComponent() {
        super.initComponent();
        initBundleData();
        // These rows stay hidden unless getData sees isRemind equal to "0".
        mRlytReminderPerson.setVisibility(View.GONE);
        mRlytReminderWay.setVisibility(View.GONE);
        mRlytTimedReminderDetail.setVisibility(View.GONE);
        mViewLineThree.setVisibility(View.GONE);
        // Disabled so the user cannot change the reminder options; getData only sets their checked
        // state.
        mRbtnAllOwner.setEnabled(false);
        mRbtnMySelf.setEnabled(false);
        mRbtnMsg.setEnabled(false);
        mRbtnSms.setEnabled(false);

    }

    @Override
    protected View getHeaderView() {
        // Supplies the rlyt_header view to BaseExtActivity.
        return findViewById(R.id.rlyt_header);
    }

    /**
     * A null list leaves the grid without an adapter. Each cell shows the user's name and an
     * avatar loaded from the avatar-sized URL.
     */
    private void initSharePersonList(List<LoginUser.ResultObjectEntity.ClientEntity> sharePersonList) {
        if (sharePersonList != null) {
            mSharePersonAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(getBaseContext(), R.layout.item_approver) {
                @Override
                public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                    helper.setText(R.id.tv_approver, item.getUserName());
                    ImageView ivAvatar = (ImageView) helper.getView(R.id.iv_avatar);
                    ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), ivAvatar);
                }
            };

            mSharePersonAdapter.setDatas(sharePersonList);
            mGvSharePerson.setAdapter(mSharePersonAdapter);
            mSharePersonAdapter.notifyDataSetChanged();
        }
    }


    
    private void initImageList(List<MemoDetail.ResultObjectBean.ImgListBean> imageList) {
        // The dotted line is shown only when the list has at least one image; a null or empty list
        // hides it.
        if (imageList == null) {
            mIvDottedLine.setVisibility(View.GONE);
        } else {
            if (imageList.size() == 0) {
                mIvDottedLine.setVisibility(View.GONE);
            } else {
                mIvDottedLine.setVisibility(View.VISIBLE);
            }

            // A new list and adapter are created on every call, so a repeated getData replaces the
            // earlier photos instead of appending to them.
            mUploadPhotoList = new ArrayList<>();
            mMemoPhotoAdapter = new MemoPhotoAdapter(this, mUploadPhotoList);
            mGvMemoUploadPhoto.setAdapter(mMemoPhotoAdapter);

            for (MemoDetail.ResultObjectBean.ImgListBean imgListBean : imageList) {
                PicItem picItem = new PicItem(System.currentTimeMillis(), imgListBean.getImg(), null);
                // Inserting at index 0 reverses the server order. Images A, B, C end up as C, B,
                // A, both in the grid and in the URL list passed to PhotoActivity.
                mUploadPhotoList.add(0, picItem);
            }
        }

    }


    private void initBundleData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memoId = bundle.getString("memoId");
            groupId = bundle.getString("groupId");
        }
    }


    @Override
    protected void asyncRetrive() {
        // Requests the memo with memoId. If the extras lacked an id, null is passed as is.
        ProxyUtils.getHttpProxy().findMemo(this, memoId);
    }


    /**
     * Expects a non-null result object, and a memo that has a client; if either is missing, a
     * NullPointerException is thrown.
     */
    protected void getData(MemoDetail memoDetail) {

        MemoDetail.ResultObjectBean.MemoBean memoBean = memoDetail.getResultObject().getMemo();

        // The avatar is first loaded from the memo's own image and then loaded again further down
        // from the client's image, so the client's image is the last request made for this view.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(memoBean.getImg()), mCIvAvatar);
        mTvMemoUserName.setText(memoBean.getClient().getUserName());
        mTvMemoContent.setText(memoBean.getContent());
        mItemReminderTime.setValueText(memoBean.getTimeString());

        initSharePersonList(memoDetail.getResultObject().getClientList());

        initImageList(memoDetail.getResultObject().getImgList());

        // Only an isRemind of "0" reveals the reminder sections. Any other value, including null,
        // leaves them hidden as initComponent set them.
        if ("0".equals(memoBean.getIsRemind())) {
            mRlytReminderPerson.setVisibility(View.VISIBLE);
            mRlytReminderWay.setVisibility(View.VISIBLE);
            mRlytTimedReminderDetail.setVisibility(View.VISIBLE);
            mViewLineThree.setVisibility(View.VISIBLE);

            String remindUserType = memoBean.getRemindUserType();
            String remindType = memoBean.getRemindType();
            // A remindUserType of "0" checks the Myself button and any other value checks All
            // owner. A null value throws here, and a null remindType would throw below.
            if (remindUserType.equals("0")) {
                mRbtnMySelf.setChecked(true);
            } else {
                mRbtnAllOwner.setChecked(true);
            }

            // A remindType of "0" checks the message option and "1" checks SMS. Any other value,
            // for example "2", checks both.
            if (remindType.equals("0")) {
                mRbtnMsg.setChecked(true);
            } else if (remindType.equals("1")) {
                mRbtnSms.setChecked(true);
            } else {
                mRbtnMsg.setChecked(true);
                mRbtnSms.setChecked(true);
            }
        }

        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(memoBean.getClient().getImg()), mCIvAvatar);

        //只有当前备忘创建人才能编辑和删除
        if (String.valueOf(getUser_2().getClientId()).equals(memoBean.getClientId())) {
            // Shown only when the logged-in client id, converted to a string, equals the memo's
            // clientId. Otherwise the bar keeps whatever visibility the layout gives it.
            mRlytBottomOperate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.iv_memo_del:
                // The dialog's right button deletes the memo; the left button only dismisses the
                // dialog.
                mContactDialog = new ContactDialog(this, "提示", "确定删除该备忘同时备忘共享也会删除？", "否", "是", new ContactDialog.Listener() {

                    @Override
                    public void onRightClick() {
                        deleteMemo(memoId);
                    }

                    @Override
                    public void onLeftClick() {
                        if (mContactDialog != null) {
                            mContactDialog.dismiss();
                        }
                    }
                });
                mContactDialog.show();
                break;
            case R.id.iv_memo_edit:
                intent = new Intent();
                intent.setClass(this, MemoCreateActivity.class);
                intent.putExtra("groupId", groupId);
                // The flag set to true plus the memo id open MemoCreateActivity on this memo.
                // finish then closes the detail screen, so back navigation from the editor skips
                // it.
                intent.putExtra("EXTRA_TRANS_OPERATE_TYPE", true);
                intent.putExtra("EXTRA_TRANS_MEMO_ID", memoId);
                startActivity(intent);
                finish();
                break;

            default:
                break;

        }
    }


    private void deleteMemo(String memoId) {
        // Sends the memo id, the current user's client id as a string, and the group id.
        ProxyUtils.getHttpProxy().deleteMemo(this, memoId, String.valueOf(getUser_2().getClientId()), groupId);
    }


    protected void getResult(BaseBean baseBean) {

        // On status 0 it shows a success toast, reports RESULT_OK to the caller and closes. On any
        // other status it shows a failure toast and the screen stays open.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort("删除成功");
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showShort("删除失败");
        }
    }
}
