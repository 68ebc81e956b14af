package com.dalrevex.gouliao.newsolution.base.datepicker;

/**
 * 滚轮适配器接口
 */
public interface WheelAdapter {

    /**
     * 获取项目数
     *
     * @return 项目数
     */
    int getItemsCount();

    /**
     * 根据索引获取条目
     *
     * @param index 项目索引
     * @return 条目如果索引超出项目范围, 返回null
     */
    String getItem(int index);

    /**
     * 获取最大长度
     *
     * @return 最大长度
     */
    int getMaximumLength();
}
