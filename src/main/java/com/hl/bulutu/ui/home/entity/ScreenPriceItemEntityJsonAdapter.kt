/*
 * Reads and writes ScreenPriceItemEntity as a JSON object with id, minutes and money keys through
 * Moshi delegate adapters. Values are gathered into nullable locals while the object is scanned.
 * The entity is built only after the object closes, so every key is required and must be non-null.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenPriceItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenPriceItemEntity>() {
    /**
     * Positions 0 to 2 match the when branches in fromJson. Reordering one without the other would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "minutes", "money")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    /**
     * Shared by minutes and money.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "minutes")

    /**
     * 43 = a 21-character prefix + a 21-character class name + the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ScreenPriceItemEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenPriceItemEntity {
        var id: Int? = null
        var minutes: String? = null
        var money: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> minutes = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("minutes", "minutes", reader)
                2 -> money = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("money", "money", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader on the next key, so
                    // extra fields in the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input throws missingProperty here, after endObject has consumed
        // the whole object.
        return ScreenPriceItemEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                money = money ?: throw Util.missingProperty("money", "money", reader)
        )
    }

    /**
     * Keys are written in the same fixed order as the option table. A null entity throws instead
     * of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ScreenPriceItemEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("minutes")
        stringAdapter.toJson(writer, value_.minutes)
        writer.name("money")
        stringAdapter.toJson(writer, value_.money)
        writer.endObject()
    }
}
