package com.yly.storage;

/**
 * The app's stored settings; the name is the key in Storage.
 */
public enum Key {
    TOKEN,
    UID,
    USERINFO,
    LASTTIMEISLOGINED,
    PRIVACY_POLICY,
    QUIETLYLOOK,
    IS_CLOSE_SNAP,
    SNAPCHAT_LOOK_NUM,
    CALL_MAX_TIME,
    CAN_ANSWER_PHONE,
    RECHARGE_PROTOCOL,
    SHOW_YOUTH_MODEL,
    IS_TODAY_FIRST_MATCH,
    LAT,
    LNG,
    CITY,
    PROVINCE,
    TODAY_TIME,
    OAID,
    IMEI,
    REQUEST_IMEI,
    DEVICE_ID,
    FORCE_OPEN_3RD_PAY,
    IS_OPEN_SCREEN,
    SAVE_SCREEN
}
