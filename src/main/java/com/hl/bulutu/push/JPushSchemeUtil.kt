/*
 * Turns push and deep-link URIs into in-app navigation, keeping the link or its query parameters
 * in shared object state until the app can act on them. The getter methods first check that the
 * intent carries hierarchical data. If MainActivity is not the base of a running task, toSplash
 * saves the link, opens SplashActivity and finishes the caller. A later handlePushScheme call
 * replays that saved link and routes either fresh intent parameters or cached ones through
 * handleJump. While needSplash is set, handleJump only caches parameters; otherwise it dispatches
 * on the page parameter.
 */
package com.hl.bulutu.push

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.hl.bulutu.ui.MainActivity
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.ui.login.SplashActivity
import com.ning.libnet.net2.PLog

/***
 * 极光推送
 */
object JPushSchemeUtil {
    const val TAG = "JPushSchemeUtil"

    /**
     * Link saved by toSplash before the main screen runs; handlePushScheme opens it once with
     * ACTION_VIEW.
     */
    private var schemeUrl = ""
    /**
     * Shared parameter map, returned directly by the fill methods, so callers hold a live view
     * that later clears or fills change.
     */
    private val schemeMap: MutableMap<String, String> by lazy {
        mutableMapOf<String, String>()
    }

    /**
     * While true, handleJump only caches parameters and opens SplashActivity instead of routing.
     */
    @JvmStatic
    var needSplash = true

    private const val PAGE = "page"
    private const val CHANNEL_NAME = "channel_name"
    private const val ORDER_NO = "order_no"
    private const val UID = "uid"
    private const val TOKEN = "token"
    private const val FROM_UID = "from_uid"

