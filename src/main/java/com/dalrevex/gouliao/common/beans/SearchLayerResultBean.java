package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Floors found by a layer search.
 */
public class SearchLayerResultBean extends BaseBean {
    private List<ResultObject> resultObject;

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    /**
     * One floor found by the search; the adapter only keeps and counts the entries.
     */
    public static class ResultObject {
    }
}
