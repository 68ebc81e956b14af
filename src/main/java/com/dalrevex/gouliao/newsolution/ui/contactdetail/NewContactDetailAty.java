/*
 * Shows one person's profile after loading it from the server, and lets the user manage that
 * person either as an existing contact or as a stranger to be added. initBundle reads clientID and
 * friendID, initComponent injects the API and calls obtainOneContactDetail, and that call's
 * success path fills shared fields such as contactsID and friendClientId before
 * initContactFragment picks the contact or non-contact panel. Every click listener used by onClick
 * is attached only on that success path, so those actions read values from the loaded response.
 * The pin and mute switches send the full pin, mute and remark triple to settingUpdate. Add
 * requests are throttled through a timestamp kept in Remember under a key built from clientID and
 * friendClientId.
 */
package com.dalrevex.gouliao.newsolution.ui.contactdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.bean.BaseBean;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.OneContactDetailResultBean;
import com.dalrevex.gouliao.common.ui.dialog.BusinessCardDialog;
import com.dalrevex.gouliao.common.ui.widget.CommonItem;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.dialog.InputDialog;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.chat.single.PrivateChatAty;
import com.dalrevex.gouliao.newsolution.ui.contact.NoteInformationAty;
import com.dalrevex.gouliao.newsolution.ui.message.InvitedJoinProjectAty;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewContactDetailAty extends BaseExtActivity implements View.OnClickListener {

    /**
     * Injected by the Dagger component in initComponent; every network call here goes through it,
     * so injection must happen before obtainOneContactDetail runs.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    @BindView(R.id.llyt_detail)
    LinearLayout llyt_detail;

    @BindView(R.id.civ_avatar)
    RoundedImageView civ_avatar;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_client_code)
    TextView tv_client_code;

    /**
     * 是联系人
     */
    @BindView(R.id.llyt_is_contacts)
    LinearLayout llyt_is_contacts;
    @BindView(R.id.rlyt_invite_add_group)
    RelativeLayout rlyt_invite_add_group;
    @BindView(R.id.rlyt_set_remark)
    RelativeLayout rlyt_set_remark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.rlyt_send_business_card)
    RelativeLayout rlyt_send_business_card;
    @BindView(R.id.rlyt_clear_chat_message)
    RelativeLayout rlyt_clear_chat_message;
    @BindView(R.id.rlyt_contact_report)
    RelativeLayout rlyt_contact_report;
    @BindView(R.id.ci_stick_chat)
    CommonItem ci_stick_chat;
    @BindView(R.id.ci_chat_disturb)
    CommonItem ci_chat_disturb;
    @BindView(R.id.btn_send_message)
    Button btn_send_message;
    @BindView(R.id.btn_delete_contact)
    Button btn_delete_contact;
    /**
     * 不是联系人
     */
    @BindView(R.id.llyt_no_contacts)
    LinearLayout llyt_no_contacts;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.btn_add_contact)
    Button btn_add_contact;


    /**
     * A single progress dialog, created in initComponent and reused by the detail load, settings
     * updates, deletion and add requests; each of those paths dismisses it in its filter or error
     * handler.
     */
    private ProgressDialog mProgressDialog;

    /**
     * clientID and friendID come from the launching bundle. contactsID, read from the contact
     * info, is the key for settingUpdate and deleteContact. friendClientId is the key for chat,
     * the business card and the Remember throttle entry.
     */
    private String clientID;
    private String contactsID;
    private String friendID;
    private int friendClientId;

    /**
     * Copied from the first result object; sex, age, province, city, district and tradeName are
     * filled only in the non-contact branch of initContactFragment.
     */
    private String clientCode;
    private String userName;
    private String avatarImg;
    private int sex;
    private String age;
    private String province;
    private String city;
    private String district;
    private String tradeName;

    private int isTop = 0;//是否置顶
    private int isMute = 0;//是否免打扰

    //添加联系人时输入附加消息的弹框
    private InputDialog dialog;


    @Override
    protected View getHeaderView() {
        // Given to the base activity as the header view, so activity_new_contact_detail must
        // contain rlyt_header.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Every ID bound in NewContactDetailAty$$ViewBinder is a required view, so this layout
        // must contain all of them.
        setContentView(R.layout.activity_new_contact_detail);
    }

    @Override
    public void initBundle(Bundle mBundle) {
        super.initBundle(mBundle);
        // Missing extras leave these fields null, and they are passed as they are to the detail
        // request and to the invite and report screens.
        clientID = mBundle.getString("clientID");
        friendID = mBundle.getString("friendID");
    }

    @Override
    public void initComponent() {
        // Injection comes first because obtainOneContactDetail, called at the end of this method,
        // uses mGouLiaoApi.
        DaggerNewContactDetailComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();
        // The dialog stays up until the detail request's filter or error handler dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));

        obtainOneContactDetail(clientID, friendID);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The pin switch supplies its new state, and mute is re-read from the other switch, so
        // each request carries both current flags and the current remark. Example: pin turned on
        // while mute is checked sends isTop 1, isMute 1.
        ci_stick_chat.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                boolean disturbIsCheck = ci_chat_disturb.getCheck();
                String remark = mTvRemark.getText().toString().trim();
                String newRemark;
                if (TextUtils.isEmpty(remark)) {
                    newRemark = "";
                } else {
                    newRemark = remark;
                }
                if (isChanged) {
                    isTop = 1;
                    if (disturbIsCheck) {
                        isMute = 1;
                    } else {
                        isMute = 0;
                    }
                } else {
                    isTop = 0;
                    if (disturbIsCheck) {
                        isMute = 1;
                    } else {
                        isMute = 0;
                    }
                }
                settingUpdate(contactsID, isTop, isMute, newRemark);
            }
        });


        // Mirrors the pin listener: mute follows the toggle and isTop follows the pin switch's
        // current state. Example: mute turned off with pin checked sends isTop 1, isMute 0.
        ci_chat_disturb.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isChanged) {
                boolean stickIsCheck = ci_stick_chat.getCheck();
                String remark = mTvRemark.getText().toString().trim();
                String newRemark;
                if (TextUtils.isEmpty(remark)) {
                    newRemark = "";
                } else {
                    newRemark = remark;
                }
                if (isChanged) {
                    isMute = 1;
                    if (stickIsCheck) {
                        isTop = 1;
                    } else {
                        isTop = 0;
                    }
                } else {
                    isMute = 0;
                    if (stickIsCheck) {
                        isTop = 1;
                    } else {
                        isTop = 0;
                    }
                }
                settingUpdate(contactsID, isTop, isMute, newRemark);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2, the code used when the remark row opens
        // NoteInformationAty, replaces the remark. Later switch changes then send this new text as
        // the remark.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == 2) {
                String ResultNewRemark = bundle.getString("ResultNewRemark");
                mTvRemark.setText(ResultNewRemark);
            }
        }
    }

    /**
     * 编辑联系人接口
     */
    private void settingUpdate(String contactsID, final int isTop, final int isMute, String newRemark) {

        // Each call sends all three settings, pin, mute and remark, together with the contact
        // record ID.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mGouLiaoApi.settingUpdateContacter(contactsID, isTop, isMute, newRemark)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        // The progress dialog is dismissed here for any reply. The
                        // subscriber's success body runs only for status 0 replies.
                        if (mBaseBean.getStatus() == 0) {
                            mProgressDialog.dismiss();
                            return true;
                        } else {
                            mProgressDialog.dismiss();
                            baseShowMessage(mBaseBean.getInfo());
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {
                        // The cache keys and the broadcast use the friendID extra, not contactsID.
                        // The broadcast carries the same isTop and timestamp that are cached here,
                        // so listeners and later cache reads agree.
                        ACache.get(NewContactDetailAty.this).put("is_mute_contactID_" + friendID, isMute);
                        ACache.get(NewContactDetailAty.this).put("is_top_contactID_" + friendID, isTop);
                        // The timestamp is taken once, so the cached set_top_time and the
                        // broadcast extra are identical.
                        long time = System.currentTimeMillis();
                        ACache.get(NewContactDetailAty.this).put("set_top_time_contactID_" + friendID, time);
                        Intent intent = new Intent("com.dalrevex.refresh.notify.set.top");
                        intent.putExtra("biz_id", friendID);
                        intent.putExtra("is_top", isTop);
                        intent.putExtra("set_top_time", time);
                        LocalBroadcastManager.getInstance(NewContactDetailAty.this).sendBroadcast(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors never reach the filter, so the dialog is dismissed here
                        // as well.
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    /**
     * 获取某个人的详情(conversationID是friendClientId)
     */
    private void obtainOneContactDetail(String clientID, String friendID) {
        // Called once from initComponent; the response decides which panel is shown.
        mGouLiaoApi.oneContactDetail(clientID, friendID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<OneContactDetailResultBean, Boolean>() {
                    @Override
                    public Boolean call(OneContactDetailResultBean mOneContactDetailResultBean) {
                        // A null reply is dropped here and never reaches the subscriber.
                        if (mOneContactDetailResultBean == null) {
                            return false;
                        }

                        boolean isSuccess = mOneContactDetailResultBean.getStatus() == 0;
                        // Any non-null reply dismisses the dialog; a non-zero status also shows
                        // the server's info text and goes no further.
                        mProgressDialog.dismiss();
                        if (!isSuccess) {
                            baseShowMessage(mOneContactDetailResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<OneContactDetailResultBean>() {
            @Override
            public void call(OneContactDetailResultBean mOneContactDetailResultBean) {
                List<OneContactDetailResultBean.ResultObjectBean> resultObject = mOneContactDetailResultBean.getResultObject();
                // Only the first result object is used. contactsID is read before
                // initContactFragment runs, which matters because the buttons wired there send it.
                if (resultObject.size() > 0) {
                    llyt_detail.setVisibility(View.VISIBLE);
                    OneContactDetailResultBean.ResultObjectBean resultObjectBean = resultObject.get(0);
                    avatarImg = resultObjectBean.getImg();
                    userName = resultObjectBean.getUserName();
                    clientCode = resultObjectBean.getClientCode();
                    friendClientId = resultObjectBean.getClientId();
                    contactsID = resultObjectBean.getContactInfo().getContactsId();
                    // The avatar becomes clickable only after a successful load, so onClick sees
                    // avatarImg from this response.
                    civ_avatar.setOnClickListener(NewContactDetailAty.this);
                    initContactFragment(resultObjectBean);
                } else {
                    // An empty result hides the whole detail area and both panels.
                    llyt_detail.setVisibility(View.GONE);
                    llyt_is_contacts.setVisibility(View.GONE);
                    llyt_no_contacts.setVisibility(View.GONE);
                    ToastUtils.showShort("获取好友信息失败！");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mProgressDialog.dismiss();
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    private void initContactFragment(OneContactDetailResultBean.ResultObjectBean resultObjectBean) {
        ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(avatarImg),
                civ_avatar, ImageLoaderHelper.getRoundImage(
                        R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
        tv_nick_name.setText(userName);

        // This local friendID is the numeric client ID from the response, not the friendID extra
        // that it shadows.
        String friendID = String.valueOf(resultObjectBean.getClientId());
        // IDs of one to five digits are shown as XZ plus five characters, with the gap filled by a
        // leading 1 and zeros. Examples: 7 gives XZ10007, 42 gives XZ10042, 12345 gives XZ12345.
        // An ID of six or more digits hits default and leaves the text unchanged.
        switch (friendID.length()) {
            case 1:
                tv_client_code.setText("XZ1000" + friendID);
                break;
            case 2:
                tv_client_code.setText("XZ100" + friendID);
                break;
            case 3:
                tv_client_code.setText("XZ10" + friendID);
                break;
            case 4:
                tv_client_code.setText("XZ1" + friendID);
                break;
            case 5:
                tv_client_code.setText("XZ" + friendID);
                break;
            default:
                break;
        }

        int isContact = resultObjectBean.getContactInfo().getIsContact();
        // isContact 1 selects the contact panel and wires its actions; any other value shows the
        // stranger panel, where only the add button is active.
        if (isContact == 1) {
            llyt_is_contacts.setVisibility(View.VISIBLE);
            llyt_no_contacts.setVisibility(View.GONE);

            String remark = resultObjectBean.getContactInfo().getRemark();
            // The server flags are stored in isTop and isMute and also shown on the switches, so
            // the fields start in step with the UI.
            isTop = resultObjectBean.getContactInfo().getIsTop();
            isMute = resultObjectBean.getContactInfo().getIsMute();

            mTvRemark.setText(remark);
            if (isTop == 1) {
                ci_stick_chat.setCheck(true);
            } else {
                ci_stick_chat.setCheck(false);
            }
            if (isMute == 1) {
                ci_chat_disturb.setCheck(true);
            } else {
                ci_chat_disturb.setCheck(false);
            }

            // These listeners are attached only in this branch, so the remark, chat, report and
            // delete actions exist only for existing contacts.
            rlyt_invite_add_group.setOnClickListener(this);
            rlyt_set_remark.setOnClickListener(this);
            rlyt_send_business_card.setOnClickListener(this);
            rlyt_clear_chat_message.setOnClickListener(this);
            rlyt_contact_report.setOnClickListener(this);
            btn_send_message.setOnClickListener(this);
            btn_delete_contact.setOnClickListener(this);

        } else {
            llyt_no_contacts.setVisibility(View.VISIBLE);
            llyt_is_contacts.setVisibility(View.GONE);
            btn_add_contact.setOnClickListener(this);

            sex = resultObjectBean.getSex();
            age = resultObjectBean.getAge();
            province = resultObjectBean.getProvince();
            city = resultObjectBean.getCity();
            district = resultObjectBean.getDistrict();
            tradeName = resultObjectBean.getTradeName();

            // Any sex value other than 0 is shown as 女.
            if (sex == 0) {
                tv_gender.setText("男");
            } else {
                tv_gender.setText("女");
            }

            // convertAge is called only for a non-empty age string; an empty age clears the text.
            if (!StringUtils.checkEmpty(age)) {
                tv_age.setText(String.format(Locale.CHINA, "%s岁", DateUtils.convertAge(age)));
            } else {
                tv_age.setText("");
            }

            // The three parts are joined with no separator.
            tv_address.setText(province + city + district);
            tv_industry.setText(tradeName);
        }
    }


    @Override
    public void onClick(View v) {
        // One bundle serves whichever case below needs extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.civ_avatar://头像
                ArrayList<String> imgs = new ArrayList<>();
                // With no avatar URL, the viewer gets a local file URI built from
                // Constant.USER_AVATAR_PATH instead; either way the list holds one entry, opened
                // at position 0.
                if (!StringUtils.checkEmpty(avatarImg)) {
                    imgs.add(avatarImg);
                } else {
                    imgs.add("file:///" + Constant.USER_AVATAR_PATH);
                }
                Intent intent = new Intent();
                intent.putExtra("list", imgs);
                intent.putExtra("pos", 0);
                intent.setClass(this, PhotoActivity.class);
                startActivity(intent);
                break;
            case R.id.rlyt_invite_add_group://邀请加入项目
                bundle.putString("nick_name", userName);
                bundle.putString("clientID", clientID);
                bundle.putString("friendID", friendID);
                IntentUtils.showActivity(this, InvitedJoinProjectAty.class, bundle);
                break;
            case R.id.rlyt_set_remark://备注信息
                // The flags are refreshed from the switches, so the remark screen receives the
                // current pin and mute state along with the remark.
                boolean stickIsCheck = ci_stick_chat.getCheck();
                boolean disturbIsCheck = ci_chat_disturb.getCheck();
                if (stickIsCheck) {
                    isTop = 1;
                } else {
                    isTop = 0;
                }
                if (disturbIsCheck) {
                    isMute = 1;
                } else {
                    isMute = 0;
                }
                bundle.putString("contactsID", contactsID);
                bundle.putInt("friendClientId", friendClientId);
                bundle.putInt("isTop", isTop);
                bundle.putInt("isMute", isMute);
                bundle.putString("remark", mTvRemark.getText().toString());
                // Request code 2 is the code onActivityResult checks before taking back the edited
                // remark.
                IntentUtils.showActivityForResult(this, NoteInformationAty.class, 2, bundle);
                break;
            case R.id.rlyt_send_business_card://发送名片
                BusinessCardDialog cardDialog = new BusinessCardDialog(this);
                // The card identifies the user by friendClientId converted to a string.
                cardDialog.setUserId(String.valueOf(friendClientId));
                cardDialog.setUserName(userName);
                cardDialog.setUserImg(avatarImg);
                cardDialog.show();
                break;
            case R.id.rlyt_clear_chat_message://清空聊天记录
                // The prompt is 5 fixed characters, then the name, then 7 fixed characters, so the
                // spans cover 0 to 5, 5 to 5+length and 5+length to 12+length. Example: a
                // three-character name gives 0–5, 5–8 and 8–15 in a 15-character string.
                String msg = "确认删除和" + userName + "的聊天记录吗？";
                int length = userName.length();
                final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
                inputDialog.show();
                LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
                TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
                llytPrompt.setVisibility(View.VISIBLE);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.weather_remind_color));
                ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.text_add_team));
                // a span object can only cover one range, so the tail gets its own
                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.weather_remind_color));
                tvPromptContext.setText(msg);
                SpannableStringBuilder builder = new SpannableStringBuilder(tvPromptContext.getText().toString());
                builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, 5, length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2, length + 5, length + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPromptContext.setText(builder);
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
                        // The conversation is keyed by the friend's client ID as a string, the
                        // same client_id that sendMessage passes to the chat screen.
                        EMClient.getInstance().chatManager().deleteConversation(String.valueOf(friendClientId), true);
                        baseShowMessage("清空成功");

                    }
                });
                break;
            case R.id.rlyt_contact_report://联系人举报
                bundle.putString("clientID", clientID);
                bundle.putString("friendID", friendID);
                // The report screen gets the original clientID and friendID extras, not the IDs
                // loaded from the server.
                IntentUtils.showActivity(this, ContactReportActivity.class, bundle);
                break;
            case R.id.btn_send_message://发消息
                sendMessage();
                break;
            case R.id.btn_delete_contact://删除好友
                showDeleteDialog();
                break;
            case R.id.btn_add_contact://添加好友
                showMsgDialog();
                break;
            default:
                break;
        }
    }

    private void sendMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("client_id", String.valueOf(friendClientId));
        bundle.putString("nick_name", userName);
        bundle.putInt("chatType", 0);
        IntentUtils.showActivity(this, PrivateChatAty.class, bundle);
        // The detail screen closes after opening the chat, so going back from the chat skips it.
        finish();
    }

    /**
     * 删除联系人
     */
    private void showDeleteDialog() {

        // Uses the same prompt layout as the clear-history dialog, but with plain text instead of
        // coloured spans.
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        LinearLayout llyt_prompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);

        tv_prompt_context.setText("确认删除" + userName + "的联系人吗？");
        tv_ok.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mProgressDialog.show();
                mProgressDialog.setMessage("正在删除...");
                // contactsID must hold a numeric string, because Integer.valueOf throws on
                // anything else, including null, before any request is made.
                mGouLiaoApi.deleteContact(Integer.valueOf(contactsID))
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
                                // On success a local refresh broadcast is sent, and the
                                // add-request timestamp is reset to 0, so a new add request for
                                // this person passes the 12-hour check at once.
                                LocalBroadcastManager.getInstance(NewContactDetailAty.this).sendBroadcast(new Intent("com.dalrevex.refresh.contact.data"));
                                // The key is built the same way as in showMsgDialog and
                                // sendContactApply: Add_Friend, clientID, an underscore, then
                                // friendClientId.
                                Remember.putLong("Add_Friend" + clientID + "_" + String.valueOf(friendClientId), 0);
                                ToastUtils.showShort(mBaseBean.getInfo());
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mProgressDialog.dismiss();
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });

                dialog.dismiss();
            }
        });

    }

    /**
     * 弹框输入添加联系人理由
     */
    private void showMsgDialog() {
        // Kept in the field so the close and submit listeners can dismiss it.
        dialog = new InputDialog(this, R.layout.dialog_dissolve);
        dialog.show();
        TextView tv_jiesan = (TextView) dialog.findViewById(R.id.tv_jiesan);
        TextView tv_must = (TextView) dialog.findViewById(R.id.tv_must);
        ImageView deleteDissolve = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        final EditText editLiyou = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
        tv_jiesan.setText("附加消息");
        tv_must.setVisibility(View.GONE);
        editLiyou.setHint("请输入附加消息（20字以内）");
        // LengthFilter caps the message at 20 characters, whether typed or pasted, matching the
        // hint.
        editLiyou.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editLiyou.setMaxEms(20);
        deleteDissolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applyMsg = editLiyou.getText().toString().trim();
                dialog.dismiss();
                final long currentTime = System.currentTimeMillis();
                // A missing entry reads as 0, which passes the check for any current clock time.
                // Example: a request saved 6 hours ago gives a difference of 21600000, which is
                // not above 43200000, so the toast is shown instead.
                final long saveTime = Remember.getLong("Add_Friend" + clientID + "_" + String.valueOf(friendClientId), 0);
                // at most one request per 12 hours
                if ((currentTime - saveTime) > 43200000L) {
                    sendContactApply(applyMsg, currentTime);
                } else {
                    ToastUtils.showShort("您已经申请添加过该好友");
                }
            }
        });

    }

    /**
     * 申请添加联系人
     */
    private void sendContactApply(String applyMsg, final long currentTime) {
        // The server receives the loaded friendClientId, not the friendID extra.
        mProgressDialog.show();
        mProgressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        mGouLiaoApi.contacterApplyRequest(clientID, String.valueOf(friendClientId), applyMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mBaseBean) {
                        // Both branches dismiss the dialog; only a status 0 reply reaches the
                        // success handler.
                        if (mBaseBean.getStatus() == 0) {
                            mProgressDialog.dismiss();
                            return true;
                        } else {
                            mProgressDialog.dismiss();
                            baseShowMessage(mBaseBean.getInfo());
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean mBaseBean) {
                        baseShowMessage("添加好友申请提交成功");
                        // The stored time is the moment of the submit tap, passed in from
                        // showMsgDialog. It is saved only after a status 0 reply, so a failed
                        // request does not start the 12-hour wait.
                        Remember.putLong("Add_Friend" + clientID + "_" + friendClientId, currentTime);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors bypass the filter, so the dialog is dismissed here, and
                        // no timestamp is saved.
                        mProgressDialog.dismiss();
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


}
