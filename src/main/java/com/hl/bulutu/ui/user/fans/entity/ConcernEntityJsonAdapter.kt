/*
 * Reads and writes a ConcernEntity as a JSON object with seven keys. fromJson walks the object
 * once. It matches each key against the options table, decodes the value with one of four delegate
 * adapters taken from the Moshi instance at construction, and skips unknown keys. A bit mask
 * records whether changeConcern appeared. That decides whether the entity is built with its
 * ordinary constructor or with the reflective default-argument constructor, whose lookup is cached
 * in constructorRef. toJson writes the same seven keys back in a fixed order.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConcernEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConcernEntity>() {
  /**
   * selectName returns a key's index in this list, so the order here must match branches 0 to 6 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("by_user_id",
      "id", "time", "type", "userInfo", "user_id", "changeConcern")

  /**
   * This one Int adapter is shared by by_user_id, id, type and user_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "by_user_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "time")

  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
      emptySet(), "userInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "changeConcern")

  /**
   * Holds the default-argument constructor after its first lookup so later decodes reuse it
   * instead of reflecting again; volatile so a reference stored by one thread is visible to
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<ConcernEntity>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ConcernEntity").append(')')
    }

  /**
   * A JSON null for any key except time throws through unexpectedNull while reading. A required
   * key that never appears throws through missingProperty once the object has ended.
   */
  override fun fromJson(reader: JsonReader): ConcernEntity {
    var by_user_id: Int? = null
    var id: Int? = null
    var time: String? = null
    var type: Int? = null
    var userInfo: UserInfo? = null
    var user_id: Int? = null
    // This false is only a placeholder: if the key is absent, its mask bit stays set and the
    // defaults constructor uses ConcernEntity's own default instead.
    var changeConcern: Boolean? = false
    // All bits start set. Bit 6 (0x40) stands for changeConcern, the seventh constructor
    // parameter, and is cleared only when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> by_user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("by_user_id",
            "by_user_id", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> time = nullableStringAdapter.fromJson(reader)
        3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        4 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
            "userInfo", reader)
        5 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
            "user_id", reader)
        6 -> {
          changeConcern = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeConcern",
              "changeConcern", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: -1 and the inverse of 0x40 give 0xFFFFFFBF, so the direct branch runs only when
    // changeConcern was present in the JSON.
    if (mask0 == 0xFFFFFFBF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConcernEntity(
          by_user_id = by_user_id ?: throw Util.missingProperty("by_user_id", "by_user_id", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          time = time,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
          user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
          changeConcern = changeConcern as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConcernEntity> = this.constructorRef ?:
          ConcernEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, UserInfo::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments follow the declared parameter order, then the mask and a null marker, matching
      // the parameter types looked up above; required values are checked exactly as in the direct
      // branch.
      return localConstructor.newInstance(
          by_user_id ?: throw Util.missingProperty("by_user_id", "by_user_id", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          time,
          type ?: throw Util.missingProperty("type", "type", reader),
          userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
          user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
          changeConcern,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the same order as the options table, and time is passed through even when
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: ConcernEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("by_user_id")
    intAdapter.toJson(writer, value_.by_user_id)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("userInfo")
    userInfoAdapter.toJson(writer, value_.userInfo)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("changeConcern")
    booleanAdapter.toJson(writer, value_.changeConcern)
    writer.endObject()
  }
}
