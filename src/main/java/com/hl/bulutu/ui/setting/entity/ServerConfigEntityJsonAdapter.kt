/*
 * Converts ServerConfigEntity to and from JSON for Moshi, reading and writing its single
 * once_call_duration_limit key. fromJson accepts the key among others and skips unknown ones, but
 * it fails when the key is absent or holds null.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** GENERATED CODE - DO NOT MODIFY BY HAND */
class ServerConfigEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ServerConfigEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("once_call_duration_limit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "once_call_duration_limit")

  override fun toString(): String = "GeneratedJsonAdapter(ServerConfigEntity)"

  override fun fromJson(reader: JsonReader): ServerConfigEntity {
    // Kept nullable so that a missing key can be told apart from a present value once the object
    // ends.
    var once_call_duration_limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once: {"once_call_duration_limit": null} throws,
        // while {"once_call_duration_limit": 30} stores 30.
        0 -> once_call_duration_limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("once_call_duration_limit",
            "once_call_duration_limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null here means the key never appeared, so {} throws a missing-property error instead of
    // building an entity.
    return ServerConfigEntity(
        once_call_duration_limit = once_call_duration_limit ?: throw
            Util.missingProperty("once_call_duration_limit", "once_call_duration_limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerConfigEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("once_call_duration_limit")
    intAdapter.toJson(writer, value_.once_call_duration_limit)
    writer.endObject()
  }
}
