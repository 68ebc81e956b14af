package com.hyphenate.easeui.model;

import java.util.List;

/**
 * Content of a text message (type 1001) as it travels in MessageExtBean: the text and the client
 * ids it mentions, joined by {@link #SEPARATOR} ("" when nobody is mentioned).
 */
public class TextContent {

    public static final String SEPARATOR = ",";

    private String text;
    private String atList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAtList() {
        return atList;
    }

    public void setAtList(String atList) {
        this.atList = atList;
    }

    /**
     * The ids joined by the separator, e.g. [12, 15] gives "12,15"; null or empty gives "".
     */
    public String toSplitString(List<String> ids) {
        StringBuilder joined = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                if (id == null || id.isEmpty()) {
                    continue;
                }
                if (joined.length() > 0) {
                    joined.append(SEPARATOR);
                }
                joined.append(id);
            }
        }
        return joined.toString();
    }
}
