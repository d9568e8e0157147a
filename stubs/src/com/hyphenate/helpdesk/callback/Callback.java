// Stand-in for the Easemob helpdesk SDK (com.hyphenate.helpdesk.callback.Callback): result of a helpdesk call, as MineFragment implements it.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
