/*
 * Converts JSON objects to User instances and back using Moshi's streaming reader and writer. Each
 * field is handed to a per-type adapter obtained from the Moshi instance. fromJson accepts keys in
 * any order and records in a bit mask which defaultable fields appeared. It then calls either the
 * plain User constructor or a reflectively found constructor that fills in default values. toJson
 * writes all thirteen keys in a fixed order, and the only mutable state is the lazily cached
 * reflective constructor.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.hl.bulutu.entity.AvatarFrameEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * when branches in fromJson: avatar is 0 and vip_icon is 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "birthday", "height",
      "age", "id", "nickname", "orientation", "uuid", "is_vip", "is_auth", "avatar_frame",
      "vip_type", "vip_icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthday")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_vip")

  private val nullableAvatarFrameEntityAdapter: JsonAdapter<AvatarFrameEntity?> =
      moshi.adapter(AvatarFrameEntity::class.java, emptySet(), "avatar_frame")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Capacity 26 is exactly the length of "GeneratedJsonAdapter(User)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    // Starts with every bit set, and a field's bit is cleared when its key is read; a bit still
    // set tells the defaults constructor to use that parameter's default. Bits follow parameter
    // position: birthday 1, height 2, age 3, uuid 7, is_vip 8, is_auth 9, avatar_frame 10.
    var result0: Int = -1
    // Holds is_vip as a primitive that cannot be null, so whether the key appeared is tracked only
    // through bit 8 of result0.
    var result1: Boolean = false
    reader.beginObject()
    var avatar: String? = null
    var birthday: String? = null
    var height: Int? = null
    var age: Int? = null
    var id: Int? = null
    var nickname: String? = null
    var orientation: String? = null
    var uuid: Int? = null
    var is_auth: Int? = null
    var avatar_frame: AvatarFrameEntity? = null
    var vip_type: String? = null
    var vip_icon: String? = null
    // A repeated key overwrites the earlier value, and keys not in options are skipped together
    // with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-nullable field throws here, while an absent key is
        // reported only after the loop as a missing property.
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("avatar", "avatar", reader)
        1 -> {
          birthday = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 even when the value read is null, since the key's presence, not a
          // non-null value, decides whether the default is skipped.
          result0 = result0 and 0xfffffffd.toInt()
        }
        2 -> {
          height = nullableIntAdapter.fromJson(reader)
          result0 = result0 and 0xfffffffb.toInt()
        }
        3 -> {
          age = nullableIntAdapter.fromJson(reader)
          result0 = result0 and 0xfffffff7.toInt()
        }
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> nickname = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nickname", "nickname", reader)
        6 -> orientation = nullableStringAdapter.fromJson(reader)
        7 -> {
          uuid = nullableIntAdapter.fromJson(reader)
          result0 = result0 and 0xffffff7f.toInt()
        }
        8 -> {
          result1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip", "is_vip",
              reader)
          result0 = result0 and 0xfffffeff.toInt()
        }
        9 -> {
          is_auth = nullableIntAdapter.fromJson(reader)
          result0 = result0 and 0xfffffdff.toInt()
        }
        10 -> {
          avatar_frame = nullableAvatarFrameEntityAdapter.fromJson(reader)
          result0 = result0 and 0xfffffbff.toInt()
        }
        11 -> vip_type = nullableStringAdapter.fromJson(reader)
        12 -> vip_icon = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff871 is -1 with bits 1, 2, 3, 7, 8, 9 and 10 cleared, meaning every defaultable key
    // was present. For example, JSON without "age" leaves bit 3 set, giving 0xfffff879, so the
    // reflective branch runs.
    return if (result0 == 0xfffff871.toInt()) {
      User(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        birthday = birthday,
        height = height,
        age = age,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        orientation = orientation,
        uuid = uuid,
        is_vip = result1,
        is_auth = is_auth,
        avatar_frame = avatar_frame,
        vip_type = vip_type,
        vip_icon = vip_icon
      )
    } else {
      // The parameter types mirror User's primary constructor followed by an Int mask and a marker
      // type; result0 is passed as the mask and null fills the marker slot.
      val localConstructor: Constructor<User> = this.constructorRef ?:
          User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaObjectType,
              Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
              AvatarFrameEntity::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
          birthday,
          height,
          age,
          id ?: throw Util.missingProperty("id", "id", reader),
          nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          orientation,
          uuid,
          result1,
          is_auth,
          avatar_frame,
          vip_type,
          vip_icon,
          result0,
          null
      )
    }
  }

  /**
   * Writes every key in the same order, null values included; whether null-valued keys reach the
   * output depends on the writer's serializeNulls setting. A null User throws instead of writing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value_.birthday)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("orientation")
    nullableStringAdapter.toJson(writer, value_.orientation)
    writer.name("uuid")
    nullableIntAdapter.toJson(writer, value_.uuid)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.is_vip)
    writer.name("is_auth")
    nullableIntAdapter.toJson(writer, value_.is_auth)
    writer.name("avatar_frame")
    nullableAvatarFrameEntityAdapter.toJson(writer, value_.avatar_frame)
    writer.name("vip_type")
    nullableStringAdapter.toJson(writer, value_.vip_type)
    writer.name("vip_icon")
    nullableStringAdapter.toJson(writer, value_.vip_icon)
    writer.endObject()
  }
}
