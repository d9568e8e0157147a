/*
 * Converts EditUserEntity to and from JSON with Moshi, handling only the integrity key through a
 * nullable Int adapter.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditUserEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EditUserEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("integrity")
    /**
     * Using the boxed Integer type lets a JSON null or a missing key come through as null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "integrity")

    /**
     * The capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("EditUserEntity").append(')') }.toString()

    override fun fromJson(reader: JsonReader): EditUserEntity {
        reader.beginObject()
        var integrity: Int? = null
        while (reader.hasNext()) {
            // If integrity appears twice the later value wins, and any other key is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> integrity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditUserEntity(
            integrity = integrity
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditUserEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("integrity")
        nullableIntAdapter.toJson(writer, value_.integrity)
        writer.endObject()
    }
}
