/*
 * Converts TopicEntity to and from JSON objects with Moshi. Reading matches each key against a
 * fixed option list and fills local nullable holders, then builds the entity once the object
 * closes, rejecting missing or null required fields. Writing emits all seven keys in one fixed
 * order through three delegate adapters, one per field type.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TopicEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TopicEntity>() {
    /**
     * selectName returns the position of a name in this list, and the when branches below rely on
     * that index. Reordering the names would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "browse_num",
            "dynamic_num",
            "id",
            "image",
            "subhead",
            "title",
            "createtime")
    /**
     * The trailing name labels the property in Moshi error messages. The Int and String adapters
     * back required fields, and nullableStringAdapter is the only one whose null result is kept.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "browse_num")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createtime")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TopicEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): TopicEntity {
        reader.beginObject()
        // Each holder starts as null, so after the loop a null means the key never appeared. If a
        // key repeats, the last value wins.
        var browse_num: Int? = null
        var dynamic_num: Int? = null
        var id: Int? = null
        var image: String? = null
        var subhead: String? = null
        var title: String? = null
        var createtime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options, such as "extra", are skipped along with their value, so
                    // unexpected fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field throws at once. For example,
                    // "browse_num": null fails before the object ends.
                    browse_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "browse_num",
                            "browse_num",
                            reader)
                }
                1 -> {
                    dynamic_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dynamic_num",
                            "dynamic_num",
                            reader)
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader)
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader)
                }
                4 -> {
                    subhead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subhead",
                            "subhead",
                            reader)
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader)
                }
                // createtime accepts null and may be absent; in both cases it stays null.
                6 -> createtime = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing-key checks run only after endObject. For example, {"id":5,"title":"a"} is read
        // fully, then throws for browse_num, which is the first absent required field checked.
        return TopicEntity(
                browse_num = browse_num ?: throw Util.missingProperty(
                "browse_num",
                "browse_num",
                reader),
                dynamic_num = dynamic_num ?: throw Util.missingProperty(
                "dynamic_num",
                "dynamic_num",
                reader),
                id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader),
                image = image ?: throw Util.missingProperty(
                "image",
                "image",
                reader),
                subhead = subhead ?: throw Util.missingProperty(
                "subhead",
                "subhead",
                reader),
                title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader),
                createtime = createtime)
    }

    override fun toJson(writer: JsonWriter, value_: TopicEntity?) {
        if (value_ == null) {
            // A null entity is rejected rather than written. Callers that need to write null must
            // wrap the adapter with nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order, whatever order the parsed input used.
        writer.beginObject()
        writer.name("browse_num")
        intAdapter.toJson(writer, value_.browse_num)
        writer.name("dynamic_num")
        intAdapter.toJson(writer, value_.dynamic_num)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("subhead")
        stringAdapter.toJson(writer, value_.subhead)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("createtime")
        nullableStringAdapter.toJson(writer, value_.createtime)
        writer.endObject()
    }
}
