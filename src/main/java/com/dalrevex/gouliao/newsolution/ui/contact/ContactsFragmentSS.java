/*
 * Shows the contact list in a RecyclerView with sticky letter headers and an alphabet side bar,
 * and gets its data through a ContactsContract presenter. onCreate registers a receiver for
 * contact deletions, which onDestroy unregisters. initComponent sets up the layout manager,
 * decorations, item taps and side bar, then asks the presenter to load contacts. onViewCreated and
 * onResume ask it to reload from the server. setPresenter has to run before any of these, because
 * each of them dereferences mPresenter without a check.
 */
package com.dalrevex.gouliao.newsolution.ui.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.StringUtils;
import com.alrilin.shinelibrary.widget.SideBarAnimation;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtFragment;
import com.dalrevex.gouliao.newsolution.base.utils.BroadcastUtil;
import com.dalrevex.gouliao.newsolution.base.utils.SettingPrefUtil;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.ContactDetailActivity;
import com.dalrevex.gouliao.newsolution.ui.message.InviteFriendsAty;
import com.dalrevex.gouliao.newsolution.ui.search.SearchActivity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ContactsFragmentSS extends BaseExtFragment implements ContactsContract.View {
    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    private LinearLayoutManager mLayoutManager;
    @Inject
    ContactsPresenter mMinePresenter;
    private AnimalsHeadersAdapter mAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    @BindView(R.id.rlv_contacts)
    RecyclerView mLvContacts;
    @BindView(R.id.rlyt_invitation)
    RelativeLayout mRlytInvitation;
    @BindView(R.id.sb_contacts)
    SideBarAnimation mSidebar;
    /**
     * Filled by setPresenter; every data request in this class goes through this field.
     */
    private ContactsContract.Presenter mPresenter;

    @OnClick(R.id.search_layout)
    void searchClick() {
        // Opens the search screen with the integer extra search_type set to 1.
        IntentUtils.showActivity(getActivity(), SearchActivity.class
                , "search_type", Integer.valueOf(1));
    }


    @OnClick(R.id.rlyt_invitation)
    void invitationOnClick() {
        IntentUtils.showActivity(getActivity(), InviteFriendsAty.class);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A server load starts here only when the saved current-fragment name equals
        // ContactsFragment's simple name. For example, a stored "ContactsFragment" matches, and a
        // stored "ContactsFragmentSS" does not.
        if (ContactsFragment.class.getSimpleName().equals(SettingPrefUtil.getCurrentFragment())) {
            mPresenter.loadContactersFromServer();
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter below registers only this action, so the check holds for every intent
                // delivered to this receiver. The adapter is redrawn, not reloaded.
                if(intent.getAction().equals("com.dalrevex.contactdelete")){
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        // The receiver is built before the filter so that both can be handed to BroadcastUtil
        // together.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalrevex.contactdelete");
        BroadcastUtil.registerReceiver(mReceiver,filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated precedes onResume, so when the preference check above passes, the first
        // showing issues two server loads.
        mPresenter.loadContactersFromServer();
    }
    public void  refresh(){
        mPresenter.loadContactersFromServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without a receiver having been created.
        if(mReceiver!=null){
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The adapter must exist before initLayout, which wraps it in the header decoration and
        // attaches it to the list.
        mAdapter = new AnimalsHeadersAdapter();
        mLvContacts.setHasFixedSize(true);
        //Using the LinearLayoutManager for the RecyclerView
        int RecyclerViewOrientation = getLayoutManagerOrientation(getResources().getConfiguration().orientation);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerViewOrientation, false);
        mLvContacts.setLayoutManager(mLayoutManager);

        initLayout();
        mSidebar.setOnTouchingLetterChangedListener(new SideBarAnimation.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s, int position) {
                // letters maps a letter to the adapter position of its first contact. For example,
                // touching "C" with {"C"→5} puts item 5 at the top with no offset. A letter
                // missing from the map leaves the list where it is.
                HashMap<String, Integer> letters = mPresenter.getLetters();
                // 该字母首次出现的位置
                if (letters.containsKey(s)) {
                    mLayoutManager.scrollToPositionWithOffset(letters.get(s),0);
                }

            }
        });
        // The local load is requested only after the adapter, decorations and listeners are in
        // place.
        mPresenter.loadContacts();
    }

    private void initLayout() {
        // Stored in a field so that the data observer below can invalidate it.
        headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
//Add decoration for sticky headers
        mLvContacts.addItemDecoration(headersDecor);
//Add decoration for dividers between list items
        mLvContacts.addItemDecoration(new DividerDecoration(getContext()));

//Add touch listeners

        mLvContacts.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position is the adapter index of the tapped row. Every contact opened
                        // from this list is marked is_friend true, and the key "contactd" is used
                        // as spelled.
                        ContactData contactData = mAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("contactd", contactData.getContactId());
                        bundle.putInt("clientId", contactData.getClientId());
                        bundle.putBoolean("is_friend", true);
                        IntentUtils.showActivity(getActivity(), ContactDetailActivity.class, bundle);
                    }
                })
        );

        // Without this observer, sticky headers would keep showing cached header views after
        // notifyDataSetChanged.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });


        // The adapter is set last, after the decorations and observer are attached.
        mLvContacts.setAdapter(mAdapter);
    }

    /**
     * For example, ORIENTATION_LANDSCAPE is not portrait, so it returns HORIZONTAL.
     */
    private int getLayoutManagerOrientation(int activityOrientation) {
        int layoutManagerOrientation = LinearLayoutManager.VERTICAL;
        if (activityOrientation != Configuration.ORIENTATION_PORTRAIT) {
            layoutManagerOrientation = LinearLayoutManager.HORIZONTAL;
        }
        return layoutManagerOrientation;
    }

    @Override
    public void setContactList(List<ContactData> contactDataList) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(@NonNull ContactsContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        baseShowMessage(message);
    }

    @Override
    public boolean getProgressStop() {
        // Reports whether the base class's progress dialog was cancelled.
        return isDialogCancelled();
    }
}
