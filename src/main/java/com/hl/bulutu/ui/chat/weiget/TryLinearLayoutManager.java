package com.hl.bulutu.ui.chat.weiget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ning.libnet.net2.PLog;

/**
 * LinearLayoutManager for the chat list. The list is changed from database updates while a layout
 * may be running; the "Inconsistency detected" IndexOutOfBoundsException that follows is caught,
 * and the next layout pass draws the current data.
 */
public class TryLinearLayoutManager extends LinearLayoutManager {

    public TryLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            PLog.e("TryLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
