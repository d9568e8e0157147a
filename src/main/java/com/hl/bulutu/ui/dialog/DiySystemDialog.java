/*
 * Builds a styled two-button prompt. Builder only collects title, message, button texts, listeners
 * and the close flag. create() inflates a fresh binding, applies all of them and returns a dialog
 * that is not yet shown. Setter calls made after create() have no effect on a dialog already
 * built.
 */
package com.hl.bulutu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.hl.bulutu.R;
import com.hl.bulutu.databinding.DialogDiySysytemBinding;

/**
 * 自定义样式的系统提示框：标题、内容、取消和确定两个按钮，用法同 AlertDialog.Builder。
 */
public class DiySystemDialog extends Dialog {

    /**
     * Only the DiyDialog theme is set here. The content comes from Builder.create, so a dialog
     * made with this constructor alone has no layout.
     */
    public DiySystemDialog(@NonNull Context context) {
        super(context, R.style.DiyDialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true, so back and outside taps close the dialog unless
         * setDisplayClose(false) is called.
         */
        private boolean displayClose = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A second call replaces both text and listener. With a null listener, create makes the
         * button simply dismiss the dialog.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Same as the positive side: a null listener means the cancel button just dismisses.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context, so textId must be a valid
         * string of that context.
         */
        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        /**
         * Whether the dialog may be closed without a button: by back or a tap outside. The layout
         * has no close icon of its own.
         */
        public Builder setDisplayClose(boolean displayClose) {
            this.displayClose = displayClose;
            return this;
        }

        /**
         * A button without text is hidden, and so are an empty title and message. Each button
         * passes the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener, which decides
         * whether to dismiss.
         */
        public DiySystemDialog create() {
            // A new dialog and a new binding are made on every call, so one builder can create
            // several independent dialogs.
            final DiySystemDialog dialog = new DiySystemDialog(context);
            DialogDiySysytemBinding binding = DialogDiySysytemBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(binding.getRoot());
            // Both are driven by one flag, so back and outside taps are either both allowed or
            // both blocked.
            dialog.setCancelable(displayClose);
            dialog.setCanceledOnTouchOutside(displayClose);

            binding.diyDialogTitle.setText(title);
            // The text is set even when the view is hidden, so a null title just leaves it empty
            // and GONE.
            binding.diyDialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            binding.diyDialogMsg.setText(message);
            // Visibility is applied to diyDialogMsgLl rather than to the message text view itself.
            binding.diyDialogMsgLl.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

            binding.diyDialogOk.setText(positiveText);
            binding.diyDialogOk.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
            binding.diyDialogOk.setOnClickListener(v -> {
                // A listener replaces the default dismiss, so a listener that does not dismiss
                // leaves the dialog open. The cancel and 开启 listeners in ScreenFragment.showTip
                // both dismiss explicitly for this reason.
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });

            binding.diyDialogCancle.setText(negativeText);
            binding.diyDialogCancle.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
            // Mirrors the positive button, passing BUTTON_NEGATIVE instead.
            binding.diyDialogCancle.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
            // Returned unshown; the caller must call show().
            return dialog;
        }
    }
}
