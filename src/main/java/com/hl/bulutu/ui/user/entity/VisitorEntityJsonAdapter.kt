/*
 * Converts a VisitorEntity to and from a JSON object with Moshi, using the snake_case keys listed
 * in the options table. fromJson reads keys in any order through shared primitive and string
 * adapters. It records in a bit mask which of the five defaulted constructor parameters were
 * present: avatar, is_repeatedly, nickname, orientation and time. It then either calls the
 * constructor directly or invokes Kotlin's synthetic defaults constructor through reflection,
 * which is looked up once and cached in a field shared by later calls. toJson writes all fourteen
 * properties in a fixed order.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisitorEntityJsonAdapter(moshi: Moshi) : JsonAdapter<VisitorEntity>() {
  /**
   * selectName returns the position of a matched key in this list, or -1 for an unknown key, so
   * this order must stay in step with the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("age", "avatar", "height", "id",
      "is_auth", "is_online", "is_repeatedly", "is_vip", "vip_icon", "vip_type", "nickname",
      "orientation", "time", "user_id")

  /**
   * Shared by all seven integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "age")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "is_vip")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vip_icon")

  @Volatile
  private var constructorRef: Constructor<VisitorEntity>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VisitorEntity").append(')') }

  override fun fromJson(reader: JsonReader): VisitorEntity {
    var age: Int? = null
    var avatar: String? = null
    var height: Int? = null
    var id: Int? = null
    var is_auth: Int? = null
    var is_online: Int? = null
    // Starts at 0 rather than null because it fills a primitive int parameter of the reflected
    // constructor, which cannot take null when the key is absent.
    var is_repeatedly: Int? = 0
    var is_vip: Boolean? = null
    var vip_icon: String? = null
    var vip_type: String? = null
    var nickname: String? = null
    var orientation: String? = null
    var time: String? = null
    var user_id: Int? = null

    // Starts with every bit set; each defaulted field that is read clears the bit at its
    // constructor parameter position, so a bit still set tells the synthetic constructor to use
    // that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a non-null field throws here, while a key that never
            // appears is reported as missing only after the object ends; a repeated key simply
            // overwrites the earlier value.
            age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
        }
        1 -> {
            avatar = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("avatar", "avatar", reader)
            // Clears bit 1, the position of avatar in the constructor.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            height = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("height", "height", reader)
        }
        3 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        4 -> {
            is_auth = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("is_auth", "is_auth", reader)
        }
        5 -> {
            is_online = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("is_online", "is_online", reader)
        }
        6 -> {
            is_repeatedly = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("is_repeatedly", "is_repeatedly", reader)
            // Bit 6 is is_repeatedly; the bits 10, 11 and 12 cleared below belong to nickname,
            // orientation and time.
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            is_vip = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("is_vip", "is_vip", reader)
        }
        // Both vip fields accept an explicit null and touch no mask bit, since they have no
        // default and are passed through as read.
        8 -> vip_icon = nullableStringAdapter.fromJson(reader)
        9 -> vip_type = nullableStringAdapter.fromJson(reader)
        10 -> {
            nickname = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("nickname", "nickname", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            orientation = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("orientation", "orientation", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            time = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("time", "time", reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            user_id = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("user_id", "user_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe3bd is -1 with bits 1, 6, 10, 11 and 12 cleared, so equality means all five defaulted
    // fields were read. If time is absent, for example, mask0 ends as 0xfffff3bd and the
    // reflective branch runs, where the set bit 12 makes the constructor use the default for time.
    if (mask0 == 0xffffe3bd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VisitorEntity(
          age = age ?: throw Util.missingProperty("age", "age", reader),
          avatar = avatar!!,
          height = height ?: throw Util.missingProperty("height", "height", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          is_auth = is_auth ?: throw Util.missingProperty("is_auth", "is_auth", reader),
          is_online = is_online ?: throw Util.missingProperty("is_online", "is_online", reader),
          is_repeatedly = is_repeatedly!!,
          is_vip = is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
          vip_icon = vip_icon,
          vip_type = vip_type,
          nickname = nickname!!,
          orientation = orientation!!,
          time = time!!,
          user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VisitorEntity> =
          this.constructorRef ?:
          VisitorEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 and null for the
      // DefaultConstructorMarker slot. Absent defaulted fields are passed as their local
      // placeholders (null, or 0 for is_repeatedly), which the constructor replaces with defaults
      // because their mask bits are set. Absent required fields still throw missingProperty before
      // the call.
      return localConstructor.newInstance(
          age ?: throw Util.missingProperty("age", "age", reader),
          avatar,
          height ?: throw Util.missingProperty("height", "height", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          is_auth ?: throw Util.missingProperty("is_auth", "is_auth", reader),
          is_online ?: throw Util.missingProperty("is_online", "is_online", reader),
          is_repeatedly,
          is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
          vip_icon,
          vip_type,
          nickname,
          orientation,
          time,
          user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null, so callers that need null must wrap the
   * adapter with nullSafe(). Each field is written through the same adapter used to read it, and
   * the two vip fields are passed to the writer even when null.
   */
  override fun toJson(writer: JsonWriter, value_: VisitorEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("age")
    intAdapter.toJson(writer, value_.age)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_auth")
    intAdapter.toJson(writer, value_.is_auth)
    writer.name("is_online")
    intAdapter.toJson(writer, value_.is_online)
    writer.name("is_repeatedly")
    intAdapter.toJson(writer, value_.is_repeatedly)
    writer.name("is_vip")
    booleanAdapter.toJson(writer, value_.is_vip)
    writer.name("vip_icon")
    nullableStringAdapter.toJson(writer, value_.vip_icon)
    writer.name("vip_type")
    nullableStringAdapter.toJson(writer, value_.vip_type)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.endObject()
  }
}
