/*
 * Adds what the helper's default adapter needs: the item layout passed to its constructor and the
 * per-item binding called from its convert.
 */
package com.dalrevex.gouliao.newsolution.base.quickhelper;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;

public interface ISingleQuickContactView<T> extends IBasicQuickContactView {

    /**
     * 绑定item数据
     *
     * @param helper
     * @param entity
     */
    void convertTo(BaseViewHolder helper, T entity);

    /**
     * item布局文件
     */
    int getItemLayout();
}
