/*
 * Converts Comment to and from JSON with Moshi. It reads count as an int and reads list through an
 * adapter for List<CommentItemEntity>, which handles each element with that entity's adapter. Both
 * keys are required and non-null, and unknown keys are skipped.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    /**
     * Types.newParameterizedType keeps the element type, which the bare List class would lose to
     * erasure.
     */
    private val listOfCommentItemEntityAdapter: JsonAdapter<List<CommentItemEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentItemEntity::class.java), emptySet(), "list")
    override fun toString(): String {
        // 29 is the length of the returned text.
        return StringBuilder(29).append("GeneratedJsonAdapter(Comment)").toString()
    }
    override fun fromJson(reader: JsonReader): Comment {
        reader.beginObject()
        var count:Int? = null
        var list:List<CommentItemEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> list = listOfCommentItemEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"count":2} without a list fails here via missingProperty; count is never checked
        // against the list size.
        return Comment(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }
    override fun toJson(writer: JsonWriter, value: Comment?) {
        if (value == null) {
            // Writing a nullable value needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("list")
        listOfCommentItemEntityAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
