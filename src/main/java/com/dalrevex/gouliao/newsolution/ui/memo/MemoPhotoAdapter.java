package com.dalrevex.gouliao.newsolution.ui.memo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.PicItem;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.List;

/**
 * Read-only picture grid of a memo or an approval detail: one cell per picture, no add cell and no
 * delete button (the editable grid is ui/common/MemoUploadPhotoAdapter). A tap on a cell goes to the
 * grid's OnItemClickListener, which reads getDatas() to open the photo viewer.
 */
public class MemoPhotoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PicItem> mDatas;

    public MemoPhotoAdapter(Context context, List<PicItem> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    public void setDatas(List<PicItem> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<PicItem> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_memo_pic, parent, false);
            view.findViewById(R.id.delete).setVisibility(View.GONE);
        }
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        PicItem picItem = mDatas.get(position);
        if (picItem.getBitmap() != null) {
            ImageLoaderHelper.loadImage("file:///" + picItem.getBitmap(), pic);
        } else {
            ImageLoaderHelper.loadImage(picItem.getUrl(), pic);
        }
        return view;
    }
}
