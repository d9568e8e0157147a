// Stand-in for XPopup 2.9 (com.lxj.xpopup): a bottom list of strings, in the app's layouts when given, that reports the tapped row.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class BottomListPopupView extends BottomPopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /** The view with the given id name in the app's resources, or null. */
    static <T extends View> T byName(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    @Override
    protected void addInnerContent() {
        Context c = getContext();
        boolean dark = popupInfo != null && popupInfo.isDarkTheme;
        View root;
        RecyclerView list;
        TextView tvTitle, tvCancel;
        if (bindLayoutId > 0) {
            root = LayoutInflater.from(c).inflate(bindLayoutId, bottomPopupContainer, false);
            list = byName(root, "recyclerView");
            tvTitle = byName(root, "tv_title");
            tvCancel = byName(root, "tv_cancel");
        } else {
            int dp = XPopupUtils.dp2px(c, 1);
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackground(roundedTop(popupInfo, dark ? 0xFF333333 : Color.WHITE, c));
            tvTitle = row(c, dark);
            box.addView(tvTitle);
            list = new VerticalRecyclerView(c);
            box.addView(list);
            View divider = new View(c);
            divider.setBackgroundColor(dark ? 0xFF222222 : 0xFFF5F5F5);
            box.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8 * dp));
            tvCancel = row(c, dark);
            tvCancel.setText("取消");
            box.addView(tvCancel);
            root = box;
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvCancel != null) tvCancel.setOnClickListener(v -> dismiss());
        if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(c));
        list.setAdapter(new ListAdapter(data, iconIds, checkedPosition, bindItemLayoutId, dark, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            if (popupInfo != null && popupInfo.autoDismiss) dismiss();
        }));
        bottomPopupContainer.addView(root);
    }

    static TextView row(Context c, boolean dark) {
        int dp = XPopupUtils.dp2px(c, 1);
        TextView tv = new TextView(c);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(dark ? Color.WHITE : 0xFF333333);
        tv.setPadding(16 * dp, 14 * dp, 16 * dp, 14 * dp);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** Background with the options' corner radius (15dp by default) on the top corners. */
    static GradientDrawable roundedTop(PopupInfo info, int color, Context c) {
        float r = info != null && info.borderRadius > 0 ? info.borderRadius : XPopupUtils.dp2px(c, 15);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        return bg;
    }

    /** Rows of strings, from the app's item layout (tv_text, iv_image) when given; the checked row is selected. */
    static class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] data;
        private final int[] iconIds;
        private final int checked;
        private final int itemLayoutId;
        private final boolean dark;
        private final OnSelectListener onClick;

        ListAdapter(String[] data, int[] iconIds, int checked, int itemLayoutId, boolean dark, OnSelectListener onClick) {
            this.data = data;
            this.iconIds = iconIds;
            this.checked = checked;
            this.itemLayoutId = itemLayoutId;
            this.dark = dark;
            this.onClick = onClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = itemLayoutId > 0 ? LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false)
                    : row(parent.getContext(), dark);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            TextView text = itemLayoutId > 0 ? byName(v, "tv_text") : (TextView) v;
            ImageView image = itemLayoutId > 0 ? byName(v, "iv_image") : null;
            if (text != null) text.setText(data[position]);
            if (image != null) {
                boolean hasIcon = iconIds != null && position < iconIds.length;
                image.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
                if (hasIcon) image.setImageResource(iconIds[position]);
            }
            // The checked row is only marked as selected in this stub, and the mark stays on the
            // row set by setCheckedPosition. XPopup instead colours that row's text with its
            // primary colour and shows a check mark beside it, and when a checked position is set,
            // a tap moves the mark to the tapped row.
            v.setSelected(position == checked);
            v.setOnClickListener(x -> {
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION) onClick.onSelect(p, data[p]);
            });
        }

        @Override
        public int getItemCount() {
            return data.length;
        }
    }
}
