/*
 * Stores group profiles in a local table keyed by group id. Both saveRecord overloads map a server
 * bean into a GroupData, either a profile detail or an item from a group page, and turn "1"
 * strings into true. insertOrUpdateGroup then reuses the id of a stored row with the same group
 * id, so that row is replaced. Only the profile overload also sets the do-not-disturb flag, taken
 * from the given client's entry in the member list.
 */
package com.dalrevex.gouliao.newsolution.components.storage;

import com.dalrevex.gouliao.common.beans.WorkGroupProfileBean;
import com.dalrevex.gouliao.common.service.entity.WorkGroup;
import com.dalrevex.gouliao.newsolution.db.dao.GroupDataDao;
import com.dalrevex.gouliao.newsolution.db.entity.GroupData;

import java.util.List;

public class GroupDataStorage {
    private GroupDataDao mGroupDataDao;

    public GroupDataStorage(GroupDataDao groupDataDao) {
        mGroupDataDao = groupDataDao;
    }

    public GroupData getGroupData(String groupId) {
        // Returns null when no row has this group id, and throws when more than one does.
        GroupData groupData = mGroupDataDao.queryBuilder().where(GroupDataDao.Properties.GroupId.eq(groupId)).unique();
        return groupData;
    }

    public List<GroupData> GetGroupList() {
        return mGroupDataDao.queryBuilder().list();
    }

    public void saveRecord(int clientId, WorkGroupProfileBean.ResultObjectBean.GroupMsgBean groupMsgBean) {
        GroupData groupData = new GroupData();
        groupData.setGroupId(groupMsgBean.getGroupId());
        groupData.setGroupMsgId(groupMsgBean.getGroupMsgId());
        groupData.setGroupCreateUId(groupMsgBean.getGroupCreateUId());
        groupData.setCreateDate(groupMsgBean.getCreateDate());
        groupData.setModifyDate(groupMsgBean.getModifyDate());
        groupData.setGroupImg(groupMsgBean.getGroupImg());
        groupData.setGroupName(groupMsgBean.getGroupName());
        groupData.setMemo(groupMsgBean.getMemo());
        groupData.setProvince(groupMsgBean.getProvince());
        groupData.setCity(groupMsgBean.getCity());
        groupData.setDistrict(groupMsgBean.getDistrict());
        groupData.setProjectName(groupMsgBean.getProjectName());
        groupData.setName(groupMsgBean.getName());
        // Only the exact string "1" gives true; "0", null or any other value gives false.
        groupData.setIsTop("1".equals(groupMsgBean.getIsTop()));
        groupData.setIsJoin("1".equals(groupMsgBean.getIsJoin()));

        // Scans the members for the given client id, and the first match sets the do-not-disturb
        // flag from its isMute value ("1" gives true). If the client is not in the list, the flag
        // keeps the entity's default. The member list must not be null.
        for (int i = 0; i < groupMsgBean.getGroupMemberList().size(); i++) {
            List<WorkGroupProfileBean.ResultObjectBean.GroupMsgBean.GroupMemberListBean> groupMemberList = groupMsgBean.getGroupMemberList();
            int getClientId = groupMemberList.get(i).getClient().getClientId();

            if (clientId == getClientId) {
                groupData.setMessagesDoDotDisturb("1".equals(groupMemberList.get(i).getIsMute()));
                break;
            }
        }

        insertOrUpdateGroup(groupData);
    }

    /**
     * This overload sets no do-not-disturb flag, so replacing a row written by the profile
     * overload stores the entity's default value in that column.
     */
    public void saveRecord(WorkGroup.ResultObjectBean.PageBean pageBean) {
        GroupData groupData = new GroupData();
        groupData.setGroupId(pageBean.getGroupId());
        groupData.setGroupMsgId(pageBean.getGroupMsgId());
        groupData.setGroupCreateUId(pageBean.getGroupCreateUId());
        groupData.setCreateDate(pageBean.getCreateDate());
        groupData.setModifyDate(pageBean.getModifyDate());
        groupData.setGroupImg(pageBean.getGroupImg());
        groupData.setGroupName(pageBean.getGroupName());
        groupData.setMemo(pageBean.getMemo());
        groupData.setProvince(pageBean.getProvince());
        groupData.setCity(pageBean.getCity());
        groupData.setDistrict(pageBean.getDistrict());
        groupData.setProjectName(pageBean.getProjectName());
        groupData.setName(pageBean.getName());
        groupData.setIsTop("1".equals(pageBean.getIsTop()));
        groupData.setIsJoin("1".equals(pageBean.getIsJoin()));

        insertOrUpdateGroup(groupData);
    }

    private void insertOrUpdateGroup(GroupData groupData) {
        // The query already filters on group id, so the equality check matches every row returned;
        // when there are several, the last row's id is the one reused.
        List<GroupData> groupDataList = mGroupDataDao.queryBuilder().where(GroupDataDao.Properties.GroupId.eq(groupData.getGroupId())).list();
        if (!groupDataList.isEmpty()) {
            for (GroupData data : groupDataList) {
                if(data.getGroupId().equals(groupData.getGroupId())){
                    groupData.setId(data.getId());
                }
            }
        }
        mGroupDataDao.insertOrReplace(groupData);
    }

    public void clearData() {
        // Removes every stored group.
        mGroupDataDao.deleteAll();
    }
}
