/*
 * Builds the location-permission prompt. The builder holds one optional confirm listener. create()
 * sets layout_need_local, wires the confirm and close views and returns the dialog unshown.
 */
package com.hl.bulutu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.hl.bulutu.R;

/**
 * 需要定位权限的说明弹窗：点“去开启”回调 positive 按钮，点关闭只关闭弹窗。
 * Layout layout_need_local: tvConfirm opens the permission request, ivClose closes.
 */
public class NeedLocalDialog extends Dialog {

    public NeedLocalDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveOkButton(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        /**
         * Without a listener the confirm button just closes the dialog.
         */
        public NeedLocalDialog create() {
            final NeedLocalDialog dialog = new NeedLocalDialog(context);
            dialog.setContentView(R.layout.layout_need_local);
            // Only outside taps are blocked. setCancelable is never called, so the dialog keeps
            // its default and the back key can still close it.
            dialog.setCanceledOnTouchOutside(false);
            // This lookup works only because setContentView ran first. tvConfirm and ivClose must
            // both exist in layout_need_local, or the setOnClickListener calls fail on null.
            View confirm = dialog.findViewById(R.id.tvConfirm);
            confirm.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }
    }
}
