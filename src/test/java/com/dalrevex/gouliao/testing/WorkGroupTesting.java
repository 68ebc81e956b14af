package com.dalrevex.gouliao.testing;

import static org.junit.Assert.fail;

import com.dalrevex.gouliao.common.beans.GroupBaseBean;
import com.dalrevex.gouliao.common.beans.WorkCreateProjectBean;
import com.dalrevex.gouliao.newsolution.components.okhttp.HttpRequestCallback;
import com.dalrevex.gouliao.newsolution.components.okhttp.Rest;
import com.hyphenate.easeui.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the work-group tests: requests sent through the app's own Rest client to the
 * started backend stand-in, waited for on the main looper.
 */
public final class WorkGroupTesting {

    private WorkGroupTesting() {
    }

    /** Posts a bean to a Rest path; answers null on success, else the failure message. */
    public static String post(String path, Object bean) {
        final Object[] answer = new Object[1];
        final boolean[] done = new boolean[1];
        Rest.API.post(path, bean, BaseBean.class, path, new HttpRequestCallback() {
            @Override
            public void onResultSuccess(Object object, String action) {
                answer[0] = object;
                done[0] = true;
            }

            @Override
            public void onFailed(int code, String msg, String action) {
                answer[0] = msg == null ? "failed " + code : msg;
                done[0] = true;
            }
        });
        AccountTesting.await(path, () -> done[0]);
        return answer[0] instanceof String ? (String) answer[0] : null;
    }

    /** Creates a group as WorkGroupCreateActivity does ("group/create") and answers its id. */
    public static String createGroup(int creator, String name, int... members) {
        WorkCreateProjectBean bean = new WorkCreateProjectBean();
        bean.setGroupName(name);
        bean.setGroupType(1);
        bean.setProvince("北京");
        bean.setCity("北京");
        bean.setDistrict("朝阳区");
        bean.setAddress("建国路1号");
        bean.setGroupCreateUId(String.valueOf(creator));
        List<String> ids = new ArrayList<>();
        for (int member : members) {
            ids.add(String.valueOf(member));
        }
        bean.setGroupMember(ids);
        final String[] id = new String[1];
        Rest.API.post("group/create", bean, GroupBaseBean.class, "创建", new HttpRequestCallback() {
            @Override
            public void onResultSuccess(Object object, String action) {
                id[0] = ((GroupBaseBean) object).getResultObject();
            }

            @Override
            public void onFailed(int code, String msg, String action) {
                id[0] = "failed: " + msg;
            }
        });
        AccountTesting.await("group/create", () -> id[0] != null);
        if (id[0].startsWith("failed")) {
            fail(id[0]);
        }
        return id[0];
    }

    /** Registers n accounts (mobile 1390000000x) and answers their client ids. */
    public static int[] accounts(String... names) {
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = AccountTesting.register("1390000" + String.format("%04d", i + 1), "secret1", names[i]).getClientId();
        }
        return ids;
    }
}
