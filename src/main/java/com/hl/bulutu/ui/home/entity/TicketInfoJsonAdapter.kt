/*
 * Converts TicketInfo to and from a JSON object with the three keys id, minutes and money. Reading
 * walks the object's names and matches each against a prebuilt option list. It decodes matched
 * values through one shared Int adapter and drops unknown keys along with their values. The object
 * is built only after every name is consumed. Writing emits the same three keys in fixed order
 * through the same adapter.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TicketInfo>() {
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TicketInfo").append(')')
    }

    /**
     * Option indexes 0, 1 and 2 line up with the when branches in fromJson, so reordering this
     * list requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "minutes", "money")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): TicketInfo {
        var id: Int? = null
        var minutes: Int? = null
        var money: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails at once rather than leaving the field unset, and a
                // repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
                        "minutes", reader)
                2 -> money = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money",
                        "money", reader)
            }
        }
        reader.endObject()
        return TicketInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                money = money ?: throw Util.missingProperty("money", "money", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TicketInfo?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("minutes")
        intAdapter.toJson(writer, value_.minutes)
        writer.name("money")
        intAdapter.toJson(writer, value_.money)
        writer.endObject()
    }
}
