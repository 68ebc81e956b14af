/*
 * Holds one named global setting as a row with an id, a name and a string value. The no-argument,
 * id-only and full constructors build it empty, as a key only, or complete, and plain getters and
 * setters carry the fields.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

public class AppGlobalData {

    private Long id;
    private String globalName;
    private String globalValue;

    public AppGlobalData() {
    }

    public AppGlobalData(Long id) {
        this.id = id;
    }

    public AppGlobalData(Long id, String globalName, String globalValue) {
        this.id = id;
        this.globalName = globalName;
        this.globalValue = globalValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGlobalName() {
        return globalName;
    }

    public void setGlobalName(String globalName) {
        this.globalName = globalName;
    }

    public String getGlobalValue() {
        return globalValue;
    }

    public void setGlobalValue(String globalValue) {
        this.globalValue = globalValue;
    }

}
