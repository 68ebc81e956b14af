package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a project-progress message (type 5002): the building and floor it is about.
 */
public class ProjectProgressMessage {

    private String groupID;
    private String buildingID;
    private String buildingName;
    /**
     * Floor number, sent as text.
     */
    private String layer;
    private int groundNumber;
    private int undergroundNumber;

    public String getGroupID() {
        return groupID;
    }

    public String getBuildingID() {
        return buildingID;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getLayer() {
        return layer;
    }

    public int getGroundNumber() {
        return groundNumber;
    }

    public int getUndergroundNumber() {
        return undergroundNumber;
    }
}
