/*
 * Builds the screen that previews a new group chat from chosen contacts: the signed-in user comes
 * first, then the selected contacts, and their ids drive a combined grid avatar that is written to
 * the image cache and uploaded. initBundle and onActivityResult rebuild checkContactList and
 * clientIds in the same way. initComponent and the result handler then regenerate the avatar, show
 * the member count and refill mCheckContactList with at most the first five members. The adapter
 * holds these same two list objects, so they are cleared and refilled in place rather than
 * replaced, and notifyDataSetChanged makes the grid pick up the change.
 */
package com.dalrevex.gouliao.newsolution.ui.contact.selectchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.ContacterListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;
import com.dalrevex.gouliao.newsolution.base.helper.ImageSizeConvertHelper;
import com.dalrevex.gouliao.newsolution.base.helper.NineAvatarHelper;
import com.dalrevex.gouliao.newsolution.base.helper.UploadImageHelper;
import com.alrilin.shinelibrary.widget.nineavatar.BitmapUtil;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateSelectChatActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.iv_img)
    RoundedImageView iv_img;
    @BindView(R.id.tv_member_num)
    TextView tv_member_num;
    @BindView(R.id.select_chat_member)
    MyGridView select_chat_member;
    /**
     * Client ids as strings, one per entry of checkContactList and in the same order, used for the
     * combined avatar and the member count.
     */
    private ArrayList<String> clientIds = new ArrayList<String>();
    /**
     * Up to five members shown as avatars in the grid, always taken from the head of
     * checkContactList.
     */
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckContactList = new ArrayList<>();
    private MemberGridViewAdapter memberGridViewAdapter;
    /**
     * Full member list, with the current user at index 0 followed by the contacts passed in.
     */
    private ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> checkContactList = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_selectchat);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The cast assumes the "mCheckList" extra holds an ArrayList of contact beans.
        ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) bundle.getSerializable("mCheckList");
        checkContactList.clear();
        String clientId = String.valueOf(InstanceManager.getInstance().getUserStorage().getUser().getClientId());
        String userName = InstanceManager.getInstance().getUserStorage().getUser().getUserName();
        String img = InstanceManager.getInstance().getUserStorage().getUser().getImg();
        // The current user is wrapped in a contact bean so it can sit in the same list as the
        // selected contacts. Its id goes from number to string and back through Integer.valueOf.
        ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
        contacterListBean.setClientId(Integer.valueOf(clientId));
        contacterListBean.setUserName(userName);
        contacterListBean.setImg(img);
        checkContactList.add(contacterListBean);
        checkContactList.addAll(mCheckList);
        clientIds.clear();

        // For example, the user with id 10 plus picked contacts 21 and 35 gives clientIds
        // ["10","21","35"].
        for (ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean : checkContactList) {
            clientIds.add(String.valueOf(mContacterListBean.getClientId()));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initComponent() {
        super.initComponent();

        createSelectorChat(clientIds);
        // The count includes the current user, so three picked contacts show 4 inside the
        // parentheses.
        tv_member_num.setText("(" + String.valueOf(clientIds.size()) + "人)");

        mCheckContactList.clear();
        // Only the first five entries go to the grid; with 8 members, indices 0 to 4 are copied.
        // addAll copies the elements, so mCheckContactList does not remain a subList view of
        // checkContactList.
        if (checkContactList.size() > 5) {
            List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = checkContactList.subList(0, 5);
            mCheckContactList.addAll(contacterList);
        } else {
            mCheckContactList.addAll(checkContactList);
        }
        // Both lists are passed by reference, so later in-place changes in this activity reach the
        // adapter.
        memberGridViewAdapter = new MemberGridViewAdapter(CreateSelectChatActivity.this, checkContactList, mCheckContactList);
        select_chat_member.setAdapter(memberGridViewAdapter);
        memberGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the selection screen opened with request code 11145
        // rebuilds the member list. That code matches the adapter's add and remove cells. The
        // returned list replaces the earlier selection, with the current user again put first.
        if (resultCode == RESULT_OK && requestCode == 11145) {
            ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean> mCheckList = (ArrayList<ContacterListResultBean.ResultObjectBean.ContacterListBean>) data.getSerializableExtra("mCheckList");
            checkContactList.clear();
            String clientId = String.valueOf(InstanceManager.getInstance().getUserStorage().getUser().getClientId());
            String userName = InstanceManager.getInstance().getUserStorage().getUser().getUserName();
            String img = InstanceManager.getInstance().getUserStorage().getUser().getImg();
            ContacterListResultBean.ResultObjectBean.ContacterListBean contacterListBean = new ContacterListResultBean.ResultObjectBean.ContacterListBean();
            contacterListBean.setClientId(Integer.valueOf(clientId));
            contacterListBean.setUserName(userName);
            contacterListBean.setImg(img);
            checkContactList.add(contacterListBean);
            checkContactList.addAll(mCheckList);
            clientIds.clear();
            for (ContacterListResultBean.ResultObjectBean.ContacterListBean mContacterListBean : checkContactList) {
                clientIds.add(String.valueOf(mContacterListBean.getClientId()));
            }

            createSelectorChat(clientIds);
            tv_member_num.setText("(" + String.valueOf(clientIds.size()) + "人)");

            mCheckContactList.clear();
            if (checkContactList.size() > 5) {
                List<ContacterListResultBean.ResultObjectBean.ContacterListBean> contacterList = checkContactList.subList(0, 5);
                mCheckContactList.addAll(contacterList);
            } else {
                mCheckContactList.addAll(checkContactList);
            }
            // The adapter is not recreated because it still points at the refilled lists.
            memberGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the group avatar from clientIds: one bitmap per id, combined by NineAvatarHelper,
     * compressed, written under IMAGE_CACHE_PATH and uploaded. On success, the returned URL is
     * loaded into iv_img.
     */
    private void createSelectorChat(ArrayList<String> clientIds) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String clientId : clientIds) {
            bitmaps.add(getUserAvatar(Integer.valueOf(clientId)));
        }
        NineAvatarHelper nineAvatarHelper = new NineAvatarHelper(CreateSelectChatActivity.this);
        Bitmap nineBitmap = nineAvatarHelper.generateAvatar(bitmaps);

        // A random non-negative number names the file, for example selector_chat_12345.jpg, so
        // regenerating the avatar usually writes to a new path.
        String fullPath = Constant.IMAGE_CACHE_PATH + File.separator + "selector_chat_" + String.valueOf(new Random().nextInt(Integer.MAX_VALUE) + ".jpg");

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        nineBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        final InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());

        // The progress dialog is hidden again on each of the three outcomes: upload success,
        // upload failure or a failed write.
        baseShowProgress("操作中...", true);
        if (FileUtils.writeFile(fullPath, inputStream)) {
            UploadImageHelper uploadImageHelper = new UploadImageHelper(CreateSelectChatActivity.this);
            uploadImageHelper.uploadImage(fullPath, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    baseHideProgress();
                    String imgUrl;
                    // Only the first URL is used. An empty or null list gives an empty URL, which
                    // is still passed to the loader along with the default avatar placeholder.
                    if (urls != null && urls.size() > 0) {
                        imgUrl = urls.get(0);
                    } else {
                        imgUrl = "";
                    }
                    ImageLoaderHelper.loadImage(ImageSizeConvertHelper.getAvatarImageUrl(imgUrl), iv_img,
                            ImageLoaderHelper.getRoundImage(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading), null);
                }

                @Override
                public void onFailure() {
                    baseHideProgress();
                    ToastUtils.showShort("生成头像失败!");
                }
            });
        } else {
            baseHideProgress();
            ToastUtils.showShort("操作失败!");
        }
    }

    /**
     * Loads one member's avatar. With a cached entry, it reads the stored file as base64 text and
     * decodes it; without one, it decodes the bundled default avatar.
     */
    private Bitmap getUserAvatar(int clientId) {
        Bitmap bitmap = null;
        final SettingPrefUtil.UserAvatarCache userAvatarCache = SettingPrefUtil.getAvatarCache(clientId);
        if (userAvatarCache != null) {
            final String frontImageData = BitmapUtil.readFileData(userAvatarCache.getAvatarPath());
            // If the cached file yields empty text, bitmap stays null and null is returned for
            // that member.
            if (frontImageData.length() > 0) {
                bitmap = Bitmap.createBitmap(BitmapUtil.base64ToBitmap(frontImageData));
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_default_avatar);
        }
        return bitmap;
    }
}
