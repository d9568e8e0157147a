// Stand-in for the Easemob helpdesk UI's conversation (com.hyphenate.helpdesk.easeui.ui.ChatFragment), which
// CustomerServerChatActivity puts in its container (job J64): there is no customer-service server here, so instead of a
// conversation it says on the screen that no agent can be reached.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView notice = new TextView(inflater.getContext());
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        notice.setPadding(pad, pad, pad, pad);
        notice.setGravity(Gravity.CENTER);
        notice.setTextSize(15);
        notice.setTextColor(0xFF666666);
        notice.setText("这里没有客服服务器，联系不到客服人员");
        return notice;
    }
}
