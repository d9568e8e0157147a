/*
 * Reads and writes a ConcernListEntity as a JSON object with the keys list and params. The list
 * goes through an adapter for List<ConcernEntity>, so each element is decoded by the ConcernEntity
 * adapter Moshi supplies. params goes through a nullable Params adapter, and any other key is
 * skipped.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConcernListEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConcernListEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "params")

  /**
   * newParameterizedType keeps the element type, which Moshi needs in order to pick an adapter for
   * the entries.
   */
  private val listOfConcernEntityAdapter: JsonAdapter<List<ConcernEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConcernEntity::class.java),
      emptySet(), "list")

  private val nullableParamsAdapter: JsonAdapter<Params?> = moshi.adapter(Params::class.java,
      emptySet(), "params")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConcernListEntity").append(')')
    }

  override fun fromJson(reader: JsonReader): ConcernListEntity {
    var list: List<ConcernEntity>? = null
    var params: Params? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = listOfConcernEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        // params may be absent or an explicit null, and it stays null in either case.
        1 -> params = nullableParamsAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only list is required: a missing list throws missingProperty here, while an explicit JSON
    // null already threw unexpectedNull during reading.
    return ConcernListEntity(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        params = params
    )
  }

  /**
   * Writes both keys, in the order the options table lists them.
   */
  override fun toJson(writer: JsonWriter, value_: ConcernListEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfConcernEntityAdapter.toJson(writer, value_.list)
    writer.name("params")
    nullableParamsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
