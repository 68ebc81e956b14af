/*
 * Maps a group admin message and sorts its type code into two sets through isLevelAdmin and
 * isPermissionAdmin.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgGroupAdmin extends SubMsgBaseBean{

    @Expose
    @SerializedName("groupID")
    public String groupID;

    @Expose
    @SerializedName("clientID")
    public String clientID;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("requestID")
    public String requestID;

    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("type")
    public Integer type;

    @Expose
    @SerializedName("createUID")
    public String createUID;

    /**是否是高级管理员*/
    public boolean isLevelAdmin(){
      // Unboxes type, so a null type throws NullPointerException. Types 10 and 20 give true; for
      // example, type 20 is true here and false in isPermissionAdmin.
      return type == 10 ||type == 20;
    }

    /**是否是权限管理*/
    public boolean isPermissionAdmin(){
        // Types 1 and 2 give true. The two checks never both hold for the same value, and a type
        // such as 0 satisfies neither.
        return type == 1 ||type == 2;
    }

}
