/*
 * Converts JSON objects to and from UserLikeItemEntity using three keys. Reading matches keys
 * against the name table, decodes list through a LikeList list adapter and both counts through one
 * shared int adapter, and skips unknown keys. The entity is built only after the object closes.
 * Writing emits list, today_total and total in that order and refuses a null entity.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserLikeItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UserLikeItemEntity>() {
  /**
   * selectName returns 0 for list, 1 for today_total and 2 for total, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "today_total", "total")

  private val listOfLikeListAdapter: JsonAdapter<List<LikeList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LikeList::class.java), emptySet(),
      "list")

  /**
   * Serves both today_total and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "today_total")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserLikeItemEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserLikeItemEntity {
    reader.beginObject()
    // A repeated key overwrites the earlier value, and a JSON null for a known key throws at once.
    var list: List<LikeList>? = null
    var today_total: Int? = null
    var total: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = listOfLikeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        1 -> today_total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("today_total",
            "today_total", reader)
        2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw only here, after endObject, checked in list, today_total, total order.
    return UserLikeItemEntity(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        today_total = today_total ?: throw Util.missingProperty("today_total", "today_total",
            reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserLikeItemEntity?) {
    // Null is refused; wrap with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfLikeListAdapter.toJson(writer, value_.list)
    writer.name("today_total")
    intAdapter.toJson(writer, value_.today_total)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
