/*
 * Converts between JSON objects and UserInfo through Moshi. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance. fromJson matches each key against a fixed
 * name list, reads the value with the matching delegate into a local, then rejects missing
 * required fields while building UserInfo. toJson writes the same fifteen keys, in the same order,
 * with the same delegates. Fields are only set at construction, so reads and writes share nothing
 * but these adapters.
 */
package com.hl.bulutu.ui.user.fans.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * UserInfo的JsonAdapter,解析[UserInfo]
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must stay in this exact order.
     */
    private val options = JsonReader.Options.of(
        "age", "avatar", "height",
        "id", "is_auth", "is_online",
        "is_vip", "vip_type",
        "vip_icon", "nickname",
        "orientation", "photo","signature",
        "is_concerned", "uuid"
    )

    /**
     * Optional integers (age, height, is_concerned) use the boxed Int type, so a JSON null becomes
     * a Kotlin null instead of an error.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "age")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "avatar")

    /**
     * Required integers (id, is_auth, is_online, uuid) use the primitive int type, so a JSON null
     * is rejected rather than stored.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_vip")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "vip_type")

    /**
     * Reads and writes photo as a JSON array of strings.
     */
    private val listOfStringAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "photo"
        )

    /**
     * The capacity of 30 matches the length of the appended text: 20 characters for the prefix
     * plus 10 for "(UserInfo)".
     */
    override fun toString(): String {
        return 30.run {
            StringBuilder(this).apply {
                append("GeneratedJsonAdapter(UserInfo)")
            }.toString()
        }
    }

    /**
     * A key that is present but null fails at once with unexpectedNull, while a required key that
     * never appears fails after the loop with missingProperty. If a key repeats, the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        reader.beginObject()
        // Each local stays null until its key is seen, and that null is how an absent key is later
        // detected.
        var age: Int? = null
        var avatar: String? = null
        var height: Int? = null
        var id: Int? = null
        var is_auth: Int? = null
        var is_online: Int? = null
        var is_vip: Boolean? = null
        var vip_type: String? = null
        var vip_icon: String? = null
        var nickname: String? = null
        var orientation: String? = null
        var photo: List<String>? = null
        var signature: String? = null
        var is_concerned: Int? = null
        var uuid: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Optional fields take the delegate result as is, so null is allowed here.
                0 -> age = nullableIntAdapter.fromJson(reader)
                1 -> avatar = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                2 -> height = nullableIntAdapter.fromJson(reader)
                // Required fields throw as soon as the delegate yields null.
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                4 -> is_auth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_auth", "is_auth", reader)
                5 -> is_online = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_online", "is_online", reader)
                6 -> is_vip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "is_vip", "is_vip", reader
                )
                7 -> vip_type = nullableStringAdapter.fromJson(reader)
                8 -> vip_icon = nullableStringAdapter.fromJson(reader)
                9 -> nickname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                10 -> orientation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                11 -> photo = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("photo", "photo", reader)
                12 -> signature = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                13 -> is_concerned = nullableIntAdapter.fromJson(reader)
                14 -> uuid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid", "uuid",
                    reader
                )
            }
        }
        // For example, {"id":5,"extra":1} skips extra, then stops on avatar at construction,
        // because the arguments are checked in the order written.
        reader.endObject()
        // Absent optional keys (age, height, vip_type, vip_icon, is_concerned) become null, and
        // any absent required key throws.
        return UserInfo(
            age = age,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            height = height,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            is_auth = is_auth ?: throw Util.missingProperty("is_auth", "is_auth", reader),
            is_online = is_online ?: throw Util.missingProperty("is_online", "is_online", reader),
            is_vip = is_vip ?: throw Util.missingProperty("is_vip", "is_vip", reader),
            vip_type = vip_type,
            vip_icon = vip_icon,
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            orientation = orientation ?: throw Util.missingProperty(
                "orientation", "orientation", reader
            ),
            photo = photo ?: throw Util.missingProperty("photo", "photo", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            is_concerned = is_concerned,
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    /**
     * Writes every field on every call, nulls included, so the output key set does not depend on
     * the value.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // A null UserInfo is refused, and the message points callers to nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("age")
            nullableIntAdapter.toJson(writer, value_.age)
            name("avatar")
            stringAdapter.toJson(writer, value_.avatar)
            name("height")
            nullableIntAdapter.toJson(writer, value_.height)
            name("id")
            intAdapter.toJson(writer, value_.id)
            name("is_auth")
            intAdapter.toJson(writer, value_.is_auth)
            name("is_online")
            intAdapter.toJson(writer, value_.is_online)
            name("is_vip")
            booleanAdapter.toJson(writer, value_.is_vip)
            name("vip_type")
            nullableStringAdapter.toJson(writer, value_.vip_type)
            name("vip_icon")
            nullableStringAdapter.toJson(writer, value_.vip_icon)
            name("nickname")
            stringAdapter.toJson(writer, value_.nickname)
            name("orientation")
            stringAdapter.toJson(writer, value_.orientation)
            name("photo")
            listOfStringAdapter.toJson(writer, value_.photo)
            name("signature")
            stringAdapter.toJson(writer, value_.signature)
            name("is_concerned")
            nullableIntAdapter.toJson(writer, value_.is_concerned)
            name("uuid")
            // The key order here is independent of the options list, but keeping both in the same
            // order keeps them easy to compare.
            intAdapter.toJson(writer, value_.uuid)
            endObject()
        }
    }
}
