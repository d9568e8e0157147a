package com.hl.bulutu.ui.chat.list.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.bulutu.R;
import com.hl.bulutu.ui.chat.entity.ChatSendPicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of pictures this user already sent. A tap checks or unchecks a picture; ChatActivity sends
 * the checked positions, in the order they were checked.
 */
public class ChatSendPicAdapter extends BaseQuickAdapter<ChatSendPicEntity, BaseViewHolder> {

    private final List<Integer> selectPos = new ArrayList<>();

    public ChatSendPicAdapter() {
        super(R.layout.item_chat_pic);
        setOnItemClickListener((adapter, view, position) -> {
            Integer pos = position;
            if (selectPos.contains(pos)) {
                selectPos.remove(pos);
            } else {
                selectPos.add(pos);
            }
            notifySetData(position);
        });
    }

    public List<Integer> getSelectPos() {
        return selectPos;
    }

    /**
     * 清除选中
     */
    public void clear() {
        selectPos.clear();
        notifyDataSetChanged();
    }

    /**
     * New data gives new positions, so the old selection is dropped.
     */
    @Override
    public void setNewData(@Nullable List<ChatSendPicEntity> data) {
        selectPos.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSendPicEntity item) {
        if (helper == null || item == null) {
            return;
        }
        ImageView ivPic = helper.getView(R.id.ivPic);
        Glide.with(ivPic).load(item.getImagePath()).into(ivPic);
        boolean checked = selectPos.contains(helper.getAdapterPosition());
        helper.setImageResource(R.id.ivCheckStatus, checked ? R.mipmap.ic_chat_pic_checked : R.mipmap.ic_chat_pic_uncheck);
    }
}
