package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.base.InstanceManager;
import com.dalrevex.gouliao.newsolution.ui.mustarrive.newmustarriveutils.ChooseReceiverAndOrderBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds receivers to a must-arrive item shown in MustArriveDetailActivity ("bean": the current
 * receiver ids as ChooseReceiverAndOrderBean JSON). The user either adds himself, which posts
 * ChooseReceiverMessageEvent("self"), or picks contacts with ChooseReceiverActivity (selectType 5),
 * whose "mCheckList" result is passed back unchanged with RESULT_OK. Adding oneself is offered only
 * to someone who is not a receiver yet.
 */
public class ChooseReceiverAndOrderActivity extends BaseExtActivity implements View.OnClickListener {

    private static final int REQUEST_CHOOSE = 11116;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_receiver_and_order);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void init() {
        super.init();
        ChooseReceiverAndOrderBean bean = GsonUtils.parseJson(getIntent().getStringExtra("bean"), ChooseReceiverAndOrderBean.class);
        String self = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        boolean isReceiver = bean != null && bean.receiverList != null && bean.receiverList.contains(self);
        View addSelf = findViewById(R.id.tv_receiver_add_self);
        addSelf.setVisibility(isReceiver ? View.GONE : View.VISIBLE);
        addSelf.setOnClickListener(this);
        findViewById(R.id.tv_receiver_choose_contacts).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_receiver_add_self) {
            EventBus.getDefault().post(new ChooseReceiverMessageEvent(MustArriveDetailActivity.RECEIVERTYPE_SELF));
            finish();
        } else if (v.getId() == R.id.tv_receiver_choose_contacts) {
            Bundle bundle = new Bundle();
            bundle.putInt("selectType", 5);
            IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, REQUEST_CHOOSE, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
