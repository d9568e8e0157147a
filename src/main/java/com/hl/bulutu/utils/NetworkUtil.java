/*
 * Answers three questions from ConnectivityManager: is the active network connected, is a default
 * HTTP proxy set, and does the active network run over a VPN. Each answers false when the context
 * or the service is missing. connectivity looks the service up through the application context.
 */
package com.hl.bulutu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.text.TextUtils;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * 当前是否有可用网络连接
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) return false;
        // No active network gives null, which answers false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否设置了 HTTP 代理：读系统当前的默认代理（Wi-Fi 代理或全局代理）。
     */
    public static boolean isWifiProxy(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) return false;
        ProxyInfo proxy = cm.getDefaultProxy();
        // A proxy counts only with both a host and a port above 0.
        return proxy != null && !TextUtils.isEmpty(proxy.getHost()) && proxy.getPort() > 0;
    }

    /**
     * 是否可能开着 VPN：当前活动网络带有 VPN 传输类型。
     */
    public static boolean isVPNPossiblyEnabled(Context context) {
        ConnectivityManager cm = connectivity(context);
        if (cm == null) return false;
        // Returns null when no network is active, which answers false.
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private static ConnectivityManager connectivity(Context context) {
        if (context == null) return null;
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
