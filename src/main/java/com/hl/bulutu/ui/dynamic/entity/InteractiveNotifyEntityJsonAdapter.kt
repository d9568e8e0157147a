/*
 * Converts InteractiveNotifyEntity to and from JSON using Moshi's streaming JsonReader and
 * JsonWriter. A key table built once per adapter maps each JSON key to an index, and fromJson
 * branches on that index. Three delegate adapters from the Moshi instance handle the String, Int
 * and nullable String values. fromJson gathers values into nullable locals and checks for absent
 * required keys only after the object closes. toJson writes all eleven keys in a fixed order.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InteractiveNotifyEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InteractiveNotifyEntity>() {
  /**
   * Positions in this table must match the when branches in fromJson: selectName returns 0 for
   * "avatar" through 10 for "user_id", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "content",
      "createtime", "dynamic_id", "dynamic_type", "first_frame", "id", "images", "nickname", "time",
      "user_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "dynamic_id")

  /**
   * Used only for first_frame and images, the two properties that may be JSON null or absent
   * without raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "first_frame")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InteractiveNotifyEntity").append(')') }

  override fun fromJson(reader: JsonReader): InteractiveNotifyEntity {
    var avatar: String? = null
    var content: String? = null
    var createtime: String? = null
    // Every local starts as null, so a required value still null after the loop means its key
    // never appeared. A repeated key simply overwrites the earlier value.
    var dynamic_id: Int? = null
    var dynamic_type: Int? = null
    var first_frame: String? = null
    var id: Int? = null
    var images: String? = null
    var nickname: String? = null
    var time: String? = null
    var user_id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails at once, and the exception names
        // both the property and the JSON key.
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> createtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
            "createtime", reader)
        3 -> dynamic_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic_id",
            "dynamic_id", reader)
        4 -> dynamic_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic_type",
            "dynamic_type", reader)
        5 -> first_frame = nullableStringAdapter.fromJson(reader)
        6 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> images = nullableStringAdapter.fromJson(reader)
        8 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        9 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        10 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
            "user_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName consumes the key and skipValue consumes its whole
          // value, including nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked here, after endObject. For example, a payload without "time" throws
    // missingProperty for time, while a missing first_frame or images just leaves that property
    // null.
    return InteractiveNotifyEntity(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
        dynamic_id = dynamic_id ?: throw Util.missingProperty("dynamic_id", "dynamic_id", reader),
        dynamic_type = dynamic_type ?: throw Util.missingProperty("dynamic_type", "dynamic_type",
            reader),
        first_frame = first_frame,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        images = images,
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InteractiveNotifyEntity?) {
    if (value_ == null) {
      // Rejecting null up front lets the property reads below run without null checks.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order. A null first_frame or images still goes to the
    // nullable adapter rather than being skipped, so whether it appears in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("createtime")
    stringAdapter.toJson(writer, value_.createtime)
    writer.name("dynamic_id")
    intAdapter.toJson(writer, value_.dynamic_id)
    writer.name("dynamic_type")
    intAdapter.toJson(writer, value_.dynamic_type)
    writer.name("first_frame")
    nullableStringAdapter.toJson(writer, value_.first_frame)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("images")
    nullableStringAdapter.toJson(writer, value_.images)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.endObject()
  }
}
