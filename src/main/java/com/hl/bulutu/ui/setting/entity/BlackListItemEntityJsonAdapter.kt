/*
 * Converts BlackListItemEntity to and from a JSON object whose keys are fixed in one table and
 * read through shared Moshi adapters for Int, String, Boolean and nullable String. Reading fills
 * local variables one key at a time and then builds the entity with the primary constructor or,
 * when isBlack or is_vip was absent, with a reflective defaults constructor that is looked up once
 * and cached. Writing emits all thirteen keys in a fixed order.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlackListItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BlackListItemEntity>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering every branch of the when block.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("age", "avatar", "height", "id", "is_auth", 
        "is_online", "level", "nickname", "orientation", "isBlack", "is_vip", "vip_icon", "vip_type")

    /**
     * Each adapter is shared by every property of its type, so intAdapter serves all six Int
     * fields and stringAdapter all three required String fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatar")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBlack")
    /**
     * Unlike stringAdapter, this one lets a JSON null through, which is how vip_icon and vip_type
     * can be read as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vip_icon")

    @Volatile
    private var constructorRef: Constructor<BlackListItemEntity>? = null

    override fun fromJson(reader: JsonReader): BlackListItemEntity? {
        var age: Int? = null
        var avatar: String? = null
        var height: Int? = null
        var id: Int? = null
        var isAuth: Int? = null
        var isOnline: Int? = null
        var level: Int? = null
        var nickname: String? = null
        var orientation: String? = null
        // These start at false only so the locals are non-null; whether false ends up in the
        // entity depends on mask0.
        var isBlack: Boolean = false
        var isVip: Boolean = false
        var vipIcon: String? = null
        var vipType: String? = null
        // Bit set for each defaulted parameter that was not read from JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, before the object is
                // finished.
                0 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
                1 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> isAuth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_auth", "is_auth", reader)
                5 -> isOnline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_online", "is_online", reader)
                6 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                7 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                8 -> orientation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                9 -> {
                    isBlack = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlack", "isBlack", reader)
                    // Clearing bit 9 records that isBlack came from JSON, so the defaults
                    // constructor must not replace it with its default.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isVip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_vip", "is_vip", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                // A missing key and an explicit null both leave this as null.
                11 -> vipIcon = nullableStringAdapter.fromJson(reader)
                12 -> vipType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1537 is -1 with bits 0x200 and 0x400 cleared (-1 - 512 - 1024), which means both
        // isBlack and is_vip were present. For example, JSON without is_vip leaves mask0 at -513,
        // which skips this branch.
        if (mask0 == -1537) {
            return BlackListItemEntity(
                age = age ?: throw Util.missingProperty("age", "age", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                is_auth = isAuth ?: throw Util.missingProperty("is_auth", "is_auth", reader),
                is_online = isOnline ?: throw Util.missingProperty("is_online", "is_online", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                isBlack = isBlack,
                is_vip = isVip,
                vip_icon = vipIcon,
                vip_type = vipType
            )
        }

        // Use the synthetic defaults constructor so omitted properties keep their declared defaults
        val localConstructor: Constructor<BlackListItemEntity> = this.constructorRef
            ?: BlackListItemEntity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The last two arguments are the mask, whose set bits pick declared defaults, and the null
        // marker that the defaults constructor takes. The required fields still throw
        // missingProperty here if their keys never appeared.
        return localConstructor.newInstance(
            age ?: throw Util.missingProperty("age", "age", reader),
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            height ?: throw Util.missingProperty("height", "height", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            isAuth ?: throw Util.missingProperty("is_auth", "is_auth", reader),
            isOnline ?: throw Util.missingProperty("is_online", "is_online", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
            isBlack,
            isVip,
            vipIcon,
            vipType,
            mask0,
            null
        )
    }

    /**
     * Writes every property, including null vip_icon and vip_type, through the same adapters that
     * fromJson uses, so the output can be read back in.
     */
    override fun toJson(writer: JsonWriter, value_: BlackListItemEntity?) {
        if (value_ == null) {
            // A null entity is rejected here rather than written as a JSON null; nullSafe() has to
            // wrap this adapter for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys go out in the same order as the options table, although readers match them by
        // name.
        writer.beginObject()
        writer.name("age")
        intAdapter.toJson(writer, value_.age)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_auth")
        intAdapter.toJson(writer, value_.is_auth)
        writer.name("is_online")
        intAdapter.toJson(writer, value_.is_online)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("orientation")
        stringAdapter.toJson(writer, value_.orientation)
        writer.name("isBlack")
        booleanAdapter.toJson(writer, value_.isBlack)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value_.is_vip)
        writer.name("vip_icon")
        nullableStringAdapter.toJson(writer, value_.vip_icon)
        writer.name("vip_type")
        nullableStringAdapter.toJson(writer, value_.vip_type)
        writer.endObject()
    }

    /**
     * Names the entity type so that this adapter can be told apart in logs and Moshi error
     * messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BlackListItemEntity)"
    }
}
