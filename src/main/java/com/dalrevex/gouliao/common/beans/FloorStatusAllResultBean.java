/*
 * A field-only response shape: a status, an info message and, per layer, a list of
 * construction-type and progress pairs. Both nested classes are non-static inner classes, so
 * creating them in code needs an enclosing instance.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

public class FloorStatusAllResultBean implements Serializable {
    public int status;
    public String info;
    public List<ResultObject> resultObject;

    public class ResultObject implements Serializable {
        public int layerNum;
        public List<Detail> detail;

        public class Detail implements Serializable {
            public int constructionType;
            public int progress;
        }

    }
}
