/*
 * Maps ScreenReplyEntity to and from a one-key JSON object, {"comment_count": n}, using Moshi's
 * int adapter. Other keys are skipped while reading. The count must be present and non-null, or
 * construction fails.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenReplyEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenReplyEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_count")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "comment_count")

    /**
     * 39 = a 21-character prefix + a 17-character class name + the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ScreenReplyEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenReplyEntity {
        var comment_count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"comment_count": null} throws unexpectedNull here, while {} gets
                // through the loop and fails at missingProperty below.
                0 -> comment_count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("comment_count", "comment_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenReplyEntity(
                comment_count = comment_count ?: throw Util.missingProperty("comment_count",
                        "comment_count", reader)
        )
    }

    /**
     * A null entity throws; wrap with nullSafe() to emit JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ScreenReplyEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_count")
        intAdapter.toJson(writer, value_.comment_count)
        writer.endObject()
    }
}
