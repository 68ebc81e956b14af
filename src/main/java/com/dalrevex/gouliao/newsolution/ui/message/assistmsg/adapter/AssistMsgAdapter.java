/*
 * Lists assistant messages in a RecyclerView by using AssistItem as its only row delegate.
 * addDatas appends a batch, re-sorts the whole list and then redraws every row.
 */
package com.dalrevex.gouliao.newsolution.ui.message.assistmsg.adapter;

import android.content.Context;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.dalrevex.gouliao.newsolution.ui.message.assistmsg.delegate.AssistItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Collections;
import java.util.List;

public class AssistMsgAdapter extends MultiItemTypeAdapter<MessageConversationTempBean.ResultObjectBean> {

    public AssistMsgAdapter(Context context, List<MessageConversationTempBean.ResultObjectBean> datas) {
        super(context, datas);
        addItemViewDelegate(new AssistItem(context));
    }

    /**
     * 添加数据，并重排序
     * @param datas 需要追加的数据
     */
    public void addDatas(List<MessageConversationTempBean.ResultObjectBean> datas) {
        getDatas().addAll(datas);
        // The sort uses ResultObjectBean's own ordering, so new items are merged into their place
        // rather than left at the end.
        Collections.sort(getDatas());
        notifyDataSetChanged();
    }
}
