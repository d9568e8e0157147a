// Stand-in for azhon AppUpdate 4.x (com.azhon.appupdate.config): the FileProvider that shares the downloaded apk (declare it in the manifest with authority <package>.fileProvider).
package com.azhon.appupdate.config;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
}
