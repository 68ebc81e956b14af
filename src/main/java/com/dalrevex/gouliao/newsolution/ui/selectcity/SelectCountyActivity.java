/*
 * Lists the child regions of a city passed in by SelectCityActivity and returns the tapped name to
 * the caller. initBundle writes into mTvTitle, so init must have run before it. initBundle fills
 * mCounties from the database. The adapter set in initComponent is built on that same list object.
 * The click listener reads that list by position.
 */
package com.dalrevex.gouliao.newsolution.ui.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.db.MyDBHelper;
import com.dalrevex.gouliao.common.service.entity.City;
import com.dalrevex.gouliao.common.service.entity.SortModel;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

import java.util.ArrayList;
import java.util.List;


/**
 * Second step of the city picker: the districts / counties of the city SelectCityActivity hands in
 * (EXTRA_SELECT_CITY, a SortModel), read from the address database by the city's region id. The
 * chosen name goes back under "EXTRA_SELECT_COUNTY".
 */
public class SelectCountyActivity extends BaseExtActivity {

    public static final String EXTRA_SELECT_COUNTY = "EXTRA_SELECT_COUNTY";

    private TextView mTvTitle;
    private ListView mLvCounty;

    /**
     * One list object is shared by the loader, the adapter and the click handler, so a row's
     * position is also its index here.
     */
    private final List<String> mCounties = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_county);
    }

    /**
     * Looks up the views (after setRootView) and joins the clicks.
     */
    @Override
    public void init() {
        super.init();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLvCounty = (ListView) findViewById(R.id.lv_county);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle or a missing city returns early. The title then stays as it was and the
        // list stays empty.
        SortModel city = bundle == null ? null : (SortModel) bundle.getSerializable(SelectCityActivity.EXTRA_SELECT_CITY);
        if (city == null) {
            return;
        }
        mTvTitle.setText(city.getName());
        MyDBHelper dbHelper = new MyDBHelper(this);
        // Names are added in the order getCityByParentId returns the rows. Nothing is removed
        // first, so a second call would append the same counties again.
        for (City county : dbHelper.getCityByParentId(city.getRegionId())) {
            mCounties.add(county.getRegion_name());
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mLvCounty.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mCounties));
    }

    @Override
    public void initListener() {
        mLvCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes mCounties directly, which holds because the adapter shows that
                // same list.
                data.putExtra(EXTRA_SELECT_COUNTY, mCounties.get(position));
                // The caller reads the name from the result Intent under EXTRA_SELECT_COUNTY.
                // Going back without a tap sets no RESULT_OK here.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
}
