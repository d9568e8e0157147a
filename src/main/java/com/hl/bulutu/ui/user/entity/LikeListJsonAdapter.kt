/*
 * Converts LikeList to and from JSON with Moshi. fromJson walks the object once, collecting each
 * of the five known keys into a nullable local, and builds LikeList only if every one was found;
 * toJson writes all five names in declaration order. The three Int fields share one adapter, and
 * user_info goes through whatever adapter Moshi supplies for UserInfo.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeListJsonAdapter(moshi: Moshi) : JsonAdapter<LikeList>() {
    /**
     * selectName returns the index of the matching name in this list, so the when branches 0 to 4
     * rely on this exact order; reordering the names alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latest_createtime", "like_num",
        "uid", "status", "user_info")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "latest_createtime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "like_num")
    private val userInfoAdapter: JsonAdapter<UserInfo> =
        moshi.adapter(UserInfo::class.java, emptySet(), "user_info")

    /**
     * The capacity 30 is the exact length: 21 for the prefix, 8 for LikeList and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(30).apply {
            append("GeneratedJsonAdapter(").append("LikeList").append(')') }.toString()

    override fun fromJson(reader: JsonReader): LikeList {
        reader.beginObject()
        // Locals start at null so that a key which never appears can be told apart from one that
        // was read.
        var latest_createtime: String? = null
        var like_num: Int? = null
        var uid: Int? = null
        var status: Int? = null
        var user_info: UserInfo? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unrecognised key is skipped
            // along with its value, so extra fields do not stop parsing.
            when (reader.selectName(options)) {
                0 -> latest_createtime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latest_createtime", "latest_createtime",
                            reader)
                1 -> like_num = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("like_num", "like_num", reader)
                2 -> uid = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "uid", reader)
                3 -> status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> user_info = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user_info", "user_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key was absent, so a payload without status,
        // for example, throws through Util.missingProperty instead of defaulting to zero.
        return LikeList(
            latest_createtime = latest_createtime ?:
                    throw Util.missingProperty("latest_createtime", "latest_createtime", reader),
            like_num = like_num ?: throw Util.missingProperty("like_num", "like_num", reader),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            user_info = user_info ?: throw Util.missingProperty("user_info", "user_info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LikeList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest_createtime")
        stringAdapter.toJson(writer, value_.latest_createtime)
        writer.name("like_num")
        intAdapter.toJson(writer, value_.like_num)
        writer.name("uid")
        intAdapter.toJson(writer, value_.uid)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.user_info)
        writer.endObject()
    }
}
