// Stand-in for azhon AppUpdate 4.x (com.azhon.appupdate.listener): events of an apk download.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Throwable e);
}
