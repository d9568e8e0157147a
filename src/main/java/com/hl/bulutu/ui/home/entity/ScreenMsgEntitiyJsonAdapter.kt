/*
 * Converts ScreenMsgEntitiy to and from a JSON object with Moshi, using one delegate adapter per
 * value type taken from the Moshi instance passed in. fromJson matches each name against a fixed
 * option table, keeps each known value in a nullable local and skips everything else. It builds
 * the entity only after the object closes, so a missing or null key throws instead of getting a
 * default. toJson writes all six keys in a fixed order.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScreenMsgEntitiyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenMsgEntitiy>() {
    /**
     * The position of each name is what selectName returns, so this list must stay in step with
     * the branch numbers in fromJson: "content" is 0 and "user_info" is 5.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("content", "createtime", "id", "like_num", "uid", "user_info")
    /**
     * One string adapter serves both content and createtime, and one int adapter serves id,
     * like_num and uid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    private val screenUserInfoAdapter: JsonAdapter<ScreenUserInfo> =
            moshi.adapter(ScreenUserInfo::class.java, emptySet(), "user_info")

    /**
     * Capacity 38 is the exact output length: 21 characters of prefix, 16 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ScreenMsgEntitiy").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenMsgEntitiy {
        var content: String? = null
        var createtime: String? = null
        var id: Int? = null
        var like_num: Int? = null
        var uid: Int? = null
        var user_info: ScreenUserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
            // null throws unexpectedNull naming the field.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                1 -> createtime = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createtime", "createtime", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                3 -> like_num = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("like_num", "like_num", reader)
                4 -> uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
                        reader)
                5 -> user_info = screenUserInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("user_info", "user_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which throws
        // missingProperty. For example, an object without "uid" fails even if every other field
        // parsed.
        return ScreenMsgEntitiy(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                createtime = createtime ?: throw Util.missingProperty("createtime", "createtime",
                        reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                like_num = like_num ?: throw Util.missingProperty("like_num", "like_num", reader),
                uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
                user_info = user_info ?: throw Util.missingProperty("user_info", "user_info",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenMsgEntitiy?) {
        // Null is refused here, and callers that need JSON null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createtime")
        stringAdapter.toJson(writer, value_.createtime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("like_num")
        intAdapter.toJson(writer, value_.like_num)
        writer.name("uid")
        intAdapter.toJson(writer, value_.uid)
        writer.name("user_info")
        screenUserInfoAdapter.toJson(writer, value_.user_info)
        writer.endObject()
    }
}
