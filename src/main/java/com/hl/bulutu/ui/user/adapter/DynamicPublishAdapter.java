/*
 * Binds each PublishInfo item to its cell. The image loads from url, and an empty url turns the
 * cell into the add tile. The item's status chooses between a progress cover, an error overlay or
 * neither. Clicks on the delete, error and add views are registered on the view holder, so the
 * adapter's item-child click listener receives them.
 */
package com.hl.bulutu.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hl.bulutu.R;
import com.hl.bulutu.ui.user.entity.PublishInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class DynamicPublishAdapter extends BaseQuickAdapter<PublishInfo, BaseViewHolder> {

    private Context mContext;
    /**
     * Created once per adapter and reused on every bind; the 0.00 pattern always gives exactly two
     * decimals.
     */
    private final DecimalFormat decimalFormat;

    public DynamicPublishAdapter(Context context, int layoutResId, List<PublishInfo> data) {
        super(layoutResId, data);
        this.mContext = context;
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishInfo data) {
        // Applies AutoSize's density conversion to this item's resources before the views are
        // bound.
        AutoSizeCompat.autoConvertDensityOfGlobal(helper.itemView.getResources());
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        LinearLayout ll_error = helper.getView(R.id.ll_error);
        LinearLayout ll_add = helper.getView(R.id.ll_add);
        TextView tv_cover = helper.getView(R.id.tv_cover);
        RoundedImageView iv_image = helper.getView(R.id.iv_image);
        // Runs for every item, including the add tile whose url is empty, with a fixed 180 by 180
        // size and a default placeholder image.
        Glide.with(mContext).load(data.url).override(180, 180).placeholder(R.drawable.ic_default_img).into(iv_image);
        helper.addOnClickListener(R.id.iv_delete);

        // A null or empty url marks the add tile, which shows the add view and hides delete, so
        // only cells with an image can be removed.
        if (TextUtils.isEmpty(data.url)) {
            ll_add.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
        } else {
            ll_add.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
        }

        if (data.status == PublishInfo.LOADING) {
            tv_cover.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            // fraction is scaled to a percentage, so a fraction of 0.5 becomes 50.0 and is shown
            // as 50.00%.
            tv_cover.setText(decimalFormat.format(data.fraction * 100.0F) + "%");
        } else if (data.status == PublishInfo.SUCCESS) {
            tv_cover.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);

        } else if (data.status == PublishInfo.FAIL) {
            // On failure only the error view is shown, and it is also registered below as a click
            // target.
            tv_cover.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        } else {
            tv_cover.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);
            // For any other status both overlays are hidden and the cover text is reset, so a
            // recycled view does not keep an old percentage.
            tv_cover.setText("0%");
        }

        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.ll_error);
        helper.addOnClickListener(R.id.ll_add);
    }
}
