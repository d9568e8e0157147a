/*
 * Converts ScreenMsgCountEntity to and from a JSON object holding one required integer, "count".
 * Unknown keys are skipped when reading, and only "count" is written.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenMsgCountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenMsgCountEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  /**
   * 42 is the exact result length: 21 characters for the prefix, 20 for the class name and one for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ScreenMsgCountEntity").append(')') }

  override fun fromJson(reader: JsonReader): ScreenMsgCountEntity {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreenMsgCountEntity(
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  /**
   * A null value throws NullPointerException instead of producing JSON null; wrapping the adapter
   * with nullSafe() lets callers write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: ScreenMsgCountEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
