/*
 * Converts LoginTokenEntity to and from JSON with Moshi, reading the four known keys through
 * per-type delegate adapters and skipping any others. Parsing fills locals and builds the entity
 * once the object closes, and writing emits the keys in a fixed order.
 */
package com.hl.bulutu.ui.login.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginTokenEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginTokenEntity>() {
  /**
   * The index order here must match the when branches in fromJson: 0 id, 1 is_perfect, 2 mobile, 3
   * token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "is_perfect", "mobile",
      "token")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null can be returned for id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "is_perfect")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mobile")

  override fun toString(): String = "GeneratedJsonAdapter(LoginTokenEntity)"

  override fun fromJson(reader: JsonReader): LoginTokenEntity {
    var id: Int? = null
    // Starts at 0, so a missing is_perfect key yields 0, which matches the constructor default.
    var is_perfect: Int = 0
    var mobile: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // is_perfect is non-null, so an explicit JSON null throws a JsonDataException naming the
        // field and path.
        1 -> is_perfect = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("is_perfect", "is_perfect", reader)
        2 -> mobile = nullableStringAdapter.fromJson(reader)
        3 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginTokenEntity(
        id = id,
        is_perfect = is_perfect,
        mobile = mobile,
        token = token
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginTokenEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Whether a null id, mobile or token still writes its key depends on the writer's
    // serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("is_perfect")
    intAdapter.toJson(writer, value_.is_perfect)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
