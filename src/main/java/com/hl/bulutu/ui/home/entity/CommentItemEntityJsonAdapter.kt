/*
 * Converts CommentItemEntity to and from JSON with Moshi. fromJson accepts keys in any order and
 * matches each against the options table by index. It decodes values through delegate adapters
 * taken from the Moshi instance. It builds the entity only after the closing brace, once every
 * field is known. A JSON null or a missing key fails the read instead of yielding a default.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CommentItemEntity>() {
    /**
     * The index order fixes the when branches below, from content 0 to user_info 5; reordering one
     * without the other stores values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "createtime", "id", "shout_id", "uid", "user_info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val userInfoXAdapter: JsonAdapter<UserInfoX> = moshi.adapter(UserInfoX::class.java, emptySet(), "user_info")
    override fun toString(): String {
        // 39 is the exact text length: 21 for the prefix and opening parenthesis, 17 for the class
        // name, 1 for the closing one.
        return StringBuilder(39).append("GeneratedJsonAdapter(CommentItemEntity)").toString()
    }
    override fun fromJson(reader: JsonReader): CommentItemEntity {
        reader.beginObject()
        // Nulls here mean only "key not seen", since a JSON null is rejected at once by
        // unexpectedNull.
        var id:Int? = null
        var shout_id:Int? = null
        var content:String? = null
        var uid:Int? = null
        var createtime:String? = null
        var user_info:UserInfoX? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> createtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> shout_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shout_id", "shout_id", reader)
                4 -> uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                5 -> user_info = userInfoXAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_info", "user_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key; a repeated
                    // known key just overwrites the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object lacking "uid" passes the loop but fails here, with
        // missingProperty naming uid.
        return CommentItemEntity(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            createtime = createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            shout_id = shout_id ?: throw Util.missingProperty("shout_id", "shout_id", reader),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            user_info = user_info ?: throw Util.missingProperty("user_info", "user_info", reader),
        )
    }
    override fun toJson(writer: JsonWriter, value: CommentItemEntity?) {
        if (value == null) {
            // Writing a nullable value needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("createtime")
        stringAdapter.toJson(writer, value.createtime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("shout_id")
        intAdapter.toJson(writer, value.shout_id)
        writer.name("uid")
        intAdapter.toJson(writer, value.uid)
        writer.name("user_info")
        userInfoXAdapter.toJson(writer, value.user_info)
        writer.endObject()
    }
}
