/*
 * The all tab of the memo screen. It asks for the group's memo list by page and size only, and
 * leaves out the user id it receives.
 */
package com.dalrevex.gouliao.newsolution.ui.memo;

import com.dalrevex.gouliao.common.base.tools.ProxyUtils;

/**
 * 全部: every memo of the group.
 */
public class MemoAllFragment extends MemoListFragment {

    @Override
    protected void requestPage(String groupId, String userId, String start, String length) {
        ProxyUtils.getHttpProxy().findMemoList(this, groupId, start, length);
    }
}
