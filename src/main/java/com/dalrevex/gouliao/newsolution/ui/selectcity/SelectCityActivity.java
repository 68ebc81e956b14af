/*
 * Lets the user pick a city and then a county, and returns both to the caller. initComponent
 * builds the views first, then starts a location request; the first non-empty city it reports
 * fills and enables the header's location label. Above the list, a header holds that label and a
 * grid of nine fixed hot cities. The list below holds every city from the local database, sorted
 * by pinyin initial, with a side bar that jumps to a letter. A tap on any of the three stores the
 * city name in mSelectedCity and opens SelectCountyActivity, and onActivityResult returns that
 * name plus the chosen county, then finishes.
 */
package com.dalrevex.gouliao.newsolution.ui.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.CharacterParser;
import com.dalrevex.gouliao.common.base.tools.PinyinComparator;
import com.dalrevex.gouliao.common.db.MyDBHelper;
import com.dalrevex.gouliao.common.service.entity.City;
import com.dalrevex.gouliao.common.service.entity.SortModel;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.common.ui.widget.SideBar;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.base.helper.BaiduLocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 选择城市
 */

public class SelectCityActivity extends BaseExtActivity {

    /**
     * Key used twice: for the SortModel sent to SelectCountyActivity, and for the city name string
     * in this activity's own result.
     */
    public static final String EXTRA_SELECT_CITY = "EXTRA_SELECT_CITY";

    /**
     * Request code that onActivityResult checks to recognise the county screen's reply.
     */
    private static final int SELECT_COUNTY_REQUEST = 1001;

    private ListView sortListView;
    private TextView mTvLocation;
    private SideBar sideBar;
    private TextView dialog;
    private com.dalrevex.gouliao.newsolution.ui.common.SortAdapter adapter;
    private MyDBHelper myDBHelper;
    private CharacterParser characterParser;
    private List<SortModel> sourceDateList;
    private PinyinComparator pinyinComparator;
    /**
     * Set by the location callback and read only by the location label's click handler, which
     * stays disabled until then.
     */
    private City mLocalCityModel;
    /**
     * Name of the last tapped city, held until the county screen answers so onActivityResult can
     * return it.
     */
    private String mSelectedCity;

