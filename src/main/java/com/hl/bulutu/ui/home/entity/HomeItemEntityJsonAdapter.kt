/*
 * Converts between JSON objects and HomeItemEntity with Moshi, using fifteen keys. fromJson walks
 * the object once. It matches each key against a fixed option table and stores the value in a
 * local, then builds the entity after the object closes. Required keys that are absent or null
 * raise errors, while the two VIP text keys may be absent or null. Only photo is tracked in a bit
 * mask: when it is present the primary constructor is called, otherwise a reflected
 * default-argument constructor, looked up once and cached in a field, supplies its default. toJson
 * writes every property back under the same key names.
 */
package com.hl.bulutu.ui.home.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only at construction time, to obtain the per-type delegate adapters
 * below; besides the cached constructor the adapter keeps no state between calls.
 */
class HomeItemEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeItemEntity>() {

    /**
     * Caches the synthetic default-argument constructor found by reflection on the first fromJson
     * call that lacks photo. Concurrent first calls may each look it up and store it, and the
     * later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<HomeItemEntity>? = null

    /**
     * The position of each name here is the index selectName returns, so fromJson's when branches
     * depend on this order: age is 0, photo is 13, signature is 14. Reordering or inserting a name
     * requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "age",
            "avatar",
            "distance",
            "height",
            "id",
            "is_auth",
            "is_vip",
            "vip_type",
            "vip_icon",
            "is_online",
            "nickname",
            "notes_name",
            "orientation",
            "photo",
            "signature",
        )
    /**
     * One delegate per type is shared by every field of that type; the name passed is that of the
     * first field using it, while age, height, id, is_auth and is_online all read through this
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(),
            "age"
        )
    /**
     * Reads avatar, distance, nickname, notes_name, orientation and signature, and fromJson
     * rejects a null result for each of these.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "avatar"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "is_vip"
        )
    /**
     * Requests the same String type as stringAdapter, and only the Kotlin type differs; fromJson
     * keeps a null from it for vip_type and vip_icon instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, setOf(),
            "vip_type"
        )
    /**
     * Built from a parameterized MutableList<String> type and used only for photo.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(),
            "photo"
        )

    /**
     * The initial capacity 36 equals the result's length: GeneratedJsonAdapter is 20 characters,
     * then 1 parenthesis, 14 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HomeItemEntity").append(')')
    }

    /**
     * Every key is optional during the loop: each local starts null and is filled when its key
     * appears, and a later duplicate key overwrites the earlier value. A missing required key is
     * detected only after endObject, via missingProperty, while a JSON null for one throws
     * unexpectedNull immediately.
     */
    override fun fromJson(reader: JsonReader): HomeItemEntity {
        var age: Int? = null
        var avatar: String? = null
        var distance: String? = null
        var height: Int? = null
        var id: Int? = null
        var is_auth: Int? = null
        var is_vip: Boolean? = null
        var vip_type: String? = null
        var vip_icon: String? = null
        var is_online: Int? = null
        var nickname: String? = null
        var notes_name: String? = null
        var orientation: String? = null
        var photo: List<String>? = null
        var signature: String? = null
        // Bit mask for the synthetic constructor, where a set bit means use the default for that
        // parameter. Starting at -1 (all bits set) marks photo, parameter 13, as missing until it
        // is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, and that branch skips both the name
            // and its value, so unknown keys are ignored.
            when (reader.selectName(options)) {
                0 -> {
                    age = intAdapter.fromJson(reader)
                    if (age == null) {
                        throw Util.unexpectedNull("age",
                            "age", reader)
                    }
                }
                1 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar",
                            "avatar", reader)
                    }
                }
                2 -> {
                    distance = stringAdapter.fromJson(reader)
                    if (distance == null) {
                        throw Util.unexpectedNull("distance",
                            "distance", reader)
                    }
                }
                3 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height",
                            "height", reader)
                    }
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                            "id", reader)
                    }
                }
                5 -> {
                    is_auth = intAdapter.fromJson(reader)
                    if (is_auth == null) {
                        throw Util.unexpectedNull("is_auth",
                            "is_auth", reader)
                    }
                }
                6 -> {
                    is_vip = booleanAdapter.fromJson(reader)
                    if (is_vip == null) {
                        throw Util.unexpectedNull("is_vip",
                            "is_vip", reader)
                    }
                }
                7 -> {
                    // No null check here: a JSON null and an absent key both leave vip_type null,
                    // and it is passed to the constructor as is.
                    vip_type = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    vip_icon = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    is_online = intAdapter.fromJson(reader)
                    if (is_online == null) {
                        throw Util.unexpectedNull("is_online",
                            "is_online", reader)
                    }
                }
                10 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname",
                            "nickname", reader)
                    }
                }
                11 -> {
                    notes_name = stringAdapter.fromJson(reader)
                    if (notes_name == null) {
                        throw Util.unexpectedNull("notes_name",
                            "notes_name", reader)
                    }
                }
                12 -> {
                    orientation = stringAdapter.fromJson(reader)
                    if (orientation == null) {
                        throw Util.unexpectedNull("orientation",
                            "orientation", reader)
                    }
                }
                13 -> {
                    photo = listOfStringAdapter.fromJson(reader)
                    if (photo == null) {
                        throw Util.unexpectedNull("photo",
                            "photo", reader)
                    }
                    // Clears bit 13 (0x2000), so with photo present -1 becomes 0xFFFFDFFF, the
                    // exact value tested after the loop. No other branch touches the mask.
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    signature = stringAdapter.fromJson(reader)
                    if (signature == null) {
                        throw Util.unexpectedNull("signature",
                            "signature", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly.
        if (mask0 == 0xFFFFDFFF.toInt()) {
            // Reached only when photo was read, so the cast never meets null. Each required value
            // still throws missingProperty naming its key if that key never appeared.
            return HomeItemEntity(
                age = age ?: throw Util.missingProperty("age",
                    "age", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar",
                    "avatar", reader),
                distance = distance ?: throw Util.missingProperty("distance",
                    "distance", reader),
                height = height ?: throw Util.missingProperty("height",
                    "height", reader),
                id = id ?: throw Util.missingProperty("id",
                    "id", reader),
                is_auth = is_auth ?: throw Util.missingProperty("is_auth",
                    "is_auth", reader),
                is_vip = is_vip ?: throw Util.missingProperty("is_vip",
                    "is_vip", reader),
                vip_type = vip_type,
                vip_icon = vip_icon,
                is_online = is_online ?: throw Util.missingProperty("is_online",
                    "is_online", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname",
                    "nickname", reader),
                notes_name = notes_name ?: throw Util.missingProperty("notes_name",
                    "notes_name", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation",
                    "orientation", reader),
                photo = photo as List<String>,
                signature = signature ?: throw Util.missingProperty("signature",
                    "signature", reader)
            )
        } else {
            // Some defaulted property is missing: the synthetic constructor fills in its default value.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<HomeItemEntity> = this.constructorRef
                ?: HomeItemEntity::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the parameter order of the constructor lookup: first the fifteen
            // property values, then mask0, still -1 with bit 13 set, so photo, passed here as
            // null, is replaced by its default. Last comes a null marker that only distinguishes
            // this synthetic signature.
            return localConstructor.newInstance(
                age ?: throw Util.missingProperty("age",
                    "age", reader),
                avatar ?: throw Util.missingProperty("avatar",
                    "avatar", reader),
                distance ?: throw Util.missingProperty("distance",
                    "distance", reader),
                height ?: throw Util.missingProperty("height",
                    "height", reader),
                id ?: throw Util.missingProperty("id",
                    "id", reader),
                is_auth ?: throw Util.missingProperty("is_auth",
                    "is_auth", reader),
                is_vip ?: throw Util.missingProperty("is_vip",
                    "is_vip", reader),
                vip_type,
                vip_icon,
                is_online ?: throw Util.missingProperty("is_online",
                    "is_online", reader),
                nickname ?: throw Util.missingProperty("nickname",
                    "nickname", reader),
                notes_name ?: throw Util.missingProperty("notes_name",
                    "notes_name", reader),
                orientation ?: throw Util.missingProperty("orientation",
                    "orientation", reader),
                photo,
                signature ?: throw Util.missingProperty("signature",
                    "signature", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all fifteen keys in the same order as options, each through the adapter fromJson uses
     * for that key, so a written object reads back through the same branches.
     */
    override fun toJson(writer: JsonWriter, value: HomeItemEntity?) {
        // A null entity is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("distance")
        stringAdapter.toJson(writer, value.distance)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_auth")
        intAdapter.toJson(writer, value.is_auth)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.is_vip)
        writer.name("vip_type")
        // vip_type and vip_icon may be null here, and whether their names and null values appear
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.vip_type)
        writer.name("vip_icon")
        nullableStringAdapter.toJson(writer, value.vip_icon)
        writer.name("is_online")
        intAdapter.toJson(writer, value.is_online)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("notes_name")
        stringAdapter.toJson(writer, value.notes_name)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("photo")
        // photo is always written, including when its value came from the constructor default
        // rather than from the JSON.
        listOfStringAdapter.toJson(writer, value.photo)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }
}
