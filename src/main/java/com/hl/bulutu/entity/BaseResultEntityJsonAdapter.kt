/*
 * Converts BaseResultEntity to and from a JSON object with the keys code, msg, success, data and
 * total. It uses one Moshi adapter per field, plus an adapter for the data field built from a Type
 * the caller passes in. fromJson reads keys in any order and records in a bit mask which optional
 * fields appeared. It then calls the primary constructor, or, when some optional fields were
 * absent, a reflectively found defaults constructor cached in constructorRef.
 */
package com.hl.bulutu.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BaseResultEntityJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
  JsonAdapter<BaseResultEntity<T>>() {
  /**
   * The first parse that lacks an optional field fills this cache. Concurrent first calls may each
   * look the constructor up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<BaseResultEntity<T>>? = null

  init {
    // BaseResultEntity has one type parameter, so exactly one Type must be passed, and types[0]
    // becomes the adapter for data.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  /**
   * The index order here matches the when branches in fromJson, from 0 for code to 4 for total,
   * and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "success", "data",
      "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
      emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BaseResultEntity").append(')') }

  override fun fromJson(reader: JsonReader): BaseResultEntity<T> {
    // All bits start set, and reading msg, success, data or total clears bit 1, 2, 3 or 4, so an
    // explicit JSON null still counts as present.
    var mask0 = -1
    var code: Int? = null
    var msg: String? = null
    var success: Boolean? = null
    var data: T? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code is non-nullable, so fail here if the JSON value is null.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          msg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          data = nullableTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning all four optional keys were read. For
    // {"code":0,"msg":"a"} the mask is 0xfffffffd, so success, data and total take their defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // No defaults needed, and we liked all of the JSON values, so we can invoke the constructor
      // directly.
      return BaseResultEntity(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          msg = msg,
          success = success,
          data = data,
          total = total
      )
    }
    // At least one field with a default value is absent.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<BaseResultEntity<T>> = this.constructorRef
        ?: (BaseResultEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Boolean::class.javaObjectType,
        Any::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        as Constructor<BaseResultEntity<T>>)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        msg,
        success,
        data,
        total,
        // The mask of the fields that take their default value.
        mask0,
        // The DefaultConstructorMarker, which Kotlin adds to all synthetic constructors. Always null.
        null
    )
  }

  /**
   * Calls every field adapter in fixed order, even for null properties. A null value_ is rejected
   * instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BaseResultEntity<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
