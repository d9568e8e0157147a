/*
 * A panel that shows the locally loaded emoji set in a seven-column grid beside a delete button,
 * and forwards taps to an OnOperationListener. Construction reads the emoji map from DataBus and
 * inflates the layout, but the grid and delete button are wired only when init() is called
 * afterwards. Clicks read the listener field at tap time, so setonOperationListener may be called
 * before or after init(). The visibility helpers just toggle VISIBLE and GONE on this view.
 */
package com.hl.bulutu.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hl.bulutu.R;
import com.hl.bulutu.databus.DataBus;
import com.hl.bulutu.entity.EmojiItemBean;
import com.hl.bulutu.entity.EmojiMapBean;
import com.hl.bulutu.entity.EmoticonBean;
import com.hl.bulutu.widget.emoji.adapter.EmojiAdapter;
import com.ning.libnet.net2.PLog;

import java.util.ArrayList;
import java.util.List;

public class EmojiLayout extends RelativeLayout {

    /**
     * Receives delete and emoji-pick events; while it is null, taps do nothing.
     */
    OnOperationListener onOperationListener_adapter;
    private String TAG = "EmojiLayout";
    /**
     * Emoji groups gathered in initView and read by initFaceLayout; addDefEmoji adds at most one
     * group.
     */
    List<EmojiItemBean> emojiItemBeans = new ArrayList<>();
    private RecyclerView rvList;

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        // Clearing first keeps groups from being added twice if initView runs again.
        emojiItemBeans.clear();
        addDefEmoji();
        // The layout is inflated into this view, which is why init() can later find the grid and
        // delete button by id.
        inflate(getContext(), R.layout.emoji_new_layout, this);
    }

    /**
     * Must run after construction; each call builds a new adapter and replaces the grid's
     * contents.
     */
    public void init() {
        initFaceLayout();
        initDelete();
    }

    private void initDelete() {
        ImageView deleteIv = (ImageView) findViewById(R.id.iv_delete_emoji);
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOperationListener_adapter != null) {
                    onOperationListener_adapter.deleteFace();
                }
            }
        });
    }

    protected void addDefEmoji() {
        // Takes whatever map DataBus holds right now; if it is not loaded yet, no group is added
        // and the grid shows only the trailing filler cell.
        EmojiMapBean map = (EmojiMapBean) DataBus.instance().getLocalEmojilist().getValue();
        if (map != null) {
            PLog.e(TAG, "数量" + map.map.size());
            // The map bean is stored as the group itself, so its emoticonBeans list supplies the
            // grid items.
            emojiItemBeans.add(map);
        }
    }

    protected void initFaceLayout() {
        rvList = (RecyclerView) findViewById(R.id.rv_emoji);
        // Seven emoji per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        rvList.setLayoutManager(layoutManager);
        EmojiAdapter adapter = new EmojiAdapter(R.layout.emoji_face_item);
        rvList.setAdapter(adapter);
        for (int i = 0; i < emojiItemBeans.size(); i++) {
            EmojiItemBean itemBean = emojiItemBeans.get(i);
            // A null group or null list returns at once, which also skips the filler cell and the
            // click listener for this and any later groups.
            if (itemBean == null || itemBean.emoticonBeans == null) {
                return;
            }
            // Items can be null where EmojiLocalUtil found no drawable; they still take a grid
            // cell so positions match the asset file.
            adapter.addData(itemBean.emoticonBeans);
        }
        // Appends one non-null EmoticonBean as a final cell; it is a real object, so tapping it
        // still reaches selectedEmoji.
        adapter.addData(new EmoticonBean());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonBean emojiBean = (EmoticonBean) adapter.getData().get(position);
                // Null items (unresolved drawables) send no event.
                if (emojiBean == null) return;
                if (onOperationListener_adapter != null) {
                    onOperationListener_adapter.selectedEmoji(emojiBean.resId, emojiBean.content);
                }
            }
        });

    }

    public void setonOperationListener(OnOperationListener listener) {
        onOperationListener_adapter = listener;
    }

    public void setHide() {
        setVisibility(GONE);
    }

    public void setVisibilty() {
        setVisibility(VISIBLE);
    }

    public boolean isVisibilty() {
        return getVisibility() == VISIBLE;
    }

    public void moveTop() {
        // rvList is only set by init(), so this does nothing before then.
        if (rvList != null)
            rvList.scrollToPosition(0);
    }
}
