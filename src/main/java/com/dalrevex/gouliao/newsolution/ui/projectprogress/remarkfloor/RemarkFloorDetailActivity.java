/*
 * Shows the detail of one progress remark. The bundle supplies the floor number, remark id, the
 * viewer's own id and the group id. initComponent then injects the API, sets the title and
 * requests the remark from the server. The reply fills four areas in turn: the remark text, its
 * picture grid (tapping a picture opens PhotoActivity), the author row looked up in the group's
 * cached member list, and the grid of people the remark was shared with. Opening the screen also
 * marks the group's progress data for reload and broadcasts a refresh of the share list.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.R;
import com.hyphenate.easeui.bean.GroupMemberListResultBean;
import com.dalrevex.gouliao.common.beans.RemakeInfoResultBean;
import com.dalrevex.gouliao.common.ui.widget.NineImageView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.utils.ACache;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.Remember;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/*
*
* 总的项目进度备注信息
*
* */

public class RemarkFloorDetailActivity extends BaseExtActivity implements View.OnClickListener {


    @BindView(R.id.title)
    TextView title;//项目进度主标题

    @BindView(R.id.tv_remark_content)
    TextView tv_remark_content;//备注内容

    @BindView(R.id.tv_noPic)
    TextView tv_noPic;//该备注不含图片信息

    @BindView(R.id.gv_remark_pictures)
    NineImageView gv_remark_pictures;//图片

    @BindView(R.id.iv_create_person)
    ImageView iv_create_person;//备注用户头像

    @BindView(R.id.tv_person_name)
    TextView tv_person_name;//备注用户名

    @BindView(R.id.tv_noShare)
    TextView tv_noShare;//该备注不提醒任何人

    @BindView(R.id.gv_shared_pic)
    MyGridView gv_shared_pic;//提醒人列表

    @BindView(R.id.llyt_create_person)
    LinearLayout llyt_create_person;//备注人

