/*
 * Collects device identifiers (OAID, IMEI or MEID, Android ID) and a normalized phone brand,
 * caching them in Storage and in the DirectApp instance. getDeviceInfo is the entry point. From
 * Android 10 it asks for the OAID directly. On older releases it shows a hint popup, requests
 * READ_PHONE_STATE once and reads the IMEI through getImeiOrMeid, falling back to getOAID on
 * denial. getAndroidId keeps one persisted ID, replacing empty or listed Android IDs with a
 * generated GUID. getImeiOrMeid reconciles two SIM slots through getMinOne so the same value is
 * chosen on each call.
 */
package com.hl.bulutu.utils

import android.Manifest
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.OAIDRom
import com.hl.bulutu.DirectApp
import com.hl.bulutu.ui.dialog.SplashAttachPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPermission
import com.lxj.xpopup.util.XPopupUtils
import com.ning.libnet.net2.PLog
import com.yly.storage.Key
import com.yly.storage.Storage
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import kotlin.jvm.JvmStatic

object DeviceUtils{

    /**
     * Android IDs equal to any entry here are not used; getAndroidId substitutes a GUID instead.
     */
    private val blackListDevice: Array<String> =
        arrayOf(
            "0000000000000000",
            "9798d0d64618e47a"
        )

    @JvmStatic
    fun getDeviceInfo(oaidListener: OaidListener) {
        // From API 29 the IMEI path is skipped entirely, matching getImeiOrMeid, which returns ""
        // at that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getOAID(object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    DirectApp.getInstance().apply{
                        setOaid(result)
                    }
                    PLog.e("DeviceID", "complete oaid === $result")
                    Storage.instance().set(Key.OAID, result)
                    oaidListener?.onSuccess()
                }

                override fun onOAIDGetError(error: Exception) {
                    PLog.e("DeviceID", "error oaid === ${error.message}")
                    oaidListener?.onFailure()
                }
            })
        } else {
            // Key.REQUEST_IMEI is set after either permission answer, so the prompt runs once per
            // install. Later calls return here without invoking oaidListener at all.
            if (Storage.instance().getBoolean(Key.REQUEST_IMEI)) {
                return
            }
            val topActivity = DirectApp.getInstance().getTopAliveActivity()
            var readImeiPopup: BasePopupView? = null
            // With no live top activity nothing is requested and the listener is never called. The
            // popup is anchored 28dp from the top, stays up while the system permission dialog
            // shows, and is dismissed on either outcome.
            topActivity?.let { activity ->
                readImeiPopup = XPopup.Builder(activity)
                    .isDestroyOnDismiss(true)
                    .atPoint(PointF(0F, XPopupUtils.dp2px(activity, 28F).toFloat()))
                    .asCustom(SplashAttachPopup(activity))
                    .show()
                XPermission.create(
                    DirectApp.getInstance(), Manifest.permission.READ_PHONE_STATE
                )
                    .callback(object : XPermission.SimpleCallback {
                        override fun onGranted() {
                            Storage.instance().set(Key.REQUEST_IMEI, true)
                            readImeiPopup?.dismiss()
                            // Passing isImei = true reads IMEI, not MEID. An empty string is still
                            // stored and still reported as success.
                            val imeiOrMeid = getImeiOrMeid(isImei = true)
                            DirectApp.getInstance().apply {
                                setImei(imeiOrMeid)
                            }
                            Storage.instance().set(Key.IMEI, imeiOrMeid)
                            PLog.e("DeviceID", "complete imeiOrMeid === $imeiOrMeid")
                            oaidListener?.onSuccess()
                        }

                        override fun onDenied() {
                            Storage.instance().set(Key.REQUEST_IMEI, true)
                            readImeiPopup?.dismiss()
                            // On denial the OAID is fetched instead, with the same storing and
                            // listener calls as the API 29+ branch.
                            getOAID(object : IGetter {
                                override fun onOAIDGetComplete(result: String) {
                                    DirectApp.getInstance().apply {
                                        setOaid(result)
                                    }
                                    Storage.instance().set(Key.OAID, result)
                                    PLog.e("DeviceID", "complete oaid === $result")
                                    oaidListener?.onSuccess()
                                }

                                override fun onOAIDGetError(error: Exception) {
                                    PLog.e("DeviceID", "error oaid === ${error.message}")
                                    oaidListener?.onFailure()
                                }
                            })
                        }
                    }).request()
            }
        }

    }

    private fun deviceInBlackList(deviceId: String): Boolean {
        // Empty IDs count as blacklisted, so getAndroidId also falls back to a GUID when no
        // Android ID is available.
        if (TextUtils.isEmpty(deviceId)) {
            return true
        }
        for (id in blackListDevice) {
            if (id == deviceId) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getAndroidId():String{
        // The first non-empty ID is persisted under Key.DEVICE_ID and returned on every later
        // call, so the value stays the same even if the Android ID changes.
        var deviceId = Storage.instance().getString(Key.DEVICE_ID)
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceID.getAndroidID(DirectApp.getInstance())
            //判断是否是黑名单设备号，如果是，改用软件生成的设备号
            if (deviceInBlackList(deviceId)) {
                deviceId = DeviceID.getGUID(DirectApp.getInstance())
            }
            Storage.instance().set(Key.DEVICE_ID, deviceId);
        }
        return deviceId
    }

    @JvmStatic
    fun getOAID(iGetter: IGetter){
        // register is called before each lookup, and the result or error reaches the caller only
        // through iGetter.
        DeviceIdentifier.register(DirectApp.getInstance())
        DeviceID.getOAID(DirectApp.getInstance(),iGetter)
    }

    private fun getTelephonyManager(): TelephonyManager? {
        return DirectApp.getInstance().getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager?
    }

    private fun getMinOne(s1: String, s2: String): String {
        // Picks the lexicographically smaller of two non-empty values, otherwise whichever one is
        // non-empty, or "" when both are empty. Example: ("86", "35") gives "35", and ("", "86")
        // gives "86".
        return if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            ""
        } else if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            if (s1.compareTo(s2) > 0) s2 else s1
        } else if (!TextUtils.isEmpty(s1)) {
            s1
        } else {
            s2
        }
    }

    private fun getSystemPropertyByReflect(key: String): String {
        try {
            // SystemProperties is not reachable directly, so get(key, default) is called by
            // reflection with "" as the default. Any failure, including a missing class, yields
            // "".
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod: Method = clazz.getMethod(
                "get",
                *arrayOf<Class<*>?>(String::class.java, String::class.java)
            )
            return getMethod.invoke(clazz, *arrayOf<Any>(key, "")) as String
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 获取Imei或Meid
     */
    @JvmStatic
    fun getImeiOrMeid(isImei: Boolean): String {
        // From Android 10 this method always returns "" without touching TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ""
        }
        val tm = getTelephonyManager()
        if (tm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return if (isImei) {//imei
                    // Slots 0 and 1 are read separately, and null values become "" so getMinOne
                    // can compare them.
                    var imei1 = tm.getImei(0)
                    if (imei1 == null) imei1 = ""
                    var imei2 = tm.getImei(1)
                    if (imei2 == null) imei2 = ""
                    getMinOne(imei1, imei2)
                } else {//meid
                    var meid1 = tm.getMeid(0)
                    if (meid1 == null) meid1 = ""
                    var meid2 = tm.getMeid(1)
                    if (meid2 == null) meid2 = ""
                    getMinOne(meid1, meid2)
                }
            } else {
                //根据imei的name获取
                val ril_key = if (isImei) "ril.gsm.imei" else "ril.cdma.meid"
                val ril_value: String = getSystemPropertyByReflect(ril_key)
                if (!TextUtils.isEmpty(ril_value)) {
                    // Trailing empty pieces are dropped. "A,B" yields two values compared by
                    // getMinOne, while "A," or "A" yields just "A".
                    val rils = ril_value.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    return if (rils.size == 2) {
                        getMinOne(rils[0], rils[1])
                    } else {
                        rils[0]
                    }
                }
                //无法通过上述ril值获取
                var did1 = tm.deviceId
                if (did1 == null) did1 = ""
                var did2: String = ""
                try {
                    //反射调用getDeviceId(int slotId)方法
                    val method: Method = tm.javaClass.getMethod(
                        "getDeviceId",
                        *arrayOf<Class<*>>(
                            Int::class.javaPrimitiveType!!
                        )
                    )
                    // The second slot (index 1) is read; a null result becomes "".
                    did2 = method.invoke(tm, 1) as String? ?: ""
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }

                // For IMEI, values shorter than 15 characters are treated as absent before
                // choosing. For MEID, values shorter than 14 characters are treated as absent.
                return if (isImei) {
                    getMinOne(
                        if (did1.length < 15) "" else did1,
                        if (did2.length < 15) "" else did2
                    )
                } else {
                    getMinOne(
                        if (did1.length < 14) "" else did1,
                        if (did2.length < 14) "" else did2
                    )
                }
            }
        }
        return ""
    }

    @JvmStatic
    fun getPhoneBrand(): String {
        // Order matters: a device whose manufacturer is HUAWEI returns "huawei" even if its brand
        // is HONOR. All checks ignore case. Sub-brands REALME, IQOO and REDMI map to their parent
        // values. OPPO and VIVO are also recognised by their ROM version properties, and Meizu by
        // FLYME in the display string.
        return if (Build.MANUFACTURER.equals("HUAWEI", true) ||
            Build.BRAND.equals("HUAWEI", true)
        ) {
            "huawei"
        } else if (Build.BRAND.equals("HONOR", true)) {
            "honor"
        } else if (Build.MANUFACTURER.equals("OPPO", true) ||
            Build.BRAND.equals("OPPO", true) || Build.BRAND.equals("REALME", true) ||
            !TextUtils.isEmpty(OAIDRom.sysProperty("ro.build.version.opporom", ""))
        ) {
            "oppo"
        } else if (Build.MANUFACTURER.equals("VIVO", true) ||
            Build.BRAND.equals("VIVO", true) || Build.BRAND.equals("IQOO", true) ||
            !TextUtils.isEmpty(OAIDRom.sysProperty("ro.vivo.os.version", ""))
        ) {
            "vivo"
        } else if (Build.MANUFACTURER.equals("XIAOMI", true) ||
            Build.BRAND.equals("XIAOMI", true) || Build.BRAND.equals("REDMI", true)
        ) {
            "xiaomi"
        } else if (Build.MANUFACTURER.equals("SAMSUNG", true) ||
            Build.BRAND.equals("SAMSUNG", true)
        ) {
            "samsung"
        } else if (Build.MANUFACTURER.equals("MEIZU", true) ||
            Build.BRAND.equals("MEIZU", true) ||
            Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")
        ) {
            "meizu"
        } else {
            "other"
        }
    }
}
