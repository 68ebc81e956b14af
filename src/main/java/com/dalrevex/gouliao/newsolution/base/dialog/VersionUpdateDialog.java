/*
 * Builds and shows an update prompt from a server version record. An isUpdate value of 1 marks the
 * update as optional, and any other value makes it forced. An optional prompt is skipped when the
 * stored preference says not to prompt, and the "do not prompt" checkbox writes that preference.
 * The update button starts DownLoadService with the URL, save path and version, opens a download
 * page in the browser and finishes all activities. In forced mode, the left button ends the
 * process.
 */
package com.dalrevex.gouliao.newsolution.base.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.app.ActivityStack;
import com.alrilin.shinelibrary.dialog.MessageDialog;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.VersionUpdate;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.dalrevex.gouliao.newsolution.service.DownLoadService;

import java.io.File;

/**
 * Version update dialog
 */
public class VersionUpdateDialog {
    /**
     * These fields are filled by showVersionUpdateDialog and read later by the button callbacks.
     */
    private MessageDialog mMessageDialog;
    private String mDownloadUrl;
    private String mSavePath;
    private String mVersionName;
    private String mStrMessage;
    private Activity mActivity;
    private boolean mIsMustUpdate;

    public void showVersionUpdateDialog(Activity context, VersionUpdate.ResultObjectBean.VersionBean showBean, boolean isShowPrompt){
        this.mActivity = context;
        // Only 1 means optional. Example: isUpdate 0 or 2 sets mIsMustUpdate to true.
        if (showBean.getIsUpdate() == 1){
            this.mIsMustUpdate = false;
        } else {
            this.mIsMustUpdate = true;
        }
        mStrMessage = showBean.getContent();
        mVersionName = showBean.getInVersion() + "";
        mDownloadUrl = showBean.getKeyTemp();
        // The save path is the cache directory with a trailing separator, so the service receives
        // a directory path.
        String downloadPath = StorageUtils.getCacheDirectory(context).getAbsolutePath() + File.separator;
        mSavePath = downloadPath;

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.layout_update_info, null);
        final CheckBox chkIsVersionUpdate = (CheckBox) dialogView.findViewById(R.id.chk_do_not_prompt);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_message);

        // This early return comes after inflation but before the dialog exists. Forced updates
        // never take it, so they are always shown.
        if (!SettingPrefUtil.getIsVersionUpdate() && !mIsMustUpdate){
            return;
        }

        mMessageDialog = new MessageDialog(context, new MessageDialog.Listener() {
            @Override
            public void onLeftClick() {
                if (mIsMustUpdate){
                    // All activities are finished before the process is killed, and System.exit
                    // follows as a last step.
                    ActivityStack.getInstance().finishAllActivity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    // A checked box stores false, so later optional prompts return early at the
                    // preference check.
                    SettingPrefUtil.setIsVersionUpdate(!chkIsVersionUpdate.isChecked());
                    mMessageDialog.dismiss();
                }
            }
            @Override
            public void onRightClick() {
                // The update button is disabled at once so a second tap cannot start the download
                // service again.
                mMessageDialog.getDialogView().findViewById(R.id.btn_right).setEnabled(false);
                Intent intent = new Intent(mActivity, DownLoadService.class);
                intent.putExtra("extra_download_url", mDownloadUrl);
                intent.putExtra("extra_download_save_path", mSavePath);
                intent.putExtra("extra_download_version", mVersionName);
                mActivity.startService(intent);

                if (mIsMustUpdate) {
                    mMessageDialog.dismiss();
                    IntentUtils.openBrowser(mActivity,"http://download.example");
                    ActivityStack.getInstance().finishAllActivity();
                } else {
                    SettingPrefUtil.setIsVersionUpdate(!chkIsVersionUpdate.isChecked());
                    mMessageDialog.dismiss();
                    IntentUtils.openBrowser(mActivity,"http://download.example");
                    ActivityStack.getInstance().finishAllActivity();
                }
            }
        });
        RelativeLayout rlytDoNotPrompt = (RelativeLayout) dialogView.findViewById(R.id.rlyt_do_not_prompt);
        mMessageDialog.setCustomView(dialogView);
        // A forced prompt cannot be dismissed with back or an outside touch. Only its two buttons
        // close it.
        mMessageDialog.setCancelable(mIsMustUpdate ? false : true);
        mMessageDialog.setCanceledOnTouchOutside(mIsMustUpdate ? false : true);
        if (mIsMustUpdate){
            // Only the left button text differs. It reads "exit" when forced and "later" when
            // optional.
            mMessageDialog.setTitle("版本更新")
                    .setTwoButton("退出程序", "立即更新").build();
        } else {
            mMessageDialog.setTitle("版本更新")
                    .setTwoButton("下次再说" , "立即更新").build();
        }
        tvMessage.setText(mStrMessage);
        // The checkbox row is hidden when the caller asks for no prompt option or the update is
        // forced. In that case the left button never reads the box.
        if (!isShowPrompt || mIsMustUpdate){
            rlytDoNotPrompt.setVisibility(View.GONE);
        }
        mMessageDialog.show();
    }

}
