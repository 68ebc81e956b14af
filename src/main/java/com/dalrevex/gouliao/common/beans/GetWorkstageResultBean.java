/*
 * Response shape for a list of work stages: a status, an info message and a list of ResultObject
 * entries. Each entry carries client, group and stage IDs, a name, an info string and an int type.
 * Unlike most beans here it does not implement Serializable, so it cannot be passed as a
 * Serializable extra in an Android Intent or Bundle. Fields are public and also have accessors.
 */
package com.dalrevex.gouliao.common.beans;

import java.util.List;

public class GetWorkstageResultBean {
  public int status;
    public String info;
    public List<ResultObject> resultObject;

    /**
     * Because this constructor is declared, there is no implicit no-argument one; the list is kept
     * by reference.
     */
    public GetWorkstageResultBean(int status, String info, List<ResultObject> resultObject) {
        this.status = status;
        this.info = info;
        this.resultObject = resultObject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested with an implicit no-argument constructor, so entries can be created on their
     * own; type is a primitive int that reads 0 when unset.
     */
    public static  class ResultObject {
        public String clientID;
        public String workstageinfo;
        public String groupID;
        public String workstageName;
        public String workstageID;
        public int type;

        public String getClientID() {
            return clientID;
        }

        public void setClientID(String clientID) {
            this.clientID = clientID;
        }

        public String getWorkstageinfo() {
            return workstageinfo;
        }

        public void setWorkstageinfo(String workstageinfo) {
            this.workstageinfo = workstageinfo;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getWorkstageName() {
            return workstageName;
        }

        public void setWorkstageName(String workstageName) {
            this.workstageName = workstageName;
        }

        public String getWorkstageID() {
            return workstageID;
        }

        public void setWorkstageID(String workstageID) {
            this.workstageID = workstageID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}
