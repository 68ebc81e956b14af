package com.dalrevex.gouliao.newsolution.ui.memo;

import com.dalrevex.gouliao.common.base.tools.ProxyUtils;

/**
 * 共享给我的: the group's memos others shared with the user.
 */
public class MemoShareMeFragment extends MemoListFragment {

    @Override
    protected void requestPage(String groupId, String userId, String start, String length) {
        ProxyUtils.getHttpProxy().findShareMemoList(this, groupId, start, length, userId);
    }
}
