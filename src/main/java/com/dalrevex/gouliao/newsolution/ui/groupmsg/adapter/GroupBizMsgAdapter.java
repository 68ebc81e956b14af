/*
 * Drives a RecyclerView list of group business messages through the MultiItemTypeAdapter library.
 * The constructor registers one delegate per message kind, and for each item the library uses the
 * delegate whose isForViewType accepts that item's message type to choose the layout and bind the
 * row. The list is held by the base class and returned by getDatas. addDatas, deleteItem and clear
 * change that list in place and then call notifyDataSetChanged, so every visible row is rebound
 * after each change.
 */
package com.dalrevex.gouliao.newsolution.ui.groupmsg.adapter;

import android.content.Context;

import com.hyphenate.easeui.bean.MessageConversationTempBean;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.ApprovalItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.AssistItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.BackUpItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.ConstructionLogCommentItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.ConstructionLogPostItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.MemoItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.MintunesCommentItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.MintunesItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.NoticeItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.ProjectItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.QualityItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.SignItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.WeatherItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.WorkReportCommentItem;
import com.dalrevex.gouliao.newsolution.ui.groupmsg.delegate.WorkReportItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Collections;
import java.util.List;

/**********************************************************
 * @描 述： 群业务消息适配器
 **********************************************************/
public class GroupBizMsgAdapter extends MultiItemTypeAdapter<MessageConversationTempBean.ResultObjectBean> {


    /**
     * The same Context goes to every delegate; ApprovalItem, AssistItem and others use it to start
     * activities from row clicks.
     */
    public GroupBizMsgAdapter(Context context, List<MessageConversationTempBean.ResultObjectBean> datas) {
        super(context, datas);
        //审批
        addItemViewDelegate(new ApprovalItem(context));
        //助手消息
        addItemViewDelegate(new AssistItem(context));
        //备忘录
        addItemViewDelegate(new MemoItem(context));
        //公告
        addItemViewDelegate(new NoticeItem(context));
        //项目
        addItemViewDelegate(new ProjectItem(context));
        //备注
        addItemViewDelegate(new BackUpItem(context));
        //质量报告
        addItemViewDelegate(new QualityItem(context));
        //签到
        addItemViewDelegate(new SignItem(context));
        //天气推送
        addItemViewDelegate(new WeatherItem(context));
        //施工日志
        addItemViewDelegate(new ConstructionLogPostItem(context));
        //施工日志评论
        addItemViewDelegate(new ConstructionLogCommentItem(context));
        //工作汇报
        addItemViewDelegate(new WorkReportItem(context));
        //工作汇报评论
        addItemViewDelegate(new WorkReportCommentItem(context));
        //会议纪要
        addItemViewDelegate(new MintunesItem(context));
        //会议纪要评论
        addItemViewDelegate(new MintunesCommentItem(context));
    }

    /**
     * Appends the new messages, then sorts the whole list by the bean's own compareTo, so rows
     * follow that order whatever order they arrived in. The sort needs the bean to be Comparable,
     * and the full refresh follows because every position may have shifted.
     */
    public void addDatas(List<MessageConversationTempBean.ResultObjectBean> array) {
        this.getDatas().addAll(array);
        Collections.sort(getDatas());
        notifyDataSetChanged();
    }

    /**
     * The size check only guards against a null or empty list. position must still be a valid
     * index, otherwise List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        if (getDatas() != null && getDatas().size() > 0) {
            getDatas().remove(position);
            notifyDataSetChanged();
        }
    }

    /*清空item*/
    public void clear() {
        if (getDatas() != null) {
            getDatas().clear();
        }
        // Notifies even when the list is null, so the view is redrawn in either case.
        notifyDataSetChanged();
    }

}
