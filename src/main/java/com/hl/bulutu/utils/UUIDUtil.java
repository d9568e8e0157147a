package com.hl.bulutu.utils;

import java.util.UUID;

/**
 * 生成上传文件名用的 UUID
 */
public class UUIDUtil {

    /**
     * 去掉横线的 32 位随机 UUID
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
