/*
 * Screen for posting a sign-in. It shows the current time and an address passed in by the caller,
 * lets the user pick up to nine photos into a grid and type a remark, then uploads the photos with
 * the client id, group id, remark and address. Picked image paths live in resultList, which feeds
 * the upload and, through onActivityResult, the PicItem list shown by the grid adapter. Removing
 * an item in the adapter also removes its path from resultList. initComponent creates the progress
 * dialog and adapter that publish and onActivityResult use, so it must run before any click or
 * result arrives.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import com.dalrevex.gouliao.BuildConfig;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSelectorHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageAndPostHelper;
import com.dalrevex.gouliao.newsolution.ui.common.MemoUploadPhotoAdapter;
import com.dalrevex.gouliao.newsolution.ui.common.helper.ImageBindHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SigninPublishAty extends BaseExtActivity implements View.OnClickListener{
    private static final int PHOTO_REQUEST_TAKEPHOTO = 11;

    private WindowManager mWindowManager;
    private File mTmpFile;
    private ImageBindHelper mImageBindHelper;
    /**
     * upload photo
     */
    private List<PicItem> mUploadPhotoList;
    private MemoUploadPhotoAdapter mPublishAdapter;
    private ProgressDialog mProgressDialog;
    private File sdcardTempFile;
    private String address;
    private String groupId;
    private int clientId;
    @BindView(R.id.gv_publish)
    MyGridView mGridView;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.bt_save)
    Button mSave;
    /**
     * Paths of the chosen images. They are handed to the image selector as the current selection
     * and to the upload helper on save. onActivityResult replaces the whole list with the one the
     * selector returns.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    @Override
    public void initListener() {
        mSave.setOnClickListener(this);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signinpublish);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Sent as clientId with each sign-in post.
        clientId = getUser_2().getClientId();
        // 获取当前时间
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("HH:mm");
        String       date       =   sDateFormat.format(new java.util.Date());
        mTime.setText(date);
        // address and groupId come from the launching Intent's extras; the address is also what
        // tvArea shows and what publish later sends.
        address =getIntent().getStringExtra("address");
        groupId =getIntent().getStringExtra("groupId");
        tvArea.setText(address);
        mProgressDialog = new ProgressDialog(this);
        mUploadPhotoList = new ArrayList<>();
        mPublishAdapter = new MemoUploadPhotoAdapter(this, mUploadPhotoList);
        mGridView.setAdapter(mPublishAdapter);
        mPublishAdapter.setOnClickLitener(new MemoUploadPhotoAdapter.OnClickLitener() {
            @Override
            public void onItemClick(View currentView) {
                // Opens the image selector with a limit of 9, passing the current resultList as
                // the existing selection.
                ImageSelectorHelper.getInstance(SigninPublishAty.this).executeMultiImage(9, resultList);
            }
        });
        mPublishAdapter.setOnItemAction(new MemoUploadPhotoAdapter.OnItemAction() {
            @Override
            public void onRemove(String path) {
                // Keeps resultList in step with the grid so that a removed photo is not uploaded.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save :
                // Both values are trimmed; the area text is whatever initComponent set from the
                // address extra.
                publish(tvArea.getText().toString().trim(),mContent.getText().toString().trim());

                break;
            default:
                break;
        }
    }
    protected void publish(String address,String content) {
        // The dialog stays up until one of the upload callbacks dismisses it.
        mProgressDialog.show();
        UploadImageAndPostHelper uploadImageHelper = new UploadImageAndPostHelper(this,
                BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/addSignInfo", "fileImg");
       HashMap<String,String> params = new HashMap<>();
        // clientId is an int, so it is sent as its decimal string, e.g. 1024 becomes "1024".
        params.put("clientId", String.valueOf(clientId));
        params.put("groupId", groupId);
        params.put("remark", content);
        params.put("address", address);
        uploadImageHelper.setRequestParams(params);
        // Uploads the paths in resultList together with the params above. On success the screen
        // closes; on failure it stays open with the same input so the user can press save again.
        uploadImageHelper.uploadImage(resultList, new UploadImageAndPostHelper.UploadImageListener() {
            @Override
            public void onSuccess(String url) {
                mProgressDialog.dismiss();
                baseShowMessage("签到成功");
                SigninPublishAty.this.finish();
            }
            @Override
            public void onFailure() {
                mProgressDialog.dismiss();
                baseShowMessage("签到失败");
            }
        });
    }


    private void sendMsg() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Bundle datas = data.getExtras();
            if (requestCode == 10002) {
                // 获取返回的图片列表
                mUploadPhotoList.clear();
                // The selector's list replaces resultList outright, so later removals and the next
                // upload act on this new list.
                resultList = datas.getStringArrayList("select_result");
                for(String item :resultList){
                    if (item != null) {
                        PicItem picItem = new PicItem(System.currentTimeMillis(), item, item);
                        // At most nine PicItems are kept. Each one is inserted at index 0, so the
                        // grid shows the paths in reverse order, e.g. [a, b, c] becomes [c, b, a].
                        if (mUploadPhotoList.size() < 9) {
                            mUploadPhotoList.add(0, picItem);
                        }
                    }
                }

                mPublishAdapter.setDatas(mUploadPhotoList);
                mPublishAdapter.notifyDataSetChanged();

            }
        }

    }

}
