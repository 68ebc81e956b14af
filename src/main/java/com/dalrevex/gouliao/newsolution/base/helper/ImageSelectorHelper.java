/*
 * Collects options for MultiImageSelectorActivity and launches it for a result. The picked images
 * come back through the activity's onActivityResult with requestCode. Each getInstance call
 * returns a new helper with defaults of single mode, one image, camera shown, an empty
 * preselection and request code 10002. The setters return this so they can be chained before
 * execute.
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import android.app.Activity;
import android.content.Intent;

import com.alrilin.shinelibrary.widget.photo.MultiImageSelectorActivity;
import com.dalrevex.gouliao.newsolution.base.constant.Constant;

import java.util.ArrayList;

/**
 * 图片选择流程封装
 *
 */
public class ImageSelectorHelper {
    private Activity mActivity;
    private int maxSelectCount = 1;
    private boolean showCamera = true;
    private int selectCountMode = MultiImageSelectorActivity.MODE_SINGLE;
    private ArrayList<String> defaultList = new ArrayList<String>();
    private int requestCode = 10002;

    public static ImageSelectorHelper getInstance(Activity activity) {
        return new ImageSelectorHelper(activity);
    }

    private ImageSelectorHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置最多选择几项
     */
    public ImageSelectorHelper setSelectCount(int count) {
        this.maxSelectCount = count;
        return this;
    }

    /**
     * 设置是否显示照相机
     */
    public ImageSelectorHelper setIsShowCamera(boolean isShow) {
        this.showCamera = isShow;
        return this;
    }

    /**
     * 设置模式(0:单选,1:多选;默认为单选)
     */
    public ImageSelectorHelper setImageSelectorMode(int mode) {
        // Mode values are MultiImageSelectorActivity's MODE_SINGLE and MODE_MULTI constants.
        this.selectCountMode = mode;
        return this;
    }

    /**
     * 设置默认选择列表
     */
    public ImageSelectorHelper setSelectedImageList(ArrayList<String> selectedImageList) {
        // Null is allowed here. execute then omits the default_list extra.
        this.defaultList = selectedImageList;
        return this;
    }

    /**
     * 设置请求标识
     */
    public ImageSelectorHelper setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Only camera, count and mode are forced here. A preselected list or request code set earlier
     * still applies.
     */
    public void executeSingleImage() {
        setIsShowCamera(true);
        setSelectCount(1);
        setImageSelectorMode(MultiImageSelectorActivity.MODE_SINGLE);
        execute();
    }

    /**
     * This overload keeps the current request code, which is 10002 unless setRequestCode was
     * called.
     */
    public void executeMultiImage(int maxSelectCount, final ArrayList<String> defaultRscList) {
        setIsShowCamera(true);
        setSelectCount(maxSelectCount);
        setSelectedImageList(defaultRscList);
        setImageSelectorMode(MultiImageSelectorActivity.MODE_MULTI);
        execute();
    }

    public void executeMultiImage(int maxSelectCount, final ArrayList<String> defaultRscList, int requestCode) {
        setIsShowCamera(true);
        setSelectCount(maxSelectCount);
        setSelectedImageList(defaultRscList);
        setImageSelectorMode(MultiImageSelectorActivity.MODE_MULTI);
        setRequestCode(requestCode);
        execute();
    }

    /**
     * 执行启动
     */
    public void execute() {
        Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", showCamera);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxSelectCount);
        // 选择模式
        intent.putExtra("select_count_mode", selectCountMode);
        // 默认选择
        if (defaultList != null) {
            intent.putExtra("default_list", defaultList);
        }
        // 状态栏高度
        intent.putExtra("status_bar_height", Constant.STATUS_BAR_HEIGHT);
        // ActionBar高度
        intent.putExtra("extra_header_height", Constant.DEFAULT_BAR_HEIGHT);
        // The result arrives in mActivity's onActivityResult tagged with requestCode.
        mActivity.startActivityForResult(intent, requestCode);
    }


}
