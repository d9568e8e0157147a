// Stand-in for XPopup 2.9 (com.lxj.xpopup): sizes of the screen and app window, dp, and bitmap helpers for images.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import java.io.File;
import java.io.IOException;

public class XPopupUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Point size(Context context, boolean real) {
        Point p = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm == null ? null : wm.getDefaultDisplay();
        if (d == null) {
            p.set(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        } else if (real) {
            d.getRealSize(p);
        } else {
            d.getSize(p);
        }
        return p;
    }

    /** Whole screen, system bars included. */
    public static int getScreenWidth(Context context) {
        return size(context, true).x;
    }

    public static int getScreenHeight(Context context) {
        return size(context, true).y;
    }

    /** The area the app window can use. */
    public static int getAppWidth(Context context) {
        return size(context, false).x;
    }

    public static int getAppHeight(Context context) {
        return size(context, false).y;
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Width and height of the image in the file, {0, 0} when unreadable. */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        return new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
    }

    /** Decodes the file, halving its size until it fits in maxWidth x maxHeight. */
    public static Bitmap getBitmap(File file, int maxWidth, int maxHeight) {
        int[] s = getImageSize(file);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0 && (s[0] / o.inSampleSize > maxWidth || s[1] / o.inSampleSize > maxHeight)) {
            o.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
    }

    /** Rotation recorded in the image's EXIF data, in degrees. */
    public static int getRotateDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degree, float px, float py) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix m = new Matrix();
        m.setRotate(degree, px, py);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** Draws the view, at its current size, into a new bitmap. */
    public static Bitmap view2Bitmap(View view) {
        Bitmap b = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }
}
