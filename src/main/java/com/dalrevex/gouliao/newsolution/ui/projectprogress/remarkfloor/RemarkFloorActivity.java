/*
 * Reads the layer's identifiers from the bundle, injects GouLiaoApi, binds the list views, and
 * reloads the remarks in onResume. remarkList is shared by three users: showRemakeList replaces
 * its contents, RemarkListAdapter draws rows from it, and the row click listener reads from it.
 * initListener registers on btn_new_remark and lv_remark_floor, which initComponent looks up, so
 * initComponent has to run first. Both child screens get clientId, groupId and layer. Only the
 * create screen also gets buildingId, and only the detail screen gets the tapped remark's
 * backupId.
 */
package com.dalrevex.gouliao.newsolution.ui.projectprogress.remarkfloor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.beans.RemakeListResultBean;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.network.api.GouLiaoApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The remarks of one layer of a building, newest first, with a button to write a new one
 * (CreateRemarkFloorActivity). A row opens RemarkFloorDetailActivity. Started by FloorStatusActivity
 * and FloorStatusAty with clientId, groupId, buildingId and layer (0 = foundation). The list is
 * loaded again whenever the screen comes back, so a new remark or one just read shows at once.
 */
public class RemarkFloorActivity extends BaseExtActivity implements View.OnClickListener {

    /** showRemakeList type: every remark of the layer. */
    private static final int TYPE_ALL = 0;

    /**
     * Filled by the inject call in initComponent and null until then; showRemakeList needs it.
     */
    @Inject
    GouLiaoApi mGouLiaoApi;

    private TextView tv_remark_title;
    private Button btn_new_remark;
    private ListView lv_remark_floor;
    private TextView tv_remark_empty;

    private String clientId;
    private String groupId;
    private String buildingId;
    private int layer;
    /**
     * The field is final, so the adapter and the click listener always see the same list object.
     * Its contents are swapped in place.
     */
    private final List<RemakeListResultBean.ResultObjectBean> remarkList = new ArrayList<>();
    private RemarkListAdapter remarkListAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remark_floor);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getString gives null for a missing key. getInt gives 0, so a missing layer is treated as
        // the foundation.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        buildingId = bundle.getString("buildingId");
        layer = bundle.getInt("layer");
    }

    @Override
    public void initComponent() {
        // The component is built anew for each activity instance and only fills mGouLiaoApi.
        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();

        tv_remark_title = (TextView) findViewById(R.id.tv_remark_title);
        btn_new_remark = (Button) findViewById(R.id.btn_new_remark);
        lv_remark_floor = (ListView) findViewById(R.id.lv_remark_floor);
        tv_remark_empty = (TextView) findViewById(R.id.tv_remark_empty);

        // Layer 0 gives "基础备注", and layer 3 gives "3层备注".
        tv_remark_title.setText(layer == 0 ? "基础备注" : layer + "层备注");
        remarkListAdapter = new RemarkListAdapter();
        lv_remark_floor.setAdapter(remarkListAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_new_remark.setOnClickListener(this);
        lv_remark_floor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("clientId", clientId);
                bundle.putString("groupId", groupId);
                // position indexes remarkList directly, the same way the adapter's getItem does,
                // so the tapped row and the backupId passed on match.
                bundle.putString("backupId", remarkList.get(position).getBackupID());
                bundle.putInt("layer", layer);
                IntentUtils.showActivity(RemarkFloorActivity.this, RemarkFloorDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The button is the only view that registers this listener, but the id check keeps other
        // views out if they are added later.
        if (v.getId() == R.id.btn_new_remark) {
            Bundle bundle = new Bundle();
            bundle.putString("clientId", clientId);
            bundle.putString("groupId", groupId);
            bundle.putString("buildingId", buildingId);
            bundle.putInt("layer", layer);
            IntentUtils.showActivity(this, CreateRemarkFloorActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, including the first one and each return from the
        // create or detail screen. Each time, the previous contents are replaced.
        showRemakeList();
    }

    private void showRemakeList() {
        // observeOn moves the filter and the subscriber to the main thread, where they touch views
        // and the adapter.
        mGouLiaoApi.showRemakeList(clientId, groupId, buildingId, layer, TYPE_ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<RemakeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(RemakeListResultBean remakeListResultBean) {
                        // A null response is dropped without a message, and the list keeps what it
                        // showed before.
                        if (remakeListResultBean == null) {
                            return false;
                        }
                        // Only status 0 counts as success. Any other status shows the server's
                        // info text and leaves the list unchanged.
                        boolean isSuccess = remakeListResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(remakeListResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<RemakeListResultBean>() {
                    @Override
                    public void call(RemakeListResultBean remakeListResultBean) {
                        // Clearing before adding replaces the list instead of appending to it. A
                        // null resultObject leaves the list empty, which shows the empty text.
                        remarkList.clear();
                        if (remakeListResultBean.getResultObject() != null) {
                            remarkList.addAll(remakeListResultBean.getResultObject());
                        }
                        tv_remark_empty.setVisibility(remarkList.isEmpty() ? View.VISIBLE : View.GONE);
                        // The adapter reads remarkList directly, so it must be told here to
                        // redraw.
                        remarkListAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error the old rows stay visible and only a generic message is
                        // shown.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private class RemarkListAdapter extends BaseAdapter {

        /**
         * One formatter per adapter, used from getView on the UI thread. It formats to the minute
         * with the Chinese locale.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return remarkList.size();
        }

        @Override
        public Object getItem(int position) {
            return remarkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, because no click handler uses the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Every field below is set again on each call, so a reused
            // row shows nothing from the remark it showed before.
            if (convertView == null) {
                convertView = LayoutInflater.from(RemarkFloorActivity.this).inflate(R.layout.item_remark_floor, parent, false);
            }
            RemakeListResultBean.ResultObjectBean remark = remarkList.get(position);
            TextView author = (TextView) convertView.findViewById(R.id.tv_remark_author);
            TextView time = (TextView) convertView.findViewById(R.id.tv_remark_time);
            TextView detail = (TextView) convertView.findViewById(R.id.tv_remark_detail);
            ImageView unread = (ImageView) convertView.findViewById(R.id.iv_remark_unread);
            author.setText(remark.getClientName());
            time.setText(format.format(new Date(remark.getCreateTime())));
            String text = remark.getDetail();
            // A null or empty detail is shown as "（无）".
            detail.setText(text == null || text.isEmpty() ? "（无）" : text);
            // Only isRead == 1 hides the unread marker; 0 or any other value shows it.
            unread.setVisibility(remark.getIsRead() == 1 ? View.GONE : View.VISIBLE);
            return convertView;
        }
    }
}
