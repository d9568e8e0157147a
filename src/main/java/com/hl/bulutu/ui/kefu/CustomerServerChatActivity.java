package com.hl.bulutu.ui.kefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hl.bulutu.base.activity.BaseStatusBarFragmentActivity;
import com.hl.bulutu.databinding.HdActivityChatBinding;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;

/**
 * 在线客服：the helpdesk conversation screen (hd_activity_chat), opened by MineFragment once
 * ChatClient has signed in; the helpdesk's conversation fills its container. Without a helpdesk
 * session it closes again.
 */
public class CustomerServerChatActivity extends BaseStatusBarFragmentActivity {

    /**
     * context may be null (a fragment that left) or not an Activity (the login callback), so the
     * screen is then started in a new task.
     */
    public static void jump(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CustomerServerChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HdActivityChatBinding binding = HdActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(binding.container.getId(), new ChatFragment()).commit();
        }
    }
}
