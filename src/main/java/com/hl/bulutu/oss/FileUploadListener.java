/*
 * Callbacks for an OSS upload, each carrying the caller's tag; failures also carry a code.
 */
package com.hl.bulutu.oss;

public interface FileUploadListener {

    void onSuccess(String path, String fullPath, String tag);

    void onFail(String code, String msg, String tag);

    void onProgress(long currentSize, long totalSize, String tag);

}
