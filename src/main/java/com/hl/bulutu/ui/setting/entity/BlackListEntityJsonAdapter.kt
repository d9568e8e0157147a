/*
 * Converts BlackListEntity to and from JSON with Moshi, handing each of the three fields to an
 * adapter for its own type. fromJson gathers values into nullable locals while it walks the
 * object, skipping keys it does not know. It throws as soon as a field holds JSON null, and it
 * throws after the loop if a field never appeared. toJson writes the three fields back in a fixed
 * order and rejects a null value.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BlackListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BlackListEntity>() {

    /**
     * The position of each name is the index that selectName returns, so the 0, 1 and 2 branches
     * in fromJson must stay in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "list", "total")

    /**
     * The last argument is the property name that Moshi uses in its error messages for this
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val listOfBlackListItemEntityAdapter: JsonAdapter<List<BlackListItemEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BlackListItemEntity::class.java
            ), emptySet(), "list"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "total")


    public override fun toString(): String {
        // The capacity 37 is the exact length of "GeneratedJsonAdapter(BlackListEntity)": 21 + 15
        // + 1 characters.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("BlackListEntity").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): BlackListEntity {
        var count: Int? = null
        var list: List<BlackListItemEntity>? = null
        var total: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; unknown names
            // return -1.
            when (reader.selectName(options)) {
                0 -> {
                    count = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, which is a different error from a
                    // key that is missing altogether.
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }

                1 -> {
                    list = listOfBlackListItemEntityAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                }

                2 -> {
                    total = stringAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }

                -1 -> {
                    // Both the unknown name and its whole value must be consumed, or the next
                    // hasNext or selectName call would read the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here; for example, {"count":1,"list":[]} throws a
        // missing-property error for total.
        return BlackListEntity(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BlackListEntity?) {
        // Null cannot be written directly; a nullable value needs the nullSafe() wrapper that the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("list")
        listOfBlackListItemEntityAdapter.toJson(writer, value_.list)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
