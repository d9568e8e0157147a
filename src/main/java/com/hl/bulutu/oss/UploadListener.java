/*
 * Upload callbacks reporting OSS paths, a failure message, or fractional progress, each with its
 * tag.
 */
package com.hl.bulutu.oss;

public interface UploadListener {

    void onSuccess(String path, String fullPath, String tag);

    void onFail(String msg, String tag);

    void onProgress(float progress, String tag);

}
