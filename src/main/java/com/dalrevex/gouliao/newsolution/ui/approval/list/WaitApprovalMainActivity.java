/*
 * Hosts two approval lists in a ViewPager with a tab strip. Tab 0 holds approvals waiting for the
 * user and tab 1 those the user already handled; both are WaitApprovalFragment instances that
 * differ only in load_type. The start tab comes from the launch bundle and can be changed by a
 * result from the detail screen opened with PREVIOUS_REQUEST_CODE. Tab badges come from approver,
 * from counts set through getResult, or, after a restart, from the number of ids stored in a
 * shared preference. Each page switch and each resume reloads a fragment.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.service.entity.MessageInfoBean;
import com.dalrevex.gouliao.common.ui.widget.PagerSlidingTabStrip;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.ui.search.SearchActivity;
import com.dalrevex.gouliao.newsolution.widget.RedView;

import java.util.ArrayList;
import java.util.List;

public class WaitApprovalMainActivity extends BaseExtActivity {
    @BindView(R.id.tabs_approval)
    PagerSlidingTabStrip mTabsApproval;
    @BindView(R.id.pager_approval)
    ViewPager mPagerApproval;
    private ApprovalPagerAdapter mApprovalPagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Badge count for the waiting tab, read from the "approver" launch extra.
     */
    private int approver;//总数

    /**
     * Both fragments are created with the activity and live as long as it does, so the adapter,
     * the listeners and reLoader refer to the same two instances.
     */
    private final WaitApprovalFragment mWaitFragment = new WaitApprovalFragment();
    private final WaitApprovalFragment mHistoryFragment = new WaitApprovalFragment();
    private String mGroupId;
    public static final int APPROVAL_WAIT = 0;
    public static final int APPROVAL_HISTORY = 1;

    //当前tab下标
    private int mTabsIndex;//0为待审批，1为审批历史
    private int newRedNum;

    public static final String EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX";//选项卡索引

    /**
     * Number of ids in the wait-approval preference. When it is 1 or more, the waiting tab badge
     * shows approver minus this value.
     */
    private int mNewRedNum;
    public static final int PREVIOUS_REQUEST_CODE = 1001;//跳转详情页请求码

    @OnClick(R.id.search_layout)
    void seachLayoutClick() {
        Bundle bundle = new Bundle();
        // Index 0 searches with type 3 and index 1 with type 2. Any other index sends no
        // search_type.
        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                bundle.putInt("search_type", 3);
                break;
            case APPROVAL_HISTORY:
                bundle.putInt("search_type", 2);
                break;
        }
        bundle.putString("groupId", mGroupId);
        IntentUtils.showActivity(this, SearchActivity.class, bundle);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
