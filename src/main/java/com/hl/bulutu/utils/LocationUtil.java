/*
 * Gets a one-shot province, city and district for the device by reverse geocoding. getLocation
 * answers at once from static fields if a city is already known; otherwise it stores the success
 * and error callbacks and calls start, which checks permission and provider state, registers
 * listeners on the enabled GPS, network and passive providers, and arms a 20-second timer. The
 * first update, or the timer's fallback to the newest last known location, removes all listeners
 * and the timer and passes the fix to searchAddress. searchAddress geocodes it in the background
 * and hands the first address to handleResult on the main thread. handleResult updates the static
 * fields, calls back, and may persist, broadcast and upload the result, with each callback cleared
 * after one use.
 */
package com.hl.bulutu.utils;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.hl.bulutu.ui.user.api.MineBiz;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ning.libnet.net2.BaseModel;
import com.ning.libnet.net2.PLog;
import com.ning.libnet.net2.RequestListener;
import com.permissionx.guolindev.PermissionX;
import com.yly.storage.Key;
import com.yly.storage.Storage;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LocationUtil {
    /**
     * Shared instance, created by the first getInstance call and reused afterwards; the context
     * passed to later calls is ignored.
     */
    private static LocationUtil locationUtil;
    public final static String PROVINCE = "PROVINCE";
    public final static String CITY = "CITY";
    public final static String DISTRICT = "DISTRICT";
    /**
     * Success callback from getLocation; nulled after it receives one map, or by release.
     */
    private Consumer<Map<String, String>> mapConsumer;
    private LocationManager locationManager;
    private Geocoder gcd;
    /**
     * Coordinates shared through static fields; zero means no fix yet, which origin treats as
     * unavailable.
     */
    public static double LONGITUDE = 0; //经度
    public static double LATITUDE = 0;  //纬度
    Context context;
    /**
     * Last resolved names, also static; a non-empty city makes getLocation answer from these
     * without locating again.
     */
    public static String city = "";
    public static String province = "";
    public static String district = "";
    public static String KEY_LOCATION_HOME = "key_location_home";
    public static String KEY_LOCATION_SQUARE = "key_location_square";

    /**
     * Provider states recorded by start and read again by GetLastLocation, so the fallback only
     * queries providers that were enabled when updates were requested.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    boolean passive_enabled = false;

    /**
     * Stores the application context rather than the one passed in; with a null argument the field
     * stays null.
     */
    private LocationUtil(Context context) {
        if (context == null) return;
        this.context = context.getApplicationContext();
    }

    public static LocationUtil getInstance(Context context) {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    /**
     * Returns false when neither fine nor coarse location permission is granted; otherwise it
     * creates the LocationManager and a Geocoder with the Chinese locale once and reuses both on
     * later calls.
     */
    private boolean initLocation() {
        PLog.e("LocationUtil", "initLocation");
        boolean isLocation = PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionX.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!isLocation) {
            PLog.e("LocationUtil", "Location Permission refused");
            return false;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (gcd == null) {
            gcd = new Geocoder(context, Locale.CHINA);
        }
        return true;
    }

    /**
     * When permission is missing, or both GPS and network are off, start reports through error and
     * clears it; the passive provider alone is not enough to go on.
     */
    public void start() {
        if (!initLocation()) {
            if (error != null) {
                try {
                    PLog.e("LocationUtil", "无法获取位置信息，请检查定位权限或者定位服务是否正常开启，尝试重新请求定位");
                    error.accept("无法获取位置信息，请检查定位权限或者定位服务是否正常开启，尝试重新请求定位");
                    error = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }
        if (locationManager == null) {
            PLog.e("LocationUtil", "locationManager could not be null");
            return;
        }
        // Clears listeners and any timer left by an earlier call, so a repeated start neither
        // registers twice nor leaves an old timer running.
        removeListener();
        // isProviderEnabled may throw; a throw counts as disabled.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            gps_enabled = false;
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            network_enabled = false;
        }
        try {
            passive_enabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception ex) {
            passive_enabled = false;
        }
        if (!gps_enabled && !network_enabled) {
            try {
                if (error != null) {
                    PLog.e("LocationUtil", "您还没有开启定位服务哦，开启后再试一下吧");
                    error.accept("您还没有开启定位服务哦，开启后再试一下吧");
                    error = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        PLog.e("LocationUtil", "" + gps_enabled + network_enabled + passive_enabled);
        // Each enabled provider gets its own listener, with updates at least 500 ms apart and no
        // minimum distance. Whichever reports first wins, because its listener removes all three.
        if (gps_enabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 0, locationListenerGps);
        }
        if (network_enabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 0, locationListenerNetwork);
        }
        if (passive_enabled) {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 500, 0, locationListenerpassive);
        }

        // If no update arrives within 20000 ms, GetLastLocation runs on the timer's thread as a
        // fallback.
        locationTimer = new Timer();
        locationTimer.schedule(new GetLastLocation(), 20000);
    }

    /**
     * Error callback set by getLocation; it is nulled after its first message, so failures are
     * reported once per request.
     */
    private Consumer<String> error;

    /**
     * With a cached city, builds the map from the static fields and returns without storing either
     * callback, so error is never called on this path. An exception from mapConsumer is printed
     * and swallowed.
     */
    public void getLocation(Consumer<Map<String, String>> mapConsumer, Consumer<String> error) {
        if (!TextUtils.isEmpty(city)) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put(LocationUtil.PROVINCE, province);
                map.put(LocationUtil.CITY, city);
                map.put(LocationUtil.DISTRICT, district);
                mapConsumer.accept(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Replaces any callbacks still pending from an earlier request.
        this.mapConsumer = mapConsumer;
        this.error = error;
        start();
    }


    public double getLatitude() {
        return LATITUDE;
    }

    /**
     * Drops both callbacks. A location that arrives later still updates the fields, storage and
     * server, but notifies no one.
     */
    public void release() {
        if (mapConsumer != null) {
            mapConsumer = null;
        }
        error = null;
    }

    /**
     * The first GPS fix stops all updates and starts reverse geocoding; the provider state
     * callbacks do nothing.
     */
    private final LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            removeListener();
            searchAddress(location);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private final LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            removeListener();
            searchAddress(location);
        }

        public void onProviderDisabled(String provider) {

        }

        public void onProviderEnabled(String provider) {

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Behaves like the other two listeners but also logs each callback.
     */
    private final LocationListener locationListenerpassive = new LocationListener() {
        public void onLocationChanged(Location location) {
            PLog.e("LocationUtil", "onLocationChanged: " + location.toString());
            removeListener();
            searchAddress(location);
        }

        public void onProviderDisabled(String provider) {
            PLog.e("LocationUtil", "onProviderDisabled: " + provider);
        }

        public void onProviderEnabled(String provider) {
            PLog.e("LocationUtil", "onProviderEnabled: " + provider);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            PLog.e("LocationUtil", "onStatusChanged: " + provider);
        }
    };

    /**
     * Falls back to the newest last known location when no update arrived in time.
     */
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            // Checks permission again before reading last known locations; with neither permission
            // granted it returns without calling error.
            if (!PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !PermissionX.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return;
            }
            removeListener();
            if (locationManager == null) {
                return;
            }
            Location location_net = null;
            Location location_gps = null;
            Location location_passive = null;
            if (gps_enabled) {
                location_gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (network_enabled) {
                location_net = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (passive_enabled) {
                location_passive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            // When all three fixes exist, the strictly newest by getTime wins and ties fall to
            // passive. For example, gps 1000, net 2000 and passive 2000 picks passive, because net
            // is not strictly newer. When only some exist, GPS comes first, then network, then
            // passive, whatever their age.
            if (null != location_gps && null != location_net && null != location_passive) {
                if (location_gps.getTime() > location_net.getTime() && location_gps.getTime() > location_passive.getTime()) {
                    searchAddress(location_gps);
                } else if (location_net.getTime() > location_gps.getTime() && location_net.getTime() > location_passive.getTime()) {
                    searchAddress(location_net);
                } else {
                    searchAddress(location_passive);
                }
            } else if (null != location_gps) {
                searchAddress(location_gps);
            } else if (null != location_net) {
                searchAddress(location_net);
            } else if (null != location_passive) {
                searchAddress(location_passive);
            } else {
                // No fix at all: the error callback is posted to the main thread, where the
                // geocoding results are also delivered.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    try {
                        PLog.e("LocationUtil", "定位失败");
                        if (error != null) {
                            error.accept("定位失败");
                            error = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Called by start and on the first fix, so at most one timer and one set of listeners are live
     * at a time.
     */
    private void removeListener() {
        if (locationTimer != null) {
            locationTimer.cancel();
            locationTimer = null;
        }
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(locationListenerNetwork);
        locationManager.removeUpdates(locationListenerGps);
        locationManager.removeUpdates(locationListenerpassive);
    }

    /**
     * Tracks the pending geocode; a newer location disposes the earlier one, so only the latest
     * result reaches handleResult.
     */
    private Disposable disposable = null;

    private void searchAddress(Location location) {
        PLog.e("LocationUtil", "searchAddress: " + location.getLatitude() + " lng: " + location.getLongitude());
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Geocoder calls block, so the lookup runs on RxJava's single background scheduler. An
        // IOException leaves an empty list, which the subscriber treats as a failed lookup, as it
        // does a null list.
        disposable = Observable.create((ObservableOnSubscribe<List<Address>>) emitter -> {
                    List<Address> addressList = new ArrayList<>();
                    try {
                        addressList = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    } catch (IOException e) {
                        PLog.e("LocationUtil", "searchAddress Error: " + e.getMessage());
                        e.printStackTrace();
                    }
                    emitter.onNext(addressList);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    if (addresses != null && !addresses.isEmpty()) {
                        PLog.e("LocationUtil", "searchAddress Address: " + addresses.get(0));
                        handleResult(true, location, addresses.get(0));
                    } else {
                        PLog.e("LocationUtil", "searchAddress Address Null ");
                        handleResult(false, location, null);
                    }
                }, e -> e.printStackTrace());
    }

    /**
     * On failure the coordinates keep their old values, or get defaults from origin if unset. With
     * no address, all three names become empty strings, which also clears the cache that
     * getLocation checks.
     */
    private void handleResult(boolean isSuccess, Location location, Address address) {
        if (isSuccess) {
            LONGITUDE = location.getLongitude();
            LATITUDE = location.getLatitude();
        } else {
            origin();
        }
        province = address == null ? "" : address.getAdminArea();
        city = address == null ? "" : address.getLocality();
        district = address == null ? "" : address.getSubLocality();
        try {
            if (mapConsumer != null) {
                // Having an address is not enough: an empty province or city is reported through
                // error as a failure.
                if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
                    if (error != null) {
                        PLog.e("LocationUtil", "定位失败");
                        error.accept("定位失败");
                        error = null;
                    }
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put(LocationUtil.PROVINCE, province);
                    map.put(LocationUtil.CITY, city);
                    map.put(LocationUtil.DISTRICT, district);
                    mapConsumer.accept(map);
                    mapConsumer = null;
                }
            }
        } catch (Exception e) {
            PLog.e("LocationUtil", "定位失败: " + province + " city：" + city);
            e.printStackTrace();
        }
        // Only a complete province and city are written to Storage, with coordinates as floats,
        // and announced by a refresh_home_list event.
        if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(city)) {
            PLog.e("LocationUtil", "定位成功: " + province + " city：" + city);
            Storage.instance().set(Key.CITY, city);
            Storage.instance().set(Key.PROVINCE, province);
            Storage.instance().set(Key.LNG, (float) LONGITUDE);
            Storage.instance().set(Key.LAT, (float) LATITUDE);
            LiveEventBus.get("refresh_home_list").post(null);
        }
        // The server update needs only a city, so it can run when province is empty and nothing
        // was stored.
        if (!TextUtils.isEmpty(city)) {
            upDataLocal(province, city, String.valueOf((float) LATITUDE), String.valueOf((float) LONGITUDE));
        }
    }

    /**
     * Sends the values to the server; both success and failure are ignored.
     */
    private void upDataLocal(String province, String city, String lat, String lng) {
        MineBiz.getInstance().updateLocation(province, city, lat, lng, new RequestListener<BaseModel>() {
            @Override
            public void onFailure(String reqId, String errCode, String msg) {

            }

            @Override
            public void onSuccess(String reqId, BaseModel result) {

            }
        });
    }

    public double getLongitude() {
        return LONGITUDE;
    }

    /**
     * Fallback timer created by start and cancelled by removeListener; null when none is pending.
     */
    private Timer locationTimer = null;

    /**
     * Sets fixed default coordinates when either stored value is unavailable; a valid pair is
     * kept.
     */
    private static void origin() {
        if (unavailable(LONGITUDE) || unavailable(LATITUDE)) {
            LONGITUDE = 116.397128;
            LATITUDE = 39.916527;
        }
    }

    /**
     * Zero or Double.MIN_VALUE marks a coordinate as unset. Double.MIN_VALUE is the smallest
     * positive double, not the most negative one.
     */
    private static boolean unavailable(double val) {
        return val == 0 || val == Double.MIN_VALUE;
    }

}
