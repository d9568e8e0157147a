/*
 * Binds each EmoticonBean to a grid cell by showing its drawable, and registers the cell
 * background for child clicks so that EmojiLayout's item-child listener gets the taps.
 */
package com.hl.bulutu.widget.emoji.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.bulutu.R;
import com.hl.bulutu.entity.EmoticonBean;

public class EmojiAdapter extends BaseQuickAdapter<EmoticonBean, BaseViewHolder> {
    public EmojiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EmoticonBean item) {
        // A null item sets no image, so a recycled cell keeps whatever it showed last, yet its
        // click is still registered below.
        if (item != null) {
            helper.setImageResource(R.id.itemImage, item.resId);
        }

        helper.addOnClickListener(R.id.emojiBg);
    }
}
