/*
 * Converts JSON objects to and from UserInfo using eleven keys. Reading matches each key against a
 * fixed name table and decodes its value with one of four shared value adapters. UserInfo is built
 * only after the object closes and every key has been seen. Writing emits all eleven keys in the
 * same order the table lists them, using the same adapters. A JSON null for a known key fails, a
 * missing key fails, and unknown keys are skipped.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this order. Inserting a name at index 3, for example, would shift height to 4 and every
   * later branch with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("age", "avatar", "birthday",
      "height", "hobbies", "id", "is_vip", "nickname", "orientation", "trait", "uuid")

  /**
   * Looked up once and reused for age, height, id and uuid.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "age")

  /**
   * Reused for avatar, birthday, nickname and orientation.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  /**
   * Decodes both hobbies and trait as lists of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "hobbies")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_vip")

  /**
   * Returns a fixed label naming the adapter and UserInfo, with 30 characters of capacity
   * preallocated.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  override fun fromJson(reader: JsonReader): UserInfo {
    reader.beginObject()
    // Each local stays null until its key is read. A repeated key overwrites the earlier value, so
    // {"age":1,"age":2} gives age 2.
    var age: Int? = null
    var avatar: String? = null
    var birthday: String? = null
    var height: Int? = null
    var hobbies: List<String>? = null
    var id: Int? = null
    var is_vip: Boolean? = null
    var nickname: String? = null
    var orientation: String? = null
    var trait: List<String>? = null
    var uuid: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws at once rather than falling back to any default.
        0 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
        1 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        2 -> birthday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
            "birthday", reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        4 -> hobbies = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hobbies",
            "hobbies", reader)
        5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        6 -> is_vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip",
            "is_vip", reader)
        7 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        8 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
            "orientation", reader)
        9 -> trait = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trait",
            "trait", reader)
        10 -> uuid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, however
          // deeply the unknown value nests.
          reader.skipValue()
        }
      }
    }
    // Closing the object first means missing keys are reported only after the whole object was
    // consumed.
    reader.endObject()
    // A key never seen leaves its local null, and the first such field in this list throws, so an
    // object lacking both age and uuid reports age.
    return UserInfo(
        age = age ?: throw Util.missingProperty("age", "age", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        hobbies = hobbies ?: throw Util.missingProperty("hobbies", "hobbies", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        is_vip = is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        trait = trait ?: throw Util.missingProperty("trait", "trait", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    // Null is refused rather than written as JSON null; callers needing that wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must come before its value, and all eleven keys are always written.
    writer.beginObject()
    writer.name("age")
    intAdapter.toJson(writer, value_.age)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("hobbies")
    listOfStringAdapter.toJson(writer, value_.hobbies)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.is_vip)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("trait")
    listOfStringAdapter.toJson(writer, value_.trait)
    writer.name("uuid")
    intAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
