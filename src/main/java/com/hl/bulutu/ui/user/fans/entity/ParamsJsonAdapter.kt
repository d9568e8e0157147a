/*
 * Converts Params to and from a JSON object holding three integer and two string fields with
 * Moshi. fromJson collects keys in any order into nullable locals, skipping unknown ones, and
 * builds Params only after the object closes; toJson writes all five keys in a fixed order.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<Params>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "user_quietly_count",
      "user_special_count", "user_quietly_num_limit", "user_special_num_limit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user_quietly_num_limit")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Params").append(')') }

  override fun fromJson(reader: JsonReader): Params {
    reader.beginObject()
    var count: Int? = null
    var user_quietly_count: Int? = null
    var user_special_count: Int? = null
    var user_quietly_num_limit: String? = null
    var user_special_num_limit: String? = null
    while (reader.hasNext()) {
      // selectName returns the matched position in options, or -1 for an unrecognized key; a
      // repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a known key throws here instead of leaving the local unset, so null and
        // absent keys fail with different errors.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> user_quietly_count = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_quietly_count", "user_quietly_count", reader)
        2 -> user_special_count = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_special_count", "user_special_count", reader)
        3 -> user_quietly_num_limit = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_quietly_num_limit", "user_quietly_num_limit", reader)
        4 -> user_special_num_limit = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user_special_num_limit", "user_special_num_limit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be skipped to keep the reader positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws a missing-property error, so an object
    // lacking user_special_num_limit fails even if the other four were read.
    return Params(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        user_quietly_count = user_quietly_count ?: throw
            Util.missingProperty("user_quietly_count", "user_quietly_count", reader),
        user_special_count = user_special_count ?: throw
            Util.missingProperty("user_special_count", "user_special_count", reader),
        user_quietly_num_limit = user_quietly_num_limit ?: throw
            Util.missingProperty("user_quietly_num_limit", "user_quietly_num_limit", reader),
        user_special_num_limit = user_special_num_limit ?: throw
            Util.missingProperty("user_special_num_limit", "user_special_num_limit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every property in the same order as the options table, so the output always contains
    // all five keys.
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("user_quietly_count")
    intAdapter.toJson(writer, value_.user_quietly_count)
    writer.name("user_special_count")
    intAdapter.toJson(writer, value_.user_special_count)
    writer.name("user_quietly_num_limit")
    stringAdapter.toJson(writer, value_.user_quietly_num_limit)
    writer.name("user_special_num_limit")
    stringAdapter.toJson(writer, value_.user_special_num_limit)
    writer.endObject()
  }
}
