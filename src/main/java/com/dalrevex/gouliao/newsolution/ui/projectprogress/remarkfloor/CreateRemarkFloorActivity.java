/*
 * Collects the remark text, photos and recipients, then submits in two stages: UploadImageHelper
 * uploads the chosen photos and, on success, createRemake posts the returned urls with the text
 * and the recipient list. Photo choice and recipient choice each go out to another screen and come
 * back through onActivityResult, which rebuilds the grid data in place. The fields read from the
 * extras in initBundle feed the title, the member picker and the request, so initBundle has to run
 * first.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Writes a remark on one layer: text, up to 9 photos and the group members to notify (picked on
 * ProjectMemberActivity, which answers with RESULT_SHARE_MEMBER and "mGroupMemListBeanList"). Photos
 * are uploaded first, then createRemake is sent; the floor screens are told to refresh. Started by
 * RemarkFloorActivity with clientId, groupId, buildingId and layer.
 */
public class CreateRemarkFloorActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult expects RESULT_OK with a "select_result"
     * list under it.
     */
    static final int REQUEST_SELECT_IMAGE = 10002;
    static final int REQUEST_SHARE_MEMBER = 1030;
    /**
     * ProjectMemberActivity must answer with this code rather than RESULT_OK for the recipients to
     * be read.
     */
    static final int RESULT_SHARE_MEMBER = 1031;

    @Inject
    GouLiaoApi mGouLiaoApi;

    private TextView tv_remark_title;
    private EditText et_remark_detail;
    private MyGridView gv_remark_pic;
    private MyGridView gv_remark_share;
    private Button btn_remark_submit;

    private String clientId;
    private String groupId;
    private String buildingId;
    private int layer;
    /**
     * Paths of the picked photos; the same list is handed back to the picker as the current
     * selection and uploaded on submit.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Grid data built from resultList, with at most 9 entries and no null paths.
     */
    private List<PicItem> mRemarkPicList = new ArrayList<>();
    private MemoUploadPhotoAdapter remarkPicAdapter;
    /**
     * Recipients to notify, kept as one list object that is shared with sharedListAdapter and sent
     * as is with the remark.
     */
    private ArrayList<String> mSharedList = new ArrayList<>();
    private SharedListAdapter sharedListAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_remark_floor);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        // A missing layer reads as 0 and is treated as the foundation in the title.
        layer = bundle.getInt("layer");
    }

    @Override
    public void initComponent() {
        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        tv_remark_title = (TextView) findViewById(R.id.tv_remark_title);
        et_remark_detail = (EditText) findViewById(R.id.et_remark_detail);
        gv_remark_pic = (MyGridView) findViewById(R.id.gv_remark_pic);
        gv_remark_share = (MyGridView) findViewById(R.id.gv_remark_share);
        btn_remark_submit = (Button) findViewById(R.id.btn_remark_submit);

        // Layer 0 gets the foundation title; any other number is inserted, so layer 3 gives
        // 新建3层备注.
        tv_remark_title.setText(layer == 0 ? "新建基础备注" : "新建" + layer + "层备注");

        remarkPicAdapter = new MemoUploadPhotoAdapter(this, mRemarkPicList);
        remarkPicAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                // Asks for up to 9 images and passes the current selection; the answer arrives in
                // onActivityResult under REQUEST_SELECT_IMAGE.
                ImageSelectorHelper.getInstance(CreateRemarkFloorActivity.this).executeMultiImage(9, resultList, REQUEST_SELECT_IMAGE);
            }
        });
        gv_remark_pic.setAdapter(remarkPicAdapter);

        sharedListAdapter = new SharedListAdapter(this, mSharedList, groupId);
        sharedListAdapter.setOnClickLitener(new SharedListAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                bundle.putStringArrayList("mSharedList", mSharedList);
                IntentUtils.showActivityForResult(CreateRemarkFloorActivity.this, ProjectMemberActivity.class, REQUEST_SHARE_MEMBER, bundle);
            }
        });
        gv_remark_share.setAdapter(sharedListAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_remark_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_remark_submit) {
            // The text is trimmed, so whitespace alone counts as empty. Submitting is refused only
            // when there is neither text nor a photo, so a photo-only remark goes out with an
            // empty detail.
            final String detail = et_remark_detail.getText().toString().trim();
            if (detail.isEmpty() && resultList.isEmpty()) {
                ToastUtils.showShort("请输入备注内容");
                return;
            }
            baseShowProgress("发布中...", false);
            new UploadImageHelper(this).uploadImage(resultList, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    // The upload result is copied into a new ArrayList before being sent with the
                    // remark.
                    createRemake(detail, new ArrayList<>(urls));
                }

                @Override
                public void onFailure() {
                    // An upload failure stops here, so createRemake is never called and nothing is
                    // sent.
                    baseHideProgress();
                    ToastUtils.showShort("上传失败");
                }
            });
        }
    }

    /**
     * Only status 0 reaches the success handler: a null response is dropped silently, and any
     * other status shows the server's info text; both leave the screen open.
     */
    private void createRemake(String detail, List<String> imgs) {
        mGouLiaoApi.createRemake(clientId, groupId, buildingId, layer, detail, imgs, mSharedList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        baseHideProgress();
                        if (baseBean == null) {
                            return false;
                        }
                        boolean isSuccess = baseBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(baseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        ToastUtils.showShort("发布成功");
                        LocalBroadcastManager.getInstance(CreateRemarkFloorActivity.this)
                                .sendBroadcast(new Intent("com.dalrevex.refresh.floor.status"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors hide the dialog and show a fixed message; the
                        // text, photos and recipients stay for another try.
                        baseHideProgress();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> selected = data.getStringArrayListExtra("select_result");
            // The returned list replaces the previous selection entirely; a null list clears it.
            resultList = selected == null ? new ArrayList<String>() : selected;
            mRemarkPicList.clear();
            for (String picPath : resultList) {
                if (picPath != null && mRemarkPicList.size() < 9) {
                    // Each item gets the current time as its first argument and the path twice. Of
                    // 11 returned paths with one null, the first 9 non-null ones are shown.
                    mRemarkPicList.add(new PicItem(System.currentTimeMillis(), picPath, picPath));
                }
            }
            remarkPicAdapter.setDatas(mRemarkPicList);
        } else if (requestCode == REQUEST_SHARE_MEMBER && resultCode == RESULT_SHARE_MEMBER && data != null) {
            ArrayList<String> members = data.getStringArrayListExtra("mGroupMemListBeanList");
            // Cleared and refilled in place rather than replaced, so the object given to
            // sharedListAdapter and later sent stays the same; a null answer leaves no recipients.
            mSharedList.clear();
            if (members != null) {
                mSharedList.addAll(members);
            }
            sharedListAdapter.setDatas(mSharedList);
        }
    }
}
