/*
 * Converts ScreenHistoryListEntity objects to and from JSON with Moshi's streaming reader and
 * writer. Reading matches each key against a ten-name options table and sends the value to a
 * shared delegate adapter for Comment, String or Int. Each value is held in a nullable local, and
 * the entity is built only after the whole object is consumed. Writing sends all ten fields
 * through the same delegates, which are resolved once from the constructor's Moshi.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenHistoryListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenHistoryListEntity>() {
  /**
   * selectName returns positions in this list, so the order must match the branch numbers in
   * fromJson; for example, "id" sits at index 4 and lands in branch 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "content", "createtime",
      "expiry_time", "id", "length", "like_num", "minutes", "type", "use_money")

  private val commentAdapter: JsonAdapter<Comment> = moshi.adapter<Comment>(Comment::class.java,
      emptySet(), "comment")

  /**
   * This one adapter is reused for all three String fields, even though it is looked up with the
   * name content.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "content")

  /**
   * Likewise, this adapter is reused for all six Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(ScreenHistoryListEntity)"

  override fun fromJson(reader: JsonReader): ScreenHistoryListEntity {
    // Each local stays null until its key is seen, which lets the end of fromJson tell a missing
    // key from one already read; a repeated key overwrites the earlier value.
    var comment: Comment? = null
    var content: String? = null
    var createtime: String? = null
    var expiry_time: String? = null
    var id: Int? = null
    var length: Int? = null
    var like_num: Int? = null
    var minutes: Int? = null
    var type: Int? = null
    var use_money: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null value fails here with unexpectedNull, while a key
        // that is absent fails later with missingProperty.
        0 -> comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> createtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
            "createtime", reader)
        3 -> expiry_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry_time",
            "expiry_time", reader)
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length",
            reader)
        6 -> like_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like_num",
            "like_num", reader)
        7 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
            "minutes", reader)
        8 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        9 -> use_money = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("use_money",
            "use_money", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, so the name and its whole value,
          // including any nested object or array, must be skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    // The presence checks below run only after the object is fully read, so the error reports the
    // first missing property in constructor order.
    reader.endObject()
    return ScreenHistoryListEntity(
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
        expiry_time = expiry_time ?: throw Util.missingProperty("expiry_time", "expiry_time",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        length = length ?: throw Util.missingProperty("length", "length", reader),
        like_num = like_num ?: throw Util.missingProperty("like_num", "like_num", reader),
        minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        use_money = use_money ?: throw Util.missingProperty("use_money", "use_money", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreenHistoryListEntity?) {
    // A null entity is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createtime")
    stringAdapter.toJson(writer, value_.createtime)
    writer.name("expiry_time")
    stringAdapter.toJson(writer, value_.expiry_time)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("length")
    intAdapter.toJson(writer, value_.length)
    writer.name("like_num")
    intAdapter.toJson(writer, value_.like_num)
    writer.name("minutes")
    intAdapter.toJson(writer, value_.minutes)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("use_money")
    intAdapter.toJson(writer, value_.use_money)
    writer.endObject()
  }
}
