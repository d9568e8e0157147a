/*
 * Reads JSON strings into a non-null String and uses the shared next helper to map null, or a
 * skipped wrong-typed value, to "". Values are written back unchanged.
 */
package com.melsanor.moshijson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 *  json转 bean时候，String类型不会出现空指针，默认是""
 */
internal class NullStringAdapter(private val allowTypeError: Boolean) : JsonAdapter<String>() {

    override fun fromJson(reader: JsonReader): String {
        return if (next(reader,JsonReader.Token.STRING,allowTypeError)) {
            ""
        } else {
            reader.nextString()
        }
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }

    override fun toString(): String {
        return "JsonAdapter(String)"
    }

}
