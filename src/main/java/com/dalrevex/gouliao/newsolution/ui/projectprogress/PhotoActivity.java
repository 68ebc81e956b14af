/*
 * initBundle turns missing extras into an empty list and forces pos into range. initComponent,
 * which reads list and pos, then sets up the pager, its adapter and the page label. The adapter
 * creates an ImageView for a page only when the pager asks for it and removes it when the pager
 * drops it. The page-change listener keeps the label in step with swipes.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * Full-screen pictures, one page each, that can be swiped through. The callers (feeds, remarks,
 * memos, must-arrive, avatars) hand over the URL list under "list" (ArrayList of String) and the
 * page to open under "pos". The label shows "page/total"; tapping a picture closes the screen.
 */
public class PhotoActivity extends BaseExtActivity {

    private ViewPager vp_photo;
    private TextView tv_photo_index;
    private ArrayList<String> list;
    private int pos;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle or list gives an empty list: no pages, and a blank label.
        list = bundle == null ? null : bundle.getStringArrayList("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        pos = bundle == null ? 0 : bundle.getInt("pos");
        // An out-of-range pos falls back to 0: pos 5 with 3 URLs opens the first page, labeled
        // "1/3". With an empty list, 0 is used as well.
        if (pos < 0 || pos >= list.size()) {
            pos = 0;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        vp_photo = (ViewPager) findViewById(R.id.vp_photo);
        tv_photo_index = (TextView) findViewById(R.id.tv_photo_index);
        vp_photo.setAdapter(new PhotoPagerAdapter());
        vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false skips the scroll animation.
        vp_photo.setCurrentItem(pos, false);
        // Called directly because the listener reports only page changes, and opening on page 0 is
        // not a change.
        showIndex(pos);
    }

    private void showIndex(int position) {
        // position counts from 0, so position 2 of 5 URLs shows "3/5".
        tv_photo_index.setText(list.isEmpty() ? "" : (position + 1) + "/" + list.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // default_error is set first; loadImage is then given the URL and this view.
            imageView.setImageResource(R.drawable.default_error);
            ImageLoaderHelper.loadImage(list.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page must be added to the container before the pager can show it.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager passes back the view that instantiateItem returned, so it is removed
            // directly.
            container.removeView((View) object);
        }
    }
}
