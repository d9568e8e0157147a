// Stand-in for XPopup 2.9 (com.lxj.xpopup): a centred popup, in the app's layout, with a title, a text, an input and cancel/confirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/** The layout (bindLayoutId) holds tv_title, tv_content, et_input, tv_cancel and tv_confirm. */
public class InputConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title, content, inputContent, hint;
    private OnInputConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public InputConfirmPopupView set(CharSequence title, CharSequence content, CharSequence inputContent, CharSequence hint,
                                     OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.title = title;
        this.content = content;
        this.inputContent = inputContent;
        this.hint = hint;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }

    @Override
    protected void addInnerContent() {
        // The id is inflated as given, so a bindLayoutId of 0 fails here, unlike XPopup, which
        // falls back to its built-in layout when no layout id is passed.
        View root = LayoutInflater.from(getContext()).inflate(bindLayoutId, centerPopupContainer, false);
        TextView tvTitle = BottomListPopupView.byName(root, "tv_title");
        TextView tvContent = BottomListPopupView.byName(root, "tv_content");
        EditText etInput = BottomListPopupView.byName(root, "et_input");
        View tvCancel = BottomListPopupView.byName(root, "tv_cancel");
        View tvConfirm = BottomListPopupView.byName(root, "tv_confirm");
        show(tvTitle, title);
        show(tvContent, content);
        etInput.setHint(hint);
        if (!TextUtils.isEmpty(inputContent)) {
            etInput.setText(inputContent);
            etInput.setSelection(etInput.getText().length());
        }
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm(etInput.getText().toString().trim());
            if (popupInfo != null && popupInfo.autoDismiss) dismiss();
        });
        centerPopupContainer.addView(root, new FrameLayout.LayoutParams(root.getLayoutParams().width, root.getLayoutParams().height, Gravity.CENTER));
    }

    private static void show(TextView tv, CharSequence text) {
        if (tv == null) return;
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
