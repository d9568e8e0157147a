/*
 * Converts UserBannerEntity to and from a JSON object keyed banners, limit and explain. fromJson
 * reads each known value through a per-type adapter and records in a bit mask whether limit
 * appeared. It then builds the entity directly, or through the reflective default-arguments
 * constructor so that a missing limit becomes 0. toJson writes the three keys in a fixed order.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBannerEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBannerEntity>() {
  /**
   * This order fixes the indices selectName returns, which match when branches 0 to 2; unknown
   * names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("banners", "limit", "explain")

  private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "banners")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "explain")

  /**
   * Looked up once on first use and then reused; volatile so other threads see the stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserBannerEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserBannerEntity").append(')') }

  override fun fromJson(reader: JsonReader): UserBannerEntity {
    var banners: MutableList<String>? = null
    var limit: Int? = 0
    var explain: String? = null
    // Bit 1 is cleared once "limit" is read; otherwise the default constructor fills it in
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, it is read again and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> banners = mutableListOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("banners", "banners", reader)
        1 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> explain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("explain",
            "explain", reader)
      }
    }
    reader.endObject()
    // With limit present, the mask is exactly 0xfffffffd, so the plain constructor runs. For
    // {"banners":["a"],"explain":"x"} the mask stays -1, and the synthetic constructor, seeing bit
    // 1 set, substitutes the declared default 0 for limit.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return UserBannerEntity(
        banners = banners ?: throw Util.missingProperty("banners", "banners", reader),
        limit = limit as Int,
        explain = explain ?: throw Util.missingProperty("explain", "explain", reader)
      )
    } else {
      val localConstructor: Constructor<UserBannerEntity> = this.constructorRef ?:
          UserBannerEntity::class.java.getDeclaredConstructor(MutableList::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which only distinguishes the synthetic
      // constructor's signature.
      return localConstructor.newInstance(
          banners ?: throw Util.missingProperty("banners", "banners", reader),
          limit ,
          explain ?: throw Util.missingProperty("explain", "explain", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserBannerEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banners")
    mutableListOfStringAdapter.toJson(writer, value_.banners)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("explain")
    stringAdapter.toJson(writer, value_.explain)
    writer.endObject()
  }
}