    @JvmStatic
    fun handlePushScheme(context: Context, intent: Intent) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            PLog.e("schemeUrl", schemeUrl)
            val intentRec = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
            intentRec.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intentRec)

            // Reset so the same pending link is not opened again on the next call.
            schemeUrl = ""
        }


        PLog.e("JPushSchemeUtil", "handlePushScheme intent : ${intent.dataString} cacheMap: $schemeMap")
        val data = intent.data
        // Fresh link data in the intent wins over parameters cached by an earlier handleJump.
        if (data != null && data.isHierarchical) {
            PLog.e("JPushSchemeUtil", "hasScheme ===")
            handleJump(context, getScheme(intent.data))
        } else if (schemeMap.isNotEmpty()) {
            handleJump(context, schemeMap)
        }
    }

    @JvmStatic
    fun hasScheme(intent: Intent): Boolean {
        return hasScheme(intent.data)
    }

    @JvmStatic
    fun hasScheme(uri: Uri?): Boolean {
        return uri?.isHierarchical ?: false
    }

    @JvmStatic
    fun getSchemeUrl(activity: Activity, intent: Intent): String? {
        if (!hasScheme(intent)) return null
        // When the main screen is not running, the link is saved and this activity is swapped for
        // the splash screen, yet the value is still returned.
        if (!isLaunched(activity)) {
            toSplash(activity, intent)
        }
        return getScheme(intent)
    }

    private fun getScheme(intent: Intent): String? {
        return try {
            intent.data?.scheme?.let { scheme ->
                StringBuilder().apply {
                    append(scheme).append("://").append(intent.data?.host ?: "").append(intent.data?.path ?: "")
                }
                        .toString()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 从Scheme中获取相关参数
     */
    @JvmStatic
    fun getParamsFromScheme(activity: Activity, intent: Intent, key: String): String? {
        if (!hasScheme(intent)) return null

        if (!isLaunched(activity)) {
            toSplash(activity, intent)
        }
        val data = intent.data
        // The value is cut at its first '?' only if that lies past index 0, so 12?a=b yields 12
        // while ?ab stays whole; an absent key gives an empty string, not null.
        return data?.getQueryParameter(key)?.run {
            var value: String? = null
            val index = indexOf("?")
            value = if (index > 0) substring(0, index) else this

            if (value == null) value = ""
            value
        }
                ?: ""
    }


    @JvmStatic
    fun getUrlFromScheme(activity: Activity, intent: Intent, key: String): String? {
        if (!hasScheme(intent)) return null

        if (!isLaunched(activity)) {
            toSplash(activity, intent)
        }

        val data = intent.data
        // The value is returned uncut, so any '?' inside an embedded URL is kept.
        return data?.getQueryParameter(key) ?: ""
    }


    /**
     * 获取Schem所有参数
     */
    @JvmStatic
    fun getAllParamsFromScheme(activity: Activity, intent: Intent): Map<String, String>? {
        // Cleared before the scheme check, so even a null return leaves the map empty.
        schemeMap.clear()
        if (!hasScheme(intent)) return null

        if (!isLaunched(activity)) {
            toSplash(activity, intent)
        }

        val data = intent.data
        data?.queryParameterNames?.map {

            schemeMap[it] = data?.getQueryParameter(it)?.run {
                var value: String? = null
                val index = indexOf("?")
                value = if (index > 0) substring(0, index) else this

                if (value == null) value = ""
                value
            }
                    ?: ""
        }

        return schemeMap
    }

    /**
     * 获取Schem所有参数
     */
    @JvmStatic
    fun getAllParamsFromScheme(schemeStr: String): Map<String, String>? {
        val uri = Uri.parse(schemeStr)
        if (!hasScheme(uri)) return null

        // This overload does not clear first, so its entries merge with whatever the map already
        // holds.
        uri.queryParameterNames?.map {

            schemeMap[it] = uri.getQueryParameter(it)?.run {
                var value: String? = null
                val index = indexOf("?")
                value = if (index > 0) substring(0, index) else this

                if (value == null) value = ""
                value
            }
                    ?: ""
        }

        return schemeMap
    }


    private fun toSplash(activity: Activity, intent: Intent) {
        val intentRec = Intent(activity, SplashActivity::class.java)
        val scheme = getScheme(intent)
        schemeUrl = (scheme?.run { intent.data?.query?.let { "$scheme?$it" } ?: scheme } ?: "")
        PLog.e("Scheme", "schemeUrl = $schemeUrl")
        activity.startActivity(intentRec)
        activity.finish()
    }

    /***
     * 应用是否运行中
     */
    @JvmStatic
    fun isLaunched(context: Context): Boolean {
        var ret = false
        try {
            // Returns true only if the component resolved for MainActivity is the base activity of
            // one of up to 100 running tasks; any exception yields false.
            val info = Intent(context, MainActivity::class.java).resolveActivity(context.packageManager)
            if (info != null) {
                val cmp = info
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val recentTasks = am.getRunningTasks(100)
                for (task in recentTasks) {
                    if (task.baseActivity == cmp) {
                        ret = true
                        break
                    }
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

        return ret
    }

    /**
     * 获取Schem所有参数
     */
    @JvmStatic
    fun getScheme(data: Uri?): Map<String, String> {
        // With null data the shared map is still cleared, and a new empty map is returned in its
        // place.
        schemeMap.clear()
        data?.run {
            PLog.e("JPushSchemeUtil", "getScheme === $data")
            data.queryParameterNames?.map {

                schemeMap[it] = data.getQueryParameter(it)?.run {
                    var value: String? = null
                    val index = indexOf("?")
                    value = if (index > 0) substring(0, index) else this

                    if (value == null) value = ""
                    value
                }
                        ?: ""
            }

            return schemeMap
        }

        return mutableMapOf()
    }


    @JvmStatic
    fun handleJump(context: Context, params: Map<String, String>) {
        // Parameters are merged into the cache and not cleared, so a later handlePushScheme call
        // without intent data can route them once needSplash is false.
        if (needSplash) {
            schemeMap.putAll(params)
            val splashIntent = Intent(context, SplashActivity::class.java)
            context.startActivity(splashIntent)
            return
        }

        // Only the chat page opens a screen, passing from_uid; call pages just log, and other or
        // unknown pages do nothing.
        when (params[PAGE]) {
            "chat" -> {// 二级聊天
                ChatActivity.toChatActivity(context, params.get(FROM_UID))
            }
            "match_audio" -> {// 匹配音频
            }
            "match_video" -> {// 匹配视频
            }
            "call_audio"-> {// 语音电话
                PLog.e(TAG, "call_voice $params")
            }
            "call_video"-> {// 视频电话
                PLog.e(TAG, "call_video $params")
            }
            "user_home"-> {// 用户主页
            }
        }

        // Clearing after routing stops handlePushScheme from replaying a handled link.
        schemeMap.clear()
    }

}
