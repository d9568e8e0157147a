// Stand-in for XPopup 2.9 (com.lxj.xpopup): asks for runtime permissions through its own small activity and reports granted or denied.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Requests need {@code <activity android:name="com.lxj.xpopup.util.XPermission$PermissionActivity"/>}
 * in the manifest; without it a permission not yet granted is reported as denied.
 */
public class XPermission {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static XPermission pending;
    private final Context context;
    private final String[] permissions;
    private SimpleCallback callback;

    private XPermission(Context context, String... permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static XPermission create(Context context, String... permissions) {
        return new XPermission(context, permissions);
    }

    public XPermission callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (allGranted()) {
            report();
            return;
        }
        pending = this;
        try {
            context.startActivity(new Intent(context, PermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            pending = null;
            report();
        }
    }

    private boolean allGranted() {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private void report() {
        if (callback == null) return;
        if (allGranted()) callback.onGranted();
        else callback.onDenied();
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pending == null) finish();
            else requestPermissions(pending.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            XPermission x = pending;
            pending = null;
            finish();
            if (x != null) x.report();
        }
    }
}
