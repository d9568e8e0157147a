/*
 * Converts ScreenTicketItemEntity to and from a JSON object with keys ticket_id, ticket_info,
 * total and expirytime. Each value goes through a per-type adapter obtained once from the Moshi
 * instance when this adapter is built. Reading collects values into nullable locals in whatever
 * order the keys arrive, then builds the entity after the whole object is consumed. Writing emits
 * the four keys in a fixed order.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenTicketItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenTicketItemEntity>() {
    /**
     * selectName returns a key's position in this list, so the branches 0 to 3 in fromJson depend
     * on this order. Reordering the names without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket_id", "ticket_info",
            "total", "expirytime")

    /**
     * Reused for both ticket_id and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "ticket_id")

    private val ticketInfoAdapter: JsonAdapter<TicketInfo> = moshi.adapter(TicketInfo::class.java,
            emptySet(), "ticket_info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expirytime")

    /**
     * The preset capacity of 44 is exactly 21 + 22 + 1, the lengths of the three appended parts.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ScreenTicketItemEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenTicketItemEntity {
        var ticket_id: Int? = null
        var ticket_info: TicketInfo? = null
        var total: Int? = null
        var expirytime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1, and both their name and value are skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here rather than being kept, since every field of
                // the entity is non-nullable.
                0 -> ticket_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticket_id",
                        "ticket_id", reader)

                1 -> ticket_info = ticketInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticket_info",
                        "ticket_info", reader)

                2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)

                3 -> expirytime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirytime",
                        "expirytime", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and fails here, only after the object
        // has been fully read.
        return ScreenTicketItemEntity(
                ticket_id = ticket_id ?: throw Util.missingProperty("ticket_id", "ticket_id", reader),
                ticket_info = ticket_info ?: throw Util.missingProperty("ticket_info", "ticket_info",
                        reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                expirytime = expirytime ?: throw Util.missingProperty("expirytime", "expirytime",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenTicketItemEntity?) {
        // Wrapping this adapter with nullSafe() writes JSON null instead of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket_id")
        intAdapter.toJson(writer, value_.ticket_id)
        writer.name("ticket_info")
        ticketInfoAdapter.toJson(writer, value_.ticket_info)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("expirytime")
        stringAdapter.toJson(writer, value_.expirytime)
        writer.endObject()
    }
}
