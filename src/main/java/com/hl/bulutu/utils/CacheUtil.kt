/*
 * Measures and clears the app's internal and external cache directories and formats byte counts
 * for display. Clearing and measuring both walk the directory tree recursively through deleteDir
 * and getDirectorySize. formatSize turns the byte totals into short text.
 */
package com.hl.bulutu.utils

import android.content.Context
import java.io.File

object CacheUtil {
    // 清除应用内部缓存（/data/data/包名/cache/）
    fun clearInternalCache(context: Context): Boolean {
        val cacheDir = context.cacheDir // 内部缓存目录
        // Returns true whenever the directory existed, whatever deleteDir reports, so true does
        // not prove that every file was removed.
        return if (cacheDir.exists()) {
            deleteDir(cacheDir)
            true
        } else {
            false
        }
    }

    // 递归删除目录下所有文件/文件夹
    private fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.listFiles()
            for (child in children) {
                if (child.isDirectory) {
                    deleteDir(child)
                } else {
                    child.delete()
                }
            }
        }
        // The directory itself is deleted after its children, because File.delete only removes
        // empty directories.
        return dir.delete()
    }

    // 清除外部存储缓存（/sdcard/Android/data/包名/cache/）
    fun clearExternalCache(context: Context): Boolean {
        val externalCacheDir = context.externalCacheDir // 外部缓存目录（可能为null）
        return if (externalCacheDir != null && externalCacheDir.exists()) {
            deleteDir(externalCacheDir)
            true
        } else {
            false
        }
    }

    fun clearAllCache(context: Context): Boolean {
        // The && short-circuits: when the internal cache directory is missing, the external cache
        // is not cleared at all.
        return clearInternalCache(context) && clearExternalCache(context)
    }

    fun getInternalCacheSize(context: Context): Long {
        val cacheDir = context.cacheDir
        return getDirectorySize(cacheDir)
    }

    fun getExternalCacheSize(context: Context): Long {
        val externalCacheDir = context.externalCacheDir
        return if (externalCacheDir != null && externalCacheDir.exists()) {
            getDirectorySize(externalCacheDir)
        } else {
            -1
        }
    }

    private fun getDirectorySize(dir: File): Long {
        // -1 marks a missing or non-directory path; formatSize prints any value of zero or less as
        // "0 B".
        if (!dir.exists() || !dir.isDirectory) return -1
        var size: Long = 0
        val files = dir.listFiles()
        for (file in files) {
            size += if (file.isDirectory) {
                getDirectorySize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    // 格式化大小显示（如 1024B -> 1KB，1048576B -> 1MB）
    fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = bytes.toFloat()
        var i = 0
        // Example: 1536 bytes divides once to 1.5, giving "1.50 KB". The i < 4 cap keeps the unit
        // at TB for larger sizes.
        while (size >= 1024f && i < 4) {
            size /= 1024f
            i++
        }
        return String.format("%.2f %s", size, units[i])
    }
}
