/*
 * Shows a picture loaded from picImgURL, stretched to fill the view, and answers a tap by showing
 * a short "暂无公告内容" toast when both fruitId and picContentURL are empty; otherwise a tap does
 * nothing here. Only the four-argument constructor registers the click listener and starts the
 * load.
 */
package com.dalrevex.gouliao.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import org.apache.commons.lang.StringUtils;

public class FocusPicImage extends ImageView implements View.OnClickListener {

    private String picImgURL;//图片资源url
    private String picContentURL;//图片显示的url
    private String fruitId;//关联id

    private Activity homeActivity;

    /**
     * Fields are assigned before asyncDowloadImage runs because the load reads picImgURL.
     */
    public FocusPicImage(Activity homeActivity, String picImgURL, String picContentURL, String fruitId) {

        super(homeActivity);
        this.homeActivity = homeActivity;
        this.picImgURL = picImgURL;
        this.picContentURL = picContentURL;
        this.fruitId = fruitId;
        setOnClickListener(this);
        //获取图片资源,异步下载
        asyncDowloadImage();
    }

    /**
     * Layout-inflation constructors set no URLs, register no click listener and start no load.
     */
    public FocusPicImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusPicImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getPicImgURL() {
        return picImgURL;
    }

    /**
     * Changing the URL does not reload the picture; call asyncDowloadImage afterwards to show the
     * new one.
     */
    public void setPicImgURL(String picImgURL) {
        this.picImgURL = picImgURL;
    }

    public String getPicContentURL() {
        return picContentURL;
    }

    public void setPicContentURL(String picContentURL) {
        this.picContentURL = picContentURL;
    }

    public void asyncDowloadImage() {
        ImageLoaderHelper.loadImage(picImgURL,this);
        this.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNotEmpty(fruitId) && StringUtils.isEmpty(picContentURL)) {
            ToastUtils.showShort("暂无公告内容");
        }
    }
}
