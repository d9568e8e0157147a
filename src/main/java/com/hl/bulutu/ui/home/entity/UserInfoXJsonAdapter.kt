/*
 * Converts UserInfoX to and from a JSON object with seven keys. One Int adapter serves age, height
 * and id, and one String adapter serves the other four; both are fetched once from the Moshi
 * instance at construction. fromJson collects each matched value into a nullable local and skips
 * unknown names with their values. It then builds the object after endObject and throws if any key
 * was missing. toJson writes all seven keys in declaration order.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoXJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoX>() {
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserInfoX").append(')')
    }

    /**
     * The index of each name here is its branch number in fromJson's when, so 0 is age and 6 is
     * orientation; any change must keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "avatar", "birthday", "height", "id", "nickname", "orientation")

    /**
     * Shared by age, height and id even though it is requested under the name age.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")

    public override fun fromJson(reader: JsonReader): UserInfoX {
        var age: Int? = null
        var avatar: String? = null
        var birthday: String? = null
        var height: Int? = null
        var id: Int? = null
        var nickname: String? = null
        var orientation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Values land in locals keyed by name, so input key order doesn't matter; for example,
            // {"id":3,"age":20,...} fills id before age.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys, such as an extra field, are consumed whole so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws immediately, which is distinct from
                // the missing-key error raised after the loop.
                0 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age",
                        reader)
                1 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
                2 -> birthday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
                        "birthday", reader)
                3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                5 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)
                6 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
                        "orientation", reader)
            }
        }
        reader.endObject()
        return UserInfoX(
                age = age ?: throw Util.missingProperty("age", "age", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
                        reader)
        )
    }

    /**
     * Null input throws instead of writing a JSON null, so callers that need null output must wrap
     * the adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: UserInfoX?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("birthday")
        stringAdapter.toJson(writer, value_.birthday)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.endObject()
    }
}
