/*
 * Supplies fallback values and a shared peek helper so Moshi adapters can turn a JSON null, or a
 * wrong-typed value when allowTypeError is set, into a default instead of failing.
 */
package com.melsanor.moshijson

import com.squareup.moshi.JsonReader

/**
 * 因为Int ，Double，Float，Boolean 等的初始化值是真实存在的，所以
 * 在遇到null值的情况 可以通过这几个格式的数据提供 默认值
 */

private const val INTEGER_DEFAULT = 0
private const val DOUBLE_DEFAULT = 0.0
private const val FLOAT_DEFAULT = 0.0f
private const val LONG_DEFAULT = 0L
private const val BOOLEAN_DEFAULT = false
private const val STRING_DEFAULT = ""

/**
 * 下一个值不能按 [token] 读取时返回 true，调用方改用默认值：null 会被读掉；类型不符且 allowTypeError 时跳过该值，
 * 否则返回 false，由调用方照常读取（类型不符时抛出 JsonDataException）。
 */
internal fun next(reader: JsonReader, token: JsonReader.Token, allowTypeError: Boolean): Boolean {
    val peek = reader.peek()
    // A matching token is left unread so that the caller's own nextX call consumes it.
    if (peek == token) return false
    if (peek == JsonReader.Token.NULL) {
        reader.nextNull<Any>()
        return true
    }
    if (allowTypeError) {
        reader.skipValue()
        return true
    }
    return false
}
