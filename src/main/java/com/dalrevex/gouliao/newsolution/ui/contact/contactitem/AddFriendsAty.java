/*
 * Screen for adding contacts: each row in the layout reaches onClick, which opens search, QR
 * scanning or phone-contact screens, shows the user's own QR card, starts a share to one of two
 * platforms, or opens a manual-entry dialog. initComponent must run before any click, because it
 * injects mGouLiaoApi and copies the stored User into clientId, avatarImg and userName, which the
 * dialogs and requests read later. On API 23+ the camera and contacts rows may need a runtime
 * permission first; a missing one defers the flow to onRequestPermissionsResult, which either
 * continues to the target screen or offers the app settings. Network replies are handled on the
 * main thread, where status 0 counts as success and any other status shows the server's info text.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.contactitem;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.SelfQRCodeResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.PermissionHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.base.utils.Utils;
import com.dalrevex.gouliao.newsolution.db.entity.User;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.ercode.scanit.ScanItActivity;
import com.dalrevex.gouliao.newsolution.ui.searchcommon.SearchCommonActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 添加好友
 */
public class AddFriendsAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Filled by AddFriendsAty$$ViewBinder from these ids; each row is registered in initListener
     * and told apart in onClick by its id.
     */
    @BindView(R.id.llyt_add_friend_search) LinearLayout addFriendSearch;
    @BindView(R.id.tv_id)TextView tvId;

    @BindView(R.id.rlyt_my_detail) LinearLayout rlytMyDetail;
    @BindView(R.id.rlyt_scan) RelativeLayout rlytScan;
    @BindView(R.id.rlyt_mobileContacts) RelativeLayout rlytMobileContacts;
    @BindView(R.id.rlyt_QQfriend) RelativeLayout rlytQQfriend;
    @BindView(R.id.rlyt_weChatFrirend) RelativeLayout rlytWeChatFrirend;
    @BindView(R.id.rlyt_handAddFrirend) RelativeLayout rlyt_handAddFrirend;

    /**
     * Set by the component in initComponent; used for the invite SMS and self QR code requests.
     */
    @Inject GouLiaoApi mGouLiaoApi;

    /**
     * clientCode, avatarImg, clientId and userName are copied from the stored User in
     * initComponent; clientId and avatarImg together also form the cache key for the QR code in
     * Remember.
     */
    private String clientCode;
    private String avatarImg;
    private String clientId;
    private String userName;
    private AlertDialog dialog;

    /**
     * umImage is shared by both share actions; mProgressDialog is shown only while the QR code is
     * being fetched.
     */
    private UMImage umImage;
    private ProgressDialog mProgressDialog;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; they must
     * differ from each other, and any other code falls through to the base class.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 10012;
    private final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013;

    /**
     * Manual-entry dialog state, replaced on every showHandAddDialog call; the button listeners
     * and dialogSendInviteSms read these fields, so they always refer to the most recently opened
     * dialog.
     */
    private InputDialog dialogManual;
    private EditText tv_name,tv_number;
    private ArrayList<String> phoneNumList;
    /**
     * Used only to open the app settings after a denied permission.
     */
    private PermissionHelper mPermissionHelper;

    @Override
    protected View getHeaderView() {
        // Looks the header up in the content view, so it only finds it once setRootView has set
        // activity_add_friends.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_friends);
    }

    @Override
    public void initListener() {
        // Every row shares this one listener, so a new row needs both a registration here and a
        // case in onClick.
        super.initListener();
        addFriendSearch.setOnClickListener(this);
        rlytMyDetail.setOnClickListener(this);
        rlytScan.setOnClickListener(this);
        rlytMobileContacts.setOnClickListener(this);
        rlytQQfriend.setOnClickListener(this);
        rlytWeChatFrirend.setOnClickListener(this);
        rlyt_handAddFrirend.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent() and before any request, so mGouLiaoApi is
        // set by the time it is used.
        DaggerAddFriendsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();
        mPermissionHelper=new PermissionHelper(this);
        //UMImage
        umImage = new UMImage(this, R.drawable.ic_launcher);
        // The user's details are read once here; dialogs opened later show these copies and do not
        // read storage again.
        User user = InstanceManager.getInstance().getUserStorage().getUser();
        clientCode = user.getClientCode();
        avatarImg = user.getImg();
        userName = user.getUserName();
        clientId = String.valueOf(user.getClientId());

        mProgressDialog = new ProgressDialog(this);

        // Pads the numeric client id to a seven-character display id: "7" (length 1) gives
        // "XZ10007", "42" gives "XZ10042", "12345" gives "XZ12345". A length outside 1–5 matches
        // no case and leaves tvId unchanged.
        switch(clientId.length()){
            case 1:
                tvId.setText("XZ1000" + clientId);
                break;
            case 2:
                tvId.setText("XZ100" + clientId);
                break;
            case 3:
                tvId.setText("XZ10" + clientId);
                break;
            case 4:
                tvId.setText("XZ1" + clientId);
                break;
            case 5:
                tvId.setText("XZ" + clientId);
                break;
        }
    }

    /**
     * TargetApi lets checkSelfPermission and requestPermissions, which Activity only has from API
     * 23, be called here; at runtime they are reached only behind the SDK_INT checks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        // Only the search branch puts anything in the bundle: searchType 1 is passed on to
        // SearchCommonActivity.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.llyt_add_friend_search:
                bundle.putInt("searchType", 1);
                IntentUtils.showActivity(this, SearchCommonActivity.class, bundle);
                break;
            case R.id.rlyt_my_detail:
                // The cache key includes the avatar, e.g. client 42 with avatar "a.png" gives
                // "code_42_a.png", so a changed avatar misses the cache and fetches a new code;
                // the empty default means nothing is cached yet.
                String codeString = Remember.getString("code_" + clientId + "_" + avatarImg, "");
                if (codeString.isEmpty()) {
                    // The progress dialog is dismissed in obtainSelfQRCode, either in its filter
                    // once a reply arrives or in its error action.
                    mProgressDialog.show();
                    mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    obtainSelfQRCode(clientId);
                }else{
                    showMyDetailDialog(codeString);
                }
                break;
            case R.id.rlyt_scan:
                if (Build.VERSION.SDK_INT >= 23) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
                    try {
                        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.CAMERA);
                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            // Returning here leaves the rest to onRequestPermissionsResult, which
                            // opens ScanItActivity if the user grants the camera.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                            return;
                        } else{
                            IntentUtils.showActivity(this,ScanItActivity.class);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("权限操作失败");
                    }
                } else {
                    IntentUtils.showActivity(this,ScanItActivity.class);
                }
                break;
            case R.id.rlyt_mobileContacts:
                if (Build.VERSION.SDK_INT >= 23) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
                    try {
                        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.READ_CONTACTS);
                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            // Same flow as the camera row; the PHONE request code routes the
                            // result to the contacts branch of onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE_ASK_PERMISSIONS_PHONE);
                            return;
                        } else{
                            IntentUtils.showActivity(this,PhoneContactActivity.class);
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("权限操作失败");
                    }
                } else {
                    IntentUtils.showActivity(this,PhoneContactActivity.class);
                }

                break;
            case R.id.rlyt_QQfriend:
                // Shares the fixed text, title, app icon and link; the outcome is reported only
                // through the toasts in umShareListener.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("我在使用协筑APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("协筑网")
                        .withMedia(umImage)
                        .withTargetUrl("https://hotapp.cn/984733")
                        .share();
                break;
            case R.id.rlyt_weChatFrirend:
                // Identical to the QQ row apart from the platform, so a change to the shared
                // content has to be made in both places.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("我在使用协筑APP应用：协作筑建精品 建筑业的专属应用")
                        .withTitle("协筑网")
                        .withMedia(umImage)
                        .withTargetUrl("https://hotapp.cn/984733")
                        .share();
                break;
            case R.id.rlyt_handAddFrirend:
                showHandAddDialog();
                break;
        }
    }

    /**
     * Builds a fresh phone list and dialog on each call; both buttons run the same validation and
     * differ only in the sendType they pass on.
     */
    private void showHandAddDialog(){
        phoneNumList = new ArrayList<String>();
        dialogManual = new InputDialog(this, R.layout.manual_set_dialog);
        dialogManual.show();
        ImageView im_close = (ImageView) dialogManual.findViewById(R.id.im_close);
        tv_name = (EditText) dialogManual.findViewById(R.id.tv_name);
        tv_number = (EditText) dialogManual.findViewById(R.id.tv_number);
        final TextView tv_save = (TextView) dialogManual.findViewById(R.id.tv_save);
        final TextView tv_save_invite = (TextView) dialogManual.findViewById(R.id.tv_save_invite);

        tv_save.setText("确定");
        tv_save_invite.setText("确定并继续邀请");

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, number, mobile format); the first failure shows a
                // toast and nothing is sent.
                String mUserName = tv_name.getText().toString();
                String userNum = tv_number.getText().toString();
                if (TextUtils.isEmpty(mUserName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(userNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!Utils.isMobileNO(userNum)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    // The list is cleared first so each request carries exactly one number.
                    phoneNumList.clear();
                    phoneNumList.add(userNum);
                    dialogSendInviteSms(userName, phoneNumList,0);
                }
            }
        });

        tv_save_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mUserName = tv_name.getText().toString();
                String userNum = tv_number.getText().toString();
                if (TextUtils.isEmpty(mUserName)) {
                    ToastUtils.showShort("姓名不能为空");
                } else if (TextUtils.isEmpty(userNum)) {
                    ToastUtils.showShort("电话号码不能为空");
                } else if (!Utils.isMobileNO(userNum)) {
                    ToastUtils.showShort("请输入正确的手机号码！");
                } else {
                    phoneNumList.clear();
                    phoneNumList.add(userNum);
                    // sendType 1 keeps the dialog open and clears the inputs on success, so
                    // another person can be entered.
                    dialogSendInviteSms(userName, phoneNumList,1);
                }
            }
        });

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManual.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                // Empty arrays come back when the request was interrupted; nothing happens then.
                if (permissions.length == 0 || grantResults.length == 0) break;
                // The rationale flag is read before checking the result: after a denial, false
                // means the system will not prompt again, so the user is offered the app settings
                // instead.
                boolean isTipCamera = ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]);
                if (grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    IntentUtils.showActivity(this,ScanItActivity.class);
                } else {//权限请求失败
                    if(!isTipCamera){
                        setttingPermissions();
                    }
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE:
                if (permissions.length == 0 || grantResults.length == 0) break;
                boolean isTipPhone = ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0]);
                if (grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    IntentUtils.showActivity(this,PhoneContactActivity.class);
                } else {//权限请求失败
                    if(!isTipPhone){
                        setttingPermissions();
                    }
                }
                break;
            default:
                // Any other request code is left to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows a prompt with cancel and settings buttons; either one closes the dialog, and only the
     * settings button opens the app settings via mPermissionHelper.
     */
    private void setttingPermissions(){
        String msg="您已经拒绝权限申请，\n是否手动设置所需权限的状态？";
        final InputDialog inputDialog = new InputDialog(AddFriendsAty.this,R.layout.dialog_has_prompt);
        inputDialog.show();
        final LinearLayout llytPrompt= (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext= (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel= (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk= (TextView) inputDialog.findViewById(R.id.tv_ok);
        // The prompt container is made visible explicitly before its text and button label are
        // set.
        llytPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText(msg);
        tvOk.setText("手动设置");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    /**
     * Fills the card dialog from the fields set in initComponent plus the given QR code source;
     * tapping anywhere on the card closes it.
     */
    private void showMyDetailDialog(String qrcode) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.pop_my_detail_layout);
        inputDialog.show();
        RelativeLayout pop_my_detail = (RelativeLayout) inputDialog.findViewById(R.id.rlyt_pop_my_detail);
        ImageView myAvatar = (ImageView) inputDialog.findViewById(R.id.iv_my_avatar);
        TextView myName = (TextView) inputDialog.findViewById(R.id.tv_my_name);
        TextView myId = (TextView) inputDialog.findViewById(R.id.tv_my_id);
        ImageView qrCodeView = (ImageView) inputDialog.findViewById(R.id.iv_QR_Code);
        // The avatar URL is built from avatarImg and loaded with round placeholders for the
        // default and loading states.
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(avatarImg), myAvatar, ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        myName.setText(userName);
        // Same padding as in initComponent, with an "ID:" prefix; the two switches must stay in
        // step for the IDs to match.
        switch (clientId.length()) {
            case 1:
                myId.setText("ID:XZ1000" + clientId);
                break;
            case 2:
                myId.setText("ID:XZ100" + clientId);
                break;
            case 3:
                myId.setText("ID:XZ10" + clientId);
                break;
            case 4:
                myId.setText("ID:XZ1" + clientId);
                break;
            case 5:
                myId.setText("ID:XZ" + clientId);
                break;
        }
        // The QR code string is handed to the image loader as the image source, whether it came
        // from the cache or from the server.
        ImageLoaderHelper.loadImage(qrcode, qrCodeView);
        pop_my_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Sends the invite for the listed numbers; sendType chooses what happens to the manual dialog
     * on success (0 closes it, 1 clears it for the next entry).
     */
    private void dialogSendInviteSms(String userName, ArrayList<String> smsList,final int sendType) {
        mGouLiaoApi.sendInviteSms(userName,smsList)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        // A null reply is dropped here, so neither the success toast nor an error
                        // message appears.
                        if (mBaseBean == null) {
                            return false;
                        }
                        // Status 0 means success; any other status shows the server's info and
                        // stops the reply from reaching the success action.
                        boolean isSuccess = (mBaseBean.getStatus() == 0);
                        mProgressDialog.dismiss();
                        if (!isSuccess) {
                            baseShowMessage(mBaseBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean mBaseBean) {
                ToastUtils.showShort("好友请求已发送");
                if(sendType==0){
                    // Closes the dialog for the plain confirm button.
                    dialogManual.dismiss();
                }else{
                    tv_number.setText("");
                    tv_name.setText("");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwablse) {
                // Transport or parsing failures end here with a generic message instead of the
                // server's text.
                mProgressDialog.dismiss();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Fetches the user's QR code, caches it and shows the card; its filter and error paths both
     * dismiss the progress dialog shown in onClick.
     */
    private void obtainSelfQRCode(final String clientID) {
        mGouLiaoApi.selfQRCode(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<SelfQRCodeResultBean, Boolean>() {
                    @Override
                    public Boolean call(SelfQRCodeResultBean mSelfQRCodeResultBean) {
                        // A null reply is dropped without showing the card.
                        if (mSelfQRCodeResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = (mSelfQRCodeResultBean.getStatus() == 0);
                        mProgressDialog.dismiss();
                        if (!isSuccess) {
                            baseShowMessage(mSelfQRCodeResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<SelfQRCodeResultBean>() {
            @Override
            public void call(SelfQRCodeResultBean mSelfQRCodeResultBean) {
                // Stored under the same key that onClick reads, so later taps show the card
                // without a network call.
                String qrcode = mSelfQRCodeResultBean.getResultObject().getQrcode();
                Remember.putString("code_" + clientID + "_" + avatarImg, qrcode);
                showMyDetailDialog(qrcode);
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
     * Each callback only shows a toast naming the platform; the share result does not change any
     * state here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享成功啦");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(platform + " 分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(platform + " 分享取消了");
        }
    };
}
