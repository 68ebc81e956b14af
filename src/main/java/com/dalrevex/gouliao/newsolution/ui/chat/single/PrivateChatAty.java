package com.dalrevex.gouliao.newsolution.ui.chat.single;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.dalrevex.gouliao.R;
import com.dalrevex.gouliao.newsolution.base.BaseExtActivity;
import com.dalrevex.gouliao.newsolution.db.entity.ContactData;
import com.dalrevex.gouliao.newsolution.ui.contactdetail.NewContactDetailAty;
import com.dalrevex.gouliao.newsolution.ui.main.MainActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;

/**
 * One-to-one chat: hosts PrivateChatFrt (the template is GroupChatAty). Extras, as
 * MessageJumpHelper and the contact screens pass them: "client_id" the other user's client id (the
 * conversation id), "nick_name" the title, "chatType" 0.
 */
public class PrivateChatAty extends BaseExtActivity {

    /**
     * Set when the conversation was deleted elsewhere (contact removed, chat cleared): the screen
     * closes the next time it comes to the front.
     */
    public static boolean delete = false;
    public static PrivateChatAty activityInstance;

    private EaseChatFragment chatFragment;
    private String toChatUsername;
    private String nickName;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_host);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        toChatUsername = bundle.getString("client_id");
        nickName = bundle.getString("nick_name");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        delete = false;
        activityInstance = this;
        ((TextView) findViewById(R.id.tv_title)).setText(displayName());
        chatFragment = PrivateChatFrt.getInstance(getContactStorage());
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    /**
     * The name passed in, else the stored contact's name, else the id.
     */
    private String displayName() {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        try {
            ContactData contact = getContactStorage().getContact(Integer.valueOf(toChatUsername));
            if (contact != null && !TextUtils.isEmpty(contact.getDisplayName())) {
                return contact.getDisplayName();
            }
        } catch (RuntimeException noContact) {
            // not a numeric id or no contact store: the id is shown
        }
        return toChatUsername;
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.tv_chat_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
                bundle.putString("friendID", toChatUsername);
                IntentUtils.showActivity(PrivateChatAty.this, NewContactDetailAty.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delete) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Another chat: this screen is replaced by one for the new intent.
        if (toChatUsername != null && toChatUsername.equals(intent.getStringExtra("client_id"))) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The other user's client id: the conversation id.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }
}
