/*
 * Shows the details of one sign-in record: its time, place, remark and photos. initBundle reads
 * the record and group ids from the launching intent. asyncRetrive asks the HTTP proxy for that
 * record, passing this activity as the first argument, and findSignInfo fills the three labels and
 * the image grid from the response. Tapping a photo opens PhotoActivity with every photo URL and
 * the tapped index.
 */
package com.dalrevex.gouliao.newsolution.ui.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.common.base.tools.ProxyUtils;
import com.dalrevex.gouliao.common.service.entity.SignInfoBean;
import com.dalrevex.gouliao.common.ui.widget.MyGridView;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.BaseQuickAdapter;
import com.dalrevex.gouliao.newsolution.base.BaseViewHolder;
import com.dalrevex.gouliao.newsolution.ui.projectprogress.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

public class SignDetailsAty extends BaseExtActivity {

    private String signInfoId;
    private String groupId;
    @BindView(R.id.tv_siginTime)
    TextView tvSiginTime;
    @BindView(R.id.tv_siginArea)
    TextView tvSiginArea;
    @BindView(R.id.tv_siginRemark)
    TextView tvSiginRemark;
    @BindView(R.id.gv_sigin)
    MyGridView gvigin;
    private BaseQuickAdapter<SignInfoBean.ImgList> baseQuickAdapter;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signdetails);
    }

    @Override
    public void initComponent() {
        // The adapter only puts each ImgList's URL on the image view. Its data is supplied later
        // by findSignInfo.
        baseQuickAdapter=new BaseQuickAdapter<SignInfoBean.ImgList>(this,R.layout.item_publish_talks) {
            @Override
            public void convert(BaseViewHolder helper, SignInfoBean.ImgList item) {

                helper.setImageByUrl(R.id.iv_add_img,item.getImg());
            }
        };
        gvigin.setAdapter(baseQuickAdapter);
        super.initComponent();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // Uses the ids read in initBundle and passes them on as they are.
        ProxyUtils.getHttpProxy().findSignInfo(this, groupId, signInfoId);
    }

    protected void findSignInfo(SignInfoBean bean) {
        // Each label gets a fixed prefix followed by the matching field of the record's signInfo.
        tvSiginTime.setText("签到时间:" + bean.getResultObject().getSignInfo().getTimeString());
        tvSiginArea.setText("签到地点:" + bean.getResultObject().getSignInfo().getAddress());
        tvSiginRemark.setText("备注:" + bean.getResultObject().getSignInfo().getRemark());
        // An empty image list hides the grid without calling setDatas, so the adapter keeps
        // whatever data it had before.
        if (bean.getResultObject().getImgList().size()>0){
            gvigin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setDatas(bean.getResultObject().getImgList());
        }else{
            gvigin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ///点击图片处理
        gvigin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 点击跳转到查看大图
                List<SignInfoBean.ImgList> datas = baseQuickAdapter.getmDatas();
                // Copies the URLs in adapter order, so the tapped position also indexes this list.
                // For example, tapping the third photo sends pos 2.
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    imgs.add(datas.get(i).getImg());
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list", imgs);
                bundle.putInt("pos", position);
                IntentUtils.showActivity(SignDetailsAty.this, PhotoActivity.class, bundle);

            }
        });
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both ids come from the activity's own intent, not from the bundle argument.
        signInfoId = getIntent().getStringExtra("signInfoId");
        groupId = getIntent().getStringExtra("groupId");
    }

}
