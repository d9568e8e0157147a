package com.hl.bulutu.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 工具类，全局共用一个 Gson 实例
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for null or empty text. Malformed JSON throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) return null;
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) return null;
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
