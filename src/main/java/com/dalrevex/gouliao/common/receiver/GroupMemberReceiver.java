/*
 * Copies a group's member list from the server into the local database when a broadcast carries a
 * group id. onReceive reads the id from the client_id extra and passes it to getGroupMember, which
 * posts it to findGroupMemberList. The success callback parses the reply with Gson. For a status
 * of 0, it writes each member's gms id, client image and user name through GroupMemberService.
 */
package com.dalrevex.gouliao.common.receiver;

import com.dalrevex.gouliao.BuildConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dalrevex.gouliao.common.db.entity.GroupMemberCus;
import com.dalrevex.gouliao.common.db.service.GroupMemberService;
import com.dalrevex.gouliao.common.service.entity.GroupMember;

import java.util.List;

public class GroupMemberReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String groupId = intent.getStringExtra("client_id");
        // Without a client_id extra, no request is sent.
        if(groupId!=null){
            getGroupMember(context,groupId);
        }
    }

    private void getGroupMember(final Context context,String groupId){
        AsyncHttpClient asyncRetrive = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        asyncRetrive.post(context,BuildConfig.SERVER + "/gouliaoweb-1.0/app/appActions/findGroupMemberList",params,new AsyncHttpResponseHandler(){
            @Override
            protected void handleSuccessMessage(int statusCode, String responseBody) {
                super.handleSuccessMessage(statusCode, responseBody);

                    // The service is built inside the callback from the captured context, because
                    // the reply arrives after onReceive has returned.
                    GroupMemberService groupMemberService = new GroupMemberService(context);
                    GroupMember bean = new Gson().fromJson(responseBody,GroupMember.class);

                    if(bean.getStatus()==0){
                        List<GroupMember.ResultObjectBean.PageBean> beanList = bean.getResultObject().getPage();
                        for (int i = 0; i < beanList.size(); i++) {
                            GroupMemberCus data = new GroupMemberCus(beanList.get(i).getGmsId(),beanList.get(i).getClient().getImg(),beanList.get(i).getUserName());
                            // The gms id is the key: an existing row is updated in place and an
                            // unknown id is inserted, so repeating the broadcast does not
                            // duplicate members.
                            if(groupMemberService.groupMemberExist(data.getGmsId())){
                                groupMemberService.updateMem(data.getGmsId(),data);
                            }else {
                                groupMemberService.insertGroupMem(data);
                            }

                        }

                    }


            }

        });

    }

}
