/*
 * Converts ScreenLikeEntity to and from a JSON object whose only key is "like_num". Reading
 * requires that key with a non-null integer and skips any other keys, while writing emits just
 * that key.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenLikeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenLikeEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("like_num")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "like_num")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ScreenLikeEntity").append(')') }

  /**
   * For {"like_num": 4, "x": [1]} the first name yields index 0 and stores 4, and the second
   * yields -1 and is skipped, giving ScreenLikeEntity(4). {} fails with missingProperty and
   * {"like_num": null} fails with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): ScreenLikeEntity {
    var like_num: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> like_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like_num",
            "like_num", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreenLikeEntity(
        like_num = like_num ?: throw Util.missingProperty("like_num", "like_num", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreenLikeEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like_num")
    intAdapter.toJson(writer, value_.like_num)
    writer.endObject()
  }
}