    /**
     * The side-bar and row handlers both read the adapter field, which is assigned further down in
     * this same method.
     */
    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives the adapter index of the first row for that letter,
                // or -1 if there is none. The header count is added because ListView positions
                // include the header, so a letter whose rows start at adapter index 3 is selected
                // at list position 4.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position + sortListView.getHeaderViewsCount());
                }
            }
        });
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes list position 0, so list position 1 maps to adapter item 0.
                mSelectedCity = ((SortModel) adapter.getItem(position - 1)).getName();

                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_SELECT_CITY, ((SortModel) adapter.getItem(position - 1)));
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class, SELECT_COUNTY_REQUEST, bundle);
            }
        });
        myDBHelper = new MyDBHelper(this);
        List<City> allCity = myDBHelper.getAllCity();
        List<String> cityName = new ArrayList<>();
        for (int i = 0; i < allCity.size(); i++) {
            cityName.add(allCity.get(i).getRegion_name());
        }
        sourceDateList = filledData(allCity);

        // Sorting by pinyin groups the rows by initial letter for the section lookup used by the
        // side bar.
        Collections.sort(sourceDateList, pinyinComparator);
        adapter = new com.dalrevex.gouliao.newsolution.ui.common.SortAdapter(this, sourceDateList);

        View headView = getLayoutInflater().inflate(R.layout.headview_select_city, null, false);
        MyGridView gv_hot_city = (MyGridView) headView.findViewById(R.id.gv_hot_city);
        mTvLocation = (TextView) headView.findViewById(R.id.tv_location);
        // Stays disabled until a location result supplies mLocalCityModel, so its click handler
        // cannot run before that field is set.
        mTvLocation.setText("正在定位中");
        mTvLocation.setEnabled(false);

        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a SortModel from the located City so the county screen gets the same type
                // as it does from a list or grid tap.
                SortModel city = new SortModel();
                city.setName(mLocalCityModel.getRegion_name());
                city.setParentId(mLocalCityModel.getParent_id());
                city.setRegionId(mLocalCityModel.getRegion_id());
                mSelectedCity = mLocalCityModel.getRegion_name();

                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_SELECT_CITY, city);
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class, SELECT_COUNTY_REQUEST, bundle);
            }
        });

        // This local adapter shadows the field. The grid click handler below reads this one, while
        // the list's setAdapter call uses this.adapter.
        final BaseQuickAdapter adapter = new BaseQuickAdapter(this, R.layout.item_hot_city) {
            @Override
            public void convert(BaseViewHolder helper, Object item) {
                helper.setText(R.id.tv_location, ((SortModel) item).getName());
            }
        };
        gv_hot_city.setAdapter(adapter);
        // Fixed hot-city entries with hard-coded parent and region ids. A tapped entry is passed
        // to the county screen as it is.
        List<SortModel> hotCitys = new ArrayList<>();
        SortModel city = new SortModel();
        city.setName("北京");
        city.setParentId("2");
        city.setRegionId("52");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("西安");
        city.setParentId("24");
        city.setRegionId("311");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("上海");
        city.setParentId("25");
        city.setRegionId("321");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("广州");
        city.setParentId("6");
        city.setRegionId("76");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("深圳");
        city.setParentId("6");
        city.setRegionId("77");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("天津");
        city.setParentId("27");
        city.setRegionId("343");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("重庆");
        city.setParentId("32");
        city.setRegionId("394");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("南京");
        city.setParentId("16");
        city.setRegionId("220");
        hotCitys.add(city);

        city = new SortModel();
        city.setName("武汉");
        city.setParentId("13");
        city.setRegionId("180");
        hotCitys.add(city);

        adapter.setDatas(hotCitys);
        // Added as non-selectable, so a tap on the header area itself does not fire the row click
        // handler.
        sortListView.addHeaderView(headView, null, false);
        sortListView.setAdapter(this.adapter);

        gv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so position indexes the hot-city adapter directly.
                mSelectedCity = ((SortModel) adapter.getItem(position)).getName();

                Bundle bundle = new Bundle();
                bundle.putSerializable(EXTRA_SELECT_CITY, ((SortModel) adapter.getItem(position)));
                IntentUtils.showActivityForResult(SelectCityActivity.this, SelectCountyActivity.class, SELECT_COUNTY_REQUEST, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the county screen, onActivityResult runs before onResume, so the
        // tapped name is still there when the result is handled. Clearing it here drops it after
        // that point.
        mSelectedCity = "";
    }

    //  将城市名转换成拼音，取首字母作为排序字母，非英文字母的归为"#"。
    private List<SortModel> filledData(List<City> date) {
        // Field values are copied one to one from each City. Only the sort letter is derived.
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getRegion_name());
            sortModel.setRegionId(date.get(i).getRegion_id());
            sortModel.setParentId(date.get(i).getParent_id());
            //设置汉语拼音首字母，将中文转为拼音，并截取第一个字母设置进sortModel
            String pinyin = characterParser.getSelling(date.get(i).getRegion_name());
            // If getSelling returns a string starting with "x", sortString is "X". A leading digit
            // or symbol fails the [A-Z] test below, and the row is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * An empty filter restores the full list. Otherwise a city is kept when its name contains the
     * text or its pinyin starts with it, compared case-sensitively.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // When the filter is empty, this sorts sourceDateList itself in place.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_city);
    }

    /**
     * Views are built before the location listener is set because the callback writes to
     * mTvLocation and reads myDBHelper, both created in initViews.
     */
    @Override
    public void initComponent() {
        initViews();

        final BaiduLocationHelper baiduLocationUtils = new BaiduLocationHelper(getApplicationContext());
        baiduLocationUtils.setLocationListener(new BaiduLocationHelper.ILocationListener() {
            @Override
            public void showLocation(BDLocation location) {
                String city = location.getCity();

                if (!StringUtils.checkEmpty(city)) {
                    // Drops the last character, so a city reported as "西安市" is looked up and shown
                    // as "西安". onActivityResult appends "市" again.
                    String region_name = city.substring(0, city.length() - 1);
                    mLocalCityModel = myDBHelper.getCity(region_name, "2");

                    mTvLocation.setText(region_name);
                    mTvLocation.setEnabled(true);
                    // Unregisters after the first usable city, so later location updates do not
                    // change the label or mLocalCityModel.
                    baiduLocationUtils.setLocationListener(null);
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled county screen, leaves this activity open.
        if(resultCode == Activity.RESULT_OK && requestCode == SELECT_COUNTY_REQUEST){
            // 选中二级城市(县/区)后，直接退出SelectCityActivity
            Bundle getBundle = data.getExtras();
            // Without extras, no result is set and the activity stays open.
            if ((getBundle != null)) {
                String selectCounty = getBundle.getString("EXTRA_SELECT_COUNTY");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // For example, tapping "西安" and then a county returns "西安市" with the county
                // string, which is taken from the county screen's "EXTRA_SELECT_COUNTY" extra and
                // passed on unchanged.
                bundle.putString(EXTRA_SELECT_CITY, mSelectedCity + "市");
                bundle.putString("EXTRA_SELECT_COUNTY", selectCounty);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
