/*
 * Converts ScreenUserInfo to and from a JSON object of eight keys. It uses three adapters obtained
 * once from the Moshi instance: one for strings, one for ints and one for string lists. fromJson
 * gathers values into nullable locals as the keys arrive, then constructs the record after
 * endObject, so a missing or null key raises an error instead of yielding a partial object. toJson
 * writes the same eight keys in declaration order.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScreenUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenUserInfo>() {
    /**
     * A key's position in this list is the number selectName returns, so the branches 0 to 7 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "id", "nickname",
            "height", "age", "orientation", "hobbies", "trait")

    /**
     * Serves avatar, nickname, height, age and orientation. Height and age are kept as text, not
     * numbers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Built for List<String> as a parameterized type, so each element is read as a string. Both
     * hobbies and trait share this adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hobbies")

    /**
     * Capacity 36 equals 21 + 14 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScreenUserInfo").append(')') }

    override fun fromJson(reader: JsonReader): ScreenUserInfo {
        var avatar: String? = null
        var id: Int? = null
        var nickname: String? = null
        var height: String? = null
        var age: String? = null
        var orientation: String? = null
        var hobbies: List<String>? = null
        var trait: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A -1 marks a name not in options, and both its name and
            // value are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)

                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)

                3 -> height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)

                4 -> age = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)

                5 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
                        "orientation", reader)

                // An empty JSON array passes and yields an empty list; only null for the whole
                // list is rejected here.
                6 -> hobbies = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hobbies",
                        "hobbies", reader)

                7 -> trait = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trait",
                        "trait", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several keys are absent, the first
        // missing one in this order is the one reported.
        return ScreenUserInfo(
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                age = age ?: throw Util.missingProperty("age", "age", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
                        reader),
                hobbies = hobbies ?: throw Util.missingProperty("hobbies", "hobbies", reader),
                trait = trait ?: throw Util.missingProperty("trait", "trait", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenUserInfo?) {
        // Callers who need to write null must use nullSafe(); this adapter itself never emits JSON
        // null for the record.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("age")
        stringAdapter.toJson(writer, value_.age)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("hobbies")
        listOfStringAdapter.toJson(writer, value_.hobbies)
        writer.name("trait")
        listOfStringAdapter.toJson(writer, value_.trait)
        writer.endObject()
    }
}
