/*
 * Reads a JSON text file from the app's assets as UTF-8 and turns it into a list of JsonBean
 * through Gson.
 */
package com.hl.bulutu.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hl.bulutu.ui.user.entity.JsonBean

import java.io.IOException
import java.lang.reflect.Type

import kotlin.text.Charsets

class JsonUtil(private val context: Context) {
    // 读取assets目录下的Json文件内容
    fun getJsonDataFromAssets(fileName: String): String? {
        try {
            val stream = context.assets.open(fileName)
            // The buffer is sized from available() and filled with a single read. An IOException
            // while opening or reading returns null.
            val bs = ByteArray(stream.available())
            stream.read(bs)
            stream.close()
            return String(bs, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    // 将Json数据解析为JsonBean列表
    fun parseData(jsonData: String): List<JsonBean> {
        val gson = Gson()
        // The TypeToken subclass keeps the element type JsonBean, which Gson needs to build a
        // typed list.
        val type: Type = object : TypeToken<List<JsonBean>>() {}.type
        return gson.fromJson(jsonData, type)
    }
}
