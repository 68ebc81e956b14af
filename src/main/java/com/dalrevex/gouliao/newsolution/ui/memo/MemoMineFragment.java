/*
 * The mine tab. It sends group, page and size like the all tab, plus the user id from the host
 * activity and an empty last argument.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import com.dalrevex.gouliao.common.base.tools.ProxyUtils;

/**
 * 我的: the group's memos the user created.
 */
public class MemoMineFragment extends MemoListFragment {

    @Override
    protected void requestPage(String groupId, String userId, String start, String length) {
        ProxyUtils.getHttpProxy().findMemoList(this, groupId, start, length, userId, "");
    }
}
