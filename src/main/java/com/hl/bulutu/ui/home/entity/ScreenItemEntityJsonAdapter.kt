/*
 * Converts ScreenItemEntity objects to and from JSON objects with twelve keys, and reading fails
 * unless every key is present and non-null. fromJson walks the object one key at a time and
 * matches each key against options to get an index. It parses the value with one of four delegate
 * adapters obtained from the Moshi instance at construction: the eight integer keys share
 * intAdapter and both text keys share stringAdapter. Values collect in nullable locals so a key
 * never seen can be told apart from one that was parsed, and the entity is built only after
 * endObject. toJson writes the same twelve keys through the same delegates.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenItemEntity>() {
  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson rely on that order; for example "uid" is the eighth name, so it yields 7. Inserting a
   * name shifts every later index, so the branch numbers must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "like_num",
      "comment_count", "minutes", "length", "type", "uid", "use_money", "user_info", "is_like",
      "province")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * One instance serves all eight integer properties, requested with the primitive int type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val screenUserInfoAdapter: JsonAdapter<ScreenUserInfo> =
      moshi.adapter(ScreenUserInfo::class.java, emptySet(), "user_info")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_like")

  /**
   * The capacity 38 is the exact result length: 21 characters for the prefix, 16 for the class
   * name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ScreenItemEntity").append(')') }

  /**
   * A local stays null until its key is read, so after the loop a null means the key never
   * appeared and raises missingProperty, while an explicit JSON null is rejected at once with
   * unexpectedNull. If a key occurs twice, the later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): ScreenItemEntity {
    var content: String? = null
    var id: Int? = null
    var like_num: Int? = null
    var comment_count: Int? = null
    var minutes: Int? = null
    var length: Int? = null
    var type: Int? = null
    var uid: Int? = null
    var use_money: Int? = null
    var user_info: ScreenUserInfo? = null
    var is_like: Boolean? = null
    var province: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> like_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like_num",
            "like_num", reader)
        3 -> comment_count = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("comment_count", "comment_count", reader)
        4 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
            "minutes", reader)
        5 -> length = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length",
            reader)
        6 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        7 -> uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
        8 -> use_money = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("use_money",
            "use_money", reader)
        // The nested user object is parsed entirely by the ScreenUserInfo delegate, which leaves
        // the reader at the next key.
        9 -> user_info = screenUserInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("user_info", "user_info", reader)
        10 -> is_like = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_like",
            "is_like", reader)
        11 -> province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province",
            "province", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: skipName consumes the key and skipValue the whole value, nested
          // objects and arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before any presence check, so the whole object has been read
    // even when a missing-property exception follows.
    reader.endObject()
    // Arguments are checked in order, so only the first absent key is reported; an object lacking
    // both "id" and "uid" fails naming "id".
    return ScreenItemEntity(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        like_num = like_num ?: throw Util.missingProperty("like_num", "like_num", reader),
        comment_count = comment_count ?: throw Util.missingProperty("comment_count",
            "comment_count", reader),
        minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
        length = length ?: throw Util.missingProperty("length", "length", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
        use_money = use_money ?: throw Util.missingProperty("use_money", "use_money", reader),
        user_info = user_info ?: throw Util.missingProperty("user_info", "user_info", reader),
        is_like = is_like ?: throw Util.missingProperty("is_like", "is_like", reader),
        province = province ?: throw Util.missingProperty("province", "province", reader)
    )
  }

  /**
   * A null value throws NullPointerException instead of producing JSON null; callers that need
   * null wrap the adapter with nullSafe(). Keys are always written in this fixed order, whatever
   * order they had when read.
   */
  override fun toJson(writer: JsonWriter, value_: ScreenItemEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("like_num")
    intAdapter.toJson(writer, value_.like_num)
    writer.name("comment_count")
    intAdapter.toJson(writer, value_.comment_count)
    writer.name("minutes")
    intAdapter.toJson(writer, value_.minutes)
    writer.name("length")
    intAdapter.toJson(writer, value_.length)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("uid")
    intAdapter.toJson(writer, value_.uid)
    writer.name("use_money")
    intAdapter.toJson(writer, value_.use_money)
    writer.name("user_info")
    screenUserInfoAdapter.toJson(writer, value_.user_info)
    writer.name("is_like")
    booleanAdapter.toJson(writer, value_.is_like)
    writer.name("province")
    stringAdapter.toJson(writer, value_.province)
    writer.endObject()
  }
}