   /*获取楼层所在层数和备注人的remakeId*/
    private int layer;
    /**
     * Remark id, sent as the second argument of showRemakeInfo.
     */
    private String backupId;//备注ID
    /**
     * Id of the viewing user; it is sent to the server and compared with the author's id to decide
     * whether the author row is shown.
     */
    private String clientId;//自己的ID
    /**
     * Group id used in the Remember flag key, in the ACache key "groupID_" + groupId, and by
     * PersonAdapter.
     */
    private String groupId;//群ID
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remark_floor_detail);
    }

    /**
     * Runs before initComponent reads these fields. A missing key leaves layer at 0 and the ids
     * null, and a null groupId still produces the key Progress_isClear_null.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        layer = bundle.getInt("layer");
        backupId = bundle.getString("backupId");
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");

        //标记该群的项目进度需要清空重载
        Remember.putBoolean("Progress_isClear_" + groupId, true);

    }



    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Injection runs first so that mGouLiaoApi is set before showRemakeInfo uses it at the end of
     * this method.
     */
    @Override
    public void initComponent() {

        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();
        // Layer 0 is the base progress; any other value is shown as a floor number, e.g. layer 3
        // gives the title 3层备注详情.
        if(layer == 0){
            title.setText("基础进度备注详情");
        }else{
            title.setText(String.valueOf(layer) + "层" + "备注详情");
        }
        showRemakeInfo(clientId,backupId);

        //发送广播更新提醒列表
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The broadcast goes out during setup, before the remark request has answered.
        localBroadcastManager.sendBroadcast(new Intent("com.dalrevex.refresh.floor.remake.share"));

    }

    /**
     * The reply is moved to the main thread before filter and subscribe, because both touch views.
     * filter passes only non-null replies with status 0, so the first subscribe action sees
     * successful replies only; thrown errors go to the second action.
     */
    private void showRemakeInfo(final String clientId, String backupId) {
        mGouLiaoApi.showRemakeInfo(clientId, backupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<RemakeInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(RemakeInfoResultBean mRemakeInfoResultBean) {
                        if (mRemakeInfoResultBean == null) {
                            return false;
                        }
                        // Any nonzero status counts as failure, and its info text is shown to the
                        // user.
                        boolean isSuccess = mRemakeInfoResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(mRemakeInfoResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<RemakeInfoResultBean>() {
                    @Override
                    public void call(RemakeInfoResultBean mRemakeInfoResultBean) {
                        //备注内容
                        String detail = mRemakeInfoResultBean.getResultObject().getDetail();
                        // A null or empty detail both show （无） in the secondary text color.
                        if (detail == null || detail.isEmpty()) {//备注内容为空
                            tv_remark_content.setTextColor(getResources().getColor(R.color.secondary_important_text));
                            tv_remark_content.setText("（无）");
                        } else {//备注内容不为空
                            tv_remark_content.setText(detail);
                        }

                        //是否显示图片提示
                        final List<String> img = mRemakeInfoResultBean.getResultObject().getImg();
                        // A missing or empty image list hides the grid and shows the no-picture
                        // hint. Otherwise the grid gets the list, with default_error passed as
                        // both drawable arguments.
                        if (img == null || img.size() <= 0) {
                            tv_noPic.setVisibility(View.VISIBLE);
                            gv_remark_pictures.setVisibility(View.GONE);
                        } else {
                            //项目备注图片
                            tv_noPic.setVisibility(View.GONE);
                            gv_remark_pictures.setVisibility(View.VISIBLE);
                            // The cast to ArrayList requires the parsed list to be an ArrayList at
                            // run time; any other List type throws ClassCastException here.
                            gv_remark_pictures.setImageList((ArrayList<String>) img, R.drawable.default_error,R.drawable.default_error);

                            gv_remark_pictures.setOnClick(new NineImageView.OnClick() {
                                @Override
                                public void callBack(ArrayList<String> imgs, int i) {
                                    Bundle bundle = new Bundle();
                                    // The viewer gets the full image list and the tapped index, so
                                    // tapping position 2 opens the third picture first.
                                    bundle.putStringArrayList("list", (ArrayList<String>) img);
                                    bundle.putInt("pos", i);
                                    IntentUtils.showActivity(RemarkFloorDetailActivity.this, PhotoActivity.class, bundle);
                                }
                            });
                        }

                        //备注人
                        final String clientID = mRemakeInfoResultBean.getResultObject().getClientID();
                        // When the author is the viewer, the author row is hidden and the cache is
                        // not read.
                        if (clientID.equals(clientId)) {//备注人为自己
                            llyt_create_person.setVisibility(View.GONE);
                        } else {
                            llyt_create_person.setVisibility(View.VISIBLE);

                            //显示备注人信息
                            GroupMemberListResultBean.ResultObjectBean.GroupListBean mGroupListBean = (GroupMemberListResultBean.ResultObjectBean.GroupListBean) ACache.get(RemarkFloorDetailActivity.this).getAsObject("groupID_" + groupId);
                            List<GroupMemberListResultBean.ResultObjectBean.GroupListBean.GroupMemListBean> groupMemList = mGroupListBean == null ? null : mGroupListBean.getGroupMemList();
                            for (int i = 0; groupMemList != null && i < groupMemList.size(); i++) {
                                // Member ids are converted with String.valueOf before the
                                // comparison, because the remark carries the author id as a
                                // String.
                                String userID = String.valueOf(groupMemList.get(i).getClientId());
                                if (userID.equals(clientID)) {
                                    //显示备注人名字
                                    String userName = groupMemList.get(i).getUserName();
                                    tv_person_name.setText(userName);

                                    //显示备注人头像
                                    String remarkImg = groupMemList.get(i).getImg();
                                    String userImg = ImageSizeConvertHelper.getAvatarImageUrl(remarkImg);
                                    ImageLoaderHelper.loadImage(userImg, iv_create_person, ImageLoaderHelper.getRoundImage(
                                            R.drawable.ic_user_default_avatar,
                                            R.drawable.ic_user_default_avatar), null);

                                    // Tapping the avatar shows a short toast with the author's id.
                                    iv_create_person.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtils.showShort("" + clientID);
                                        }
                                   });
                                }
                            }
                        }

                        //备注通知人
                        final List<String> shareList = mRemakeInfoResultBean.getResultObject().getShareList();
                        // Shared ids go to a PersonAdapter together with groupId; a null or empty
                        // list shows the no-share hint instead.
                        if (shareList != null && shareList.size() > 0) {
                            tv_noShare.setVisibility(View.GONE);
                            gv_shared_pic.setVisibility(View.VISIBLE);
                            PersonAdapter sharePersonAdapter = new PersonAdapter(RemarkFloorDetailActivity.this, shareList, groupId);
                            gv_shared_pic.setAdapter(sharePersonAdapter);
                            sharePersonAdapter.notifyDataSetChanged();

                        } else {//备注通知没人
                            tv_noShare.setVisibility(View.VISIBLE);
                            gv_shared_pic.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Request or parsing errors end here with a generic retry message; replies
                        // removed by the filter never reach this handler.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Set by RemarkFloorDetailActivity_MembersInjector during the inject call in initComponent.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    /**
     * The view with id rlyt_header is passed to BaseExtActivity as the header view.
     */
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
}
