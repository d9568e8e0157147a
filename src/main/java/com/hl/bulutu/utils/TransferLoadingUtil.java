/*
 * Shows and dismisses a full-screen loading dialog for a FragmentActivity, tracking at most one
 * dialog in a static field. showDialogLoading returns null for a null, non-activity or closing
 * context, drops the tracked dialog if its owner activity has ended, and builds a dialog only when
 * none is tracked. dismissDialogLoading hides the tracked dialog and clears the field whatever
 * happens. Dialogs built with isSingleton false are returned but not tracked, so the caller must
 * dismiss them.
 */
package com.hl.bulutu.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hl.bulutu.R;

public class TransferLoadingUtil {
    /**
     * Static, so it outlives activities; the owner-activity check in showDialogLoading clears it
     * once its activity has ended.
     */
    private static Dialog mLoadingDialog;

    public static void showDialogLoading(Context context) {
        showDialogLoading(context, "");
    }
    public static Dialog showDialogLoading(Context context, String text) {
        return showDialogLoading(context, text, true);
    }
    public static Dialog showDialogLoading(Context context, String text, boolean isSingleton) {
        if (context == null) {
            return null;
        }

        if (!(context instanceof FragmentActivity)) {
            return null;
        }

        try {
            if (!((FragmentActivity) context).isFinishing() && !((FragmentActivity) context).isDestroyed()) {
                // While a tracked dialog of a live activity exists, no new dialog is shown and null is returned.
                if (mLoadingDialog != null && mLoadingDialog.getOwnerActivity() != null
                        && (mLoadingDialog.getOwnerActivity().isFinishing()
                        || mLoadingDialog.getOwnerActivity().isDestroyed())) {
                    mLoadingDialog = null;
                }
                if (mLoadingDialog == null) {
                    dismissDialogLoading(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
                    LinearLayout llDialogView = (LinearLayout) view.findViewById(R.id.dialog_view);
                    TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
                    // Null or empty text shows "loading".
                    tipTextView.setText(TextUtils.isEmpty(text)?"loading":text);
                    Dialog dialog = new Dialog(context, R.style.pl_libutil_loading_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCanceledOnTouchOutside(false);
                    // -1, -1 are MATCH_PARENT for width and height, so the content fills the
                    // dialog window.
                    dialog.setContentView(llDialogView, new LinearLayout.LayoutParams(-1, -1));
                    dialog.show();
                    if (isSingleton) {
                        // Setting the owner lets a later call see that this activity has finished
                        // and drop the reference.
                        dialog.setOwnerActivity((FragmentActivity) context);
                        mLoadingDialog = dialog;
                    }
                    return dialog;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    public static void dismissDialogLoading(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        try {
            if (!((FragmentActivity) context).isFinishing() && !((FragmentActivity) context).isDestroyed()) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when the activity is closing or dismiss threw, so the next show always
            // builds a new dialog.
            if (mLoadingDialog != null) {
                mLoadingDialog = null;
            }
        }
    }
}
