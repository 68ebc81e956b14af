/*
 * Runs the memo home screen. Three tabs (all, mine, shared with me) each swap their own fragment
 * into one container. A create button and a non-editable search field open other screens. Results
 * that come back with REFRESH_MEMO_LIST and OK reload the list in whichever fragment is showing.
 * The tab methods and onActivityResult share mCurrentFragment as the only record of the active
 * tab. initComponent and initListener use the bound views, and initComponent needs Intent extras
 * carrying the group id.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.ui.widget.ClearEditText;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;

/**
 *
 * 备忘录主页面
 */
public class MemoMainActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Request code for screens whose OK result should reload the visible memo list.
     * MemoSearchListActivity starts its detail screen with this constant and checks the result
     * against it as well.
     */
    public static final int REFRESH_MEMO_LIST = 1001;

    @BindView(R.id.btn_create)
    Button mBtnCreate;
    @BindView(R.id.cedit_search)
    ClearEditText mCEditSearch;
    @BindView(R.id.rlyt_memo_all)
    RelativeLayout mRlytMemoAll;
    @BindView(R.id.view_memo_all_selected)
    View mViewMemoAllSelected;
    @BindView(R.id.rlyt_memo_mine)
    RelativeLayout mRlytMemoMine;
    @BindView(R.id.view_memo_mine_selected)

    View mViewMemoMineSelected;
    @BindView(R.id.rlyt_memo_share_me)
    RelativeLayout mRlytMemoShareMe;
    @BindView(R.id.view_memo_share_me_selected)
        View mViewMemoShareMeSelected;
    public static  String EXTRA_URL = "WebViewLoadUrl";
    /**
     * The fragment now in flyt_memo_container. The tab methods test its class to skip a redundant
     * replace, and onActivityResult casts it to choose which list to refresh.
     */
    private Fragment mCurrentFragment;
    private String mGroupId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Set in initComponent from the current user's client id and returned by getUserId_2;
     * setUserId can overwrite it.
     */
    private String userId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_main);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The All tab comes first. mCurrentFragment is still null, so the check in memoAllSelected
        // passes and the fragment is added.
        memoAllSelected();
        initBundle();
        userId = String.valueOf(getUser_2().getClientId());

        // With focus off, a tap does not start text entry here. It reaches onClick, which opens
        // the search screen instead.
        mCEditSearch.setFocusable(false);
        mCEditSearch.setFocusableInTouchMode(false);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private void initBundle(){
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the screen has no group, so it fails at once. A bundle that lacks groupId
        // leaves mGroupId null instead.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnCreate.setOnClickListener(this);
        mRlytMemoAll.setOnClickListener(this);
        mRlytMemoMine.setOnClickListener(this);
        mRlytMemoShareMe.setOnClickListener(this);
        mCEditSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_create:
                // Started for a result with REFRESH_MEMO_LIST, so an OK result from the create
                // screen reaches onActivityResult and reloads the current list. The group id
                // travels as the groupId extra.
                IntentUtils.showActivityForResult(this, MemoCreateActivity.class, REFRESH_MEMO_LIST, "groupId",mGroupId);
                break;
            case R.id.rlyt_memo_all:
                memoAllSelected();
                break;
            case R.id.rlyt_memo_mine:
                memoMineSelected();
                break;
            case R.id.rlyt_memo_share_me:
                memoShareMeSelected();
                break;
            case R.id.cedit_search:
                // MemoSearchListActivity reads groupId from its extras in initComponent and cannot
                // start without them, so this bundle is required.
                Bundle bundle = new Bundle();
                bundle.putString("groupId",mGroupId);
                IntentUtils.showActivity(this,MemoSearchListActivity.class,bundle);

                break;
        }
    }

    /**
     * Switches to the All tab: it shows only that tab's indicator and replaces the container with
     * a new MemoAllFragment. If that tab is already current, nothing happens, so tapping it again
     * keeps the existing fragment and its data. memoMineSelected and memoShareMeSelected follow
     * the same steps for their tabs.
     */
    private void memoAllSelected(){
        if (mCurrentFragment == null || !(mCurrentFragment instanceof MemoAllFragment)) {
            mViewMemoAllSelected.setVisibility(View.VISIBLE);
            mViewMemoMineSelected.setVisibility(View.INVISIBLE);
            mViewMemoShareMeSelected.setVisibility(View.INVISIBLE);

            MemoAllFragment memoAllFragment = new MemoAllFragment();
            // The field is set before commit, and commit is scheduled rather than run at once. So
            // mCurrentFragment already names the new fragment while the transaction is still
            // pending.
            mCurrentFragment = memoAllFragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flyt_memo_container, memoAllFragment);
            ft.commit();
        }
    }

    private void memoMineSelected(){
        if (mCurrentFragment == null || !(mCurrentFragment instanceof MemoMineFragment)) {
            mViewMemoAllSelected.setVisibility(View.INVISIBLE);
            mViewMemoMineSelected.setVisibility(View.VISIBLE);
            mViewMemoShareMeSelected.setVisibility(View.INVISIBLE);

            MemoMineFragment memoMineFragment = new MemoMineFragment();
            mCurrentFragment = memoMineFragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flyt_memo_container, memoMineFragment);
            ft.commit();
        }

    }

    private void memoShareMeSelected(){
        if (mCurrentFragment == null || !(mCurrentFragment instanceof MemoShareMeFragment)) {
            mViewMemoAllSelected.setVisibility(View.INVISIBLE);
            mViewMemoMineSelected.setVisibility(View.INVISIBLE);
            mViewMemoShareMeSelected.setVisibility(View.VISIBLE);

            MemoShareMeFragment memoShareMeFragment = new MemoShareMeFragment();
            mCurrentFragment = memoShareMeFragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flyt_memo_container, memoShareMeFragment);
            ft.commit();
        }
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getUserId_2() {
        return userId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only for an OK result with REFRESH_MEMO_LIST. Each of the checks below
        // refreshes the current fragment only if it is of that check's tab type. The super call
        // runs in every case.
        if (RESULT_OK == resultCode) {
            if (requestCode == REFRESH_MEMO_LIST) {
                if (mCurrentFragment != null && mCurrentFragment instanceof MemoAllFragment){
                    MemoAllFragment memoAllFragment = (MemoAllFragment) mCurrentFragment;
                    memoAllFragment.onRefresh();
                }
                if (mCurrentFragment != null && mCurrentFragment instanceof MemoMineFragment){
                    MemoMineFragment memoMineFragment = (MemoMineFragment) mCurrentFragment;
                    memoMineFragment.onRefresh();
                }
                if (mCurrentFragment != null && mCurrentFragment instanceof MemoShareMeFragment){
                    MemoShareMeFragment memoShareMeFragment = (MemoShareMeFragment) mCurrentFragment;
                    memoShareMeFragment.onRefresh();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
