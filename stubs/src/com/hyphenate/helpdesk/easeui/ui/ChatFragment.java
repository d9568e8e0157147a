// Stand-in for the Easemob helpdesk UI's conversation (com.hyphenate.helpdesk.easeui.ui.ChatFragment), which
// CustomerServerChatActivity puts in its container: its title bar with a way back, and, since there is no
// customer-service server here, a notice on the screen that no agent can be reached instead of a conversation.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ChatFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text(inflater, "返回", 0xFF2F80ED, pad);
        back.setOnClickListener(v -> requireActivity().finish());
        bar.addView(back);
        bar.addView(text(inflater, "在线客服", 0xFF222222, pad));
        page.addView(bar);
        TextView notice = text(inflater, "这里没有客服服务器，联系不到客服人员", 0xFF666666, 2 * pad);
        notice.setGravity(Gravity.CENTER);
        page.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    private static TextView text(LayoutInflater inflater, String text, int color, int pad) {
        TextView view = new TextView(inflater.getContext());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }
}
