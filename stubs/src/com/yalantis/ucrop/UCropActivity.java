// Stand-in for PictureSelector's uCrop fork (com.yalantis.ucrop): the crop screen, here without a UI; declare it in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Cuts the largest centred rectangle of the requested aspect ratio (the whole image when none was
 * given) out of each source image and saves it as JPEG, then returns the result as PictureSelector
 * reads it: for one image the output Uri, size, offset and ratio as extras; for several a JSON
 * array of them under the output key. Images are scaled down to at most 2048 px a side first.
 */
public class UCropActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent request = getIntent();
        final Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final ArrayList<String> sources = request.getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        final float ratioX = request.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_X, 0);
        final float ratioY = request.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_Y, 0);
        new Thread(() -> {
            try {
                Intent result = new Intent();
                if (sources != null && sources.size() > 1) {
                    File dir = new File(output.getPath()).getParentFile();
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < sources.size(); i++) {
                        File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                        int[] box = crop(toUri(sources.get(i)), Uri.fromFile(out), ratioX, ratioY);
                        array.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
                                .put("imageWidth", box[2]).put("imageHeight", box[3])
                                .put("offsetX", box[0]).put("offsetY", box[1])
                                .put("aspectRatio", (double) box[2] / box[3]));
                    }
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, array.toString());
                } else {
                    int[] box = crop(input, output, ratioX, ratioY);
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                            .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, box[0]).putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, box[1])
                            .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, box[2]).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, box[3])
                            .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) box[2] / box[3]);
                }
                runOnUiThread(() -> {
                    setResult(RESULT_OK, result);
                    finish();
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
                    finish();
                });
            }
        }, "UCrop").start();
    }

    private static Uri toUri(String path) {
        return path.startsWith("content:") || path.startsWith("file:") || path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /** Returns x, y, width and height of the cut, in the (scaled) source image. */
    private int[] crop(Uri source, Uri destination, float ratioX, float ratioY) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + source);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int cutWidth = width, cutHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if ((float) width / height > ratio) cutWidth = Math.round(height * ratio);
            else cutHeight = Math.round(width / ratio);
        }
        int x = (width - cutWidth) / 2, y = (height - cutHeight) / 2;
        Bitmap cut = Bitmap.createBitmap(bitmap, x, y, cutWidth, cutHeight);
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null) throw new IOException("Cannot write " + destination);
            cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new int[]{x, y, cutWidth, cutHeight};
    }
}