//        从别的activity中跳转到此时，未调起onActivityResult，所以要在此选中哪个tab
        mTabsIndex = bundle.getInt("EXTRA_TAB_INDEX", 0);
        tabSelected();
        mGroupId = bundle.getString("groupId");
        // The adapter copies approver into POINT_NUMS when it is created, so a later change to
        // this field does not alter that copy.
        approver = bundle.getInt("approver");
    }

    /**
     * Any index other than 0 selects page 1, so an out-of-range value from an extra still lands on
     * the history tab.
     */
    private void tabSelected() {
        if (mTabsIndex == APPROVAL_WAIT) {
            mPagerApproval.setCurrentItem(0);
        } else {//历史的审批tabIndex = 1
            mPagerApproval.setCurrentItem(1);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        //传入groupId
        Bundle bundle = new Bundle();//待我审批fragment

        bundle.putString("groupId", mGroupId);
        // The two fragments differ only in load_type: "0" for the waiting tab and an empty string
        // for the history tab.
        bundle.putString("load_type", "0");
        mWaitFragment.setArguments(bundle);
        // Appending at the list's size keeps the order waiting, then history. This order must
        // match TITLES and the APPROVAL_WAIT and APPROVAL_HISTORY indexes.
        fragmentList.add(fragmentList.size(), mWaitFragment);

        Bundle bundleHistory = new Bundle();//审批历史,我审批的fragment
        bundleHistory.putString("groupId", mGroupId);
        bundleHistory.putString("load_type", "");
        mHistoryFragment.setArguments(bundleHistory);
        fragmentList.add(fragmentList.size(), mHistoryFragment);

        // Only the fragment that matches the current mTabsIndex gets a loader listener, so this
        // has to run after mTabsIndex is set from the bundle.
        registerLoader();

        mApprovalPagerAdapter = new ApprovalPagerAdapter(getSupportFragmentManager(),
                fragmentList, getBaseContext());
        mPagerApproval.setAdapter(mApprovalPagerAdapter);

        //viewpager和PagerSlidingTabStrip建立关系
        mTabsApproval.setViewPager(mPagerApproval);
        // initBundle ran before the pager had its adapter; select the requested tab now.
        tabSelected();

        // Converts 4 dp to pixels for the current screen, giving for example 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mPagerApproval.setPageMargin(pageMargin);

        mPagerApproval.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recording the position keeps search and onResume aligned with the visible tab.
                // The cast holds because both pages are WaitApprovalFragment.
                mTabsIndex = position;
                //以下为了在切换页面的时候重新加载数据
                WaitApprovalFragment waitApprovalFragment = (WaitApprovalFragment) mApprovalPagerAdapter.getCurrentFragment(position);
                waitApprovalFragment.reLoadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //设置Tab的背景色
        mTabsApproval.setBackgroundColor(getResources().getColor(R.color.white));
        //设置Tab的文字颜色
        mTabsApproval.setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only the fragment of the current tab, so returning from the detail screen
        // refreshes the list the user is looking at.
        reLoader();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The stored ids are '-' joined, so the count is the number of parts. "12-34-56" gives 3,
        // "12" gives 1, and null or empty gives 0. The adapter is then told to refresh.
        String waitApprovalApplyId = SettingPrefUtil.getWaitApprovalApplyId();

        if (waitApprovalApplyId != null && !waitApprovalApplyId.isEmpty()) {
//获取到个数
            if (waitApprovalApplyId.contains("-")) {
                String[] applyIdStr = waitApprovalApplyId.split("-");
                //获取多个id的数量
                mNewRedNum = applyIdStr.length;
            } else {//只是一个的话、数量就是1个
                mNewRedNum = 1;
            }
        } else {
            mNewRedNum = 0;
        }
        mApprovalPagerAdapter.notifyDataSetChanged();
    }


    /**
     * The listener is set only for the tab chosen at startup; the other fragment gets none here.
     */
    private void registerLoader() {
        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                mWaitFragment.setLoaderListener(new WaitApprovalFragment.LoaderListener() {
                    @Override
                    public void loadDataAction(WaitApprovalFragment waitApprovalFragment) {
                        waitApprovalFragment.reLoadData();
                    }
                });
                break;
            case APPROVAL_HISTORY:
                mHistoryFragment.setLoaderListener(new WaitApprovalFragment.LoaderListener() {
                    @Override
                    public void loadDataAction(WaitApprovalFragment waitApprovalFragment) {
                        waitApprovalFragment.reLoadData();
                    }
                });
                break;
        }
    }

    private void reLoader() {

        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                mWaitFragment.reLoadData();
                break;
            case APPROVAL_HISTORY:
                mHistoryFragment.reLoadData();
                break;
        }
    }


    /**
     * Only status 0 updates the badges, and both counts must be numeric strings or Integer.valueOf
     * throws. Clearing mNewRedNum makes getCustomTabView use these counts instead of approver
     * minus the local reads. Counts of zero or less become 0 in setTitleNum.
     */
    protected void getResult(MessageInfoBean messageInfoBean) {
        if (messageInfoBean.getStatus() == 0) {
//            获取数量
            String waitApproval = messageInfoBean.getResultObject().getAuditCount();
            String carbonCopy = messageInfoBean.getResultObject().getMCount();
//            设置角标数量
            mNewRedNum = 0;
            mApprovalPagerAdapter.setTitleNum(APPROVAL_WAIT, Integer.valueOf(waitApproval));
            mApprovalPagerAdapter.notifyDataSetChanged();

            mApprovalPagerAdapter.setTitleNum(APPROVAL_HISTORY, Integer.valueOf(carbonCopy));
            mApprovalPagerAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the detail request changes the tab. A missing EXTRA_TAB_INDEX
        // extra selects the history tab (index 1), and a null data intent would throw.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PREVIOUS_REQUEST_CODE:
                    mTabsIndex = data.getIntExtra("EXTRA_TAB_INDEX", 1);
                    tabSelected();
                    break;
            }
        }
    }

    /**
     * 本活动的adapter
     */
    public class ApprovalPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        //标题
        private final String[] TITLES = {"待我审批", "我审批的"};

        /**
         * Starting badge counts per tab: the waiting tab starts at approver and the history tab at
         * 0.
         */
        private final int[] POINT_NUMS = {approver, 0};

        public ApprovalPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, Context context) {
            super(fm);
            this.mFragmentList = fragmentList;
            this.mContext = context;
            mBlackColor = getResources().getColor(R.color.button_color);
            mGrayColor = getResources().getColor(R.color.font_gray);
        }

        //        未读数量
        private final int[] NUMS = {0, 0};

        private List<Fragment> mFragmentList;
        private Context mContext;
        private int mBlackColor;
        private int mGrayColor;

        /**
         * A count of zero or less stores 0. A position outside 0 and 1 also reaches the else
         * branch and throws ArrayIndexOutOfBoundsException.
         */
        public void setTitleNum(int position, int num) {
            if ((position >= 0 && position < POINT_NUMS.length) && num > 0) {
                POINT_NUMS[position] = num;
            } else {
                POINT_NUMS[position] = 0;
            }
        }

        /**
         * Returns the fragment by list index, which matches the pager position because the list
         * order follows TITLES.
         */
        public Fragment getCurrentFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The tab count follows TITLES, so fragmentList must hold at least two entries.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            //自定义Tab
            View tab = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tab_view, parent, false);
            TextView tvTitle = (TextView) tab.findViewById(R.id.tv_title);
            tvTitle.setText(TITLES[position]);
            RedView llyt_red_num = (RedView) tab.findViewById(R.id.llyt_red_num);
            // With local reads, the waiting tab shows approver minus mNewRedNum and the history
            // tab shows 0. For example, approver 5 and mNewRedNum 3 give 2. This uses the current
            // approver field, not the copy in POINT_NUMS.
            if (mNewRedNum >= 1) {
                final int[] NEW_POINT_NUMS = {approver - mNewRedNum, 0};
                llyt_red_num.setNoReadMsg(NEW_POINT_NUMS[position]);
            } else {
                llyt_red_num.setNoReadMsg(POINT_NUMS[position]);
            }

            return tab;
        }

        /**
         * The selected tab title takes button_color and an unselected one takes font_gray.
         */
        @Override
        public void tabSelected(View tab) {
            TextView tvTitle = (TextView) tab.findViewById(R.id.tv_title);
            tvTitle.setTextColor(mBlackColor);
        }

        @Override
        public void tabUnselected(View tab) {
            TextView tvTitle = (TextView) tab.findViewById(R.id.tv_title);
            tvTitle.setTextColor(mGrayColor);
        }
    }
}
