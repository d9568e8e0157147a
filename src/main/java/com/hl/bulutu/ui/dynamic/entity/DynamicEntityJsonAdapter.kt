/*
 * Converts DynamicEntity objects to and from JSON objects with 29 fixed keys, using Moshi. Reading
 * walks the object once, stores each recognised key in a local variable, and tracks in a bit mask
 * which properties that have constructor defaults were actually present. If every such property
 * was present, the entity is built with a direct constructor call. Otherwise the Kotlin defaults
 * constructor is found by reflection, cached, and called with that mask. Writing emits every
 * property under the same key names, in the same order as the options table.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per distinct property type, so all Int properties share one adapter
 * and all nullable String properties share another; these are resolved once from the given Moshi
 * instance when the adapter is constructed.
 */
class DynamicEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicEntity>() {

    /**
     * The position of each name here is the number selectName returns in fromJson, so the when
     * branches and the mask bits depend on this order; inserting or reordering a name shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("browse",
            "comment",
            "content",
            "createtime",
            "first_frame",
            "id",
            "image_height",
            "image_width",
            "images",
            "is_like",
            "like",
            "look_type",
            "status",
            "time",
            "topic_ids",
            "topics",
            "type",
            "user",
            "user_id",
            "video",
            "province",
            "video_duration",
            "city",
            "district",
            "is_top",
            "latitude",
            "longitude",
            "remark",
            "switch")
    /**
     * Int::class.java is the primitive int class, so this delegate serves the non-null Int
     * properties; a null it returns is turned into an unexpectedNull error by fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "browse")
    /**
     * Shared by all sixteen nullable String properties; the property name passed is only the one
     * Moshi reports if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "content")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "is_like")
    /**
     * Built from a parameterized List<TopicEntity> type, so the element adapter for TopicEntity is
     * resolved through the same Moshi instance.
     */
    private val nullableListOfTopicEntityAdapter: JsonAdapter<List<TopicEntity>?> =
            moshi.adapter<List<TopicEntity>?>(Types.newParameterizedType(List::class.java, TopicEntity::class.java),
                    emptySet(), "topics")
    private val nullableUserAdapter: JsonAdapter<User?> =
            moshi.adapter<User?>(User::class.java, emptySet(), "user")
    /**
     * Uses the boxed Integer class rather than the primitive one, so is_top and switch can read
     * and write null, unlike the properties handled by intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "is_top")

    @Volatile
    private var constructorRef: Constructor<DynamicEntity>? = null


    /**
     * Gives "GeneratedJsonAdapter(DynamicEntity)"; 35 is only the initial capacity of the builder.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DynamicEntity").append(')')
    }

    /**
     * Every property starts as null and is filled only when its key appears, so a repeated key
     * keeps its last value. Required Int properties fail either while reading, on an explicit
     * null, or at construction, with missingProperty, when their key is absent.
     */
    override fun fromJson(reader: JsonReader): DynamicEntity {
        var browse: Int? = null
        var comment: Int? = null
        var content: String? = null
        var createtime: String? = null
        var first_frame: String? = null
        var id: Int? = null
        var image_height: Int? = null
        var image_width: Int? = null
        var images: String? = null
        // Starts at false instead of null; when is_like is absent its mask bit stays set and the
        // defaults constructor ignores this placeholder.
        var is_like: Boolean? = false
        var like: Int? = null
        var look_type: Int? = null
        var status: Int? = null
        var time: String? = null
        var topic_ids: String? = null
        var topics: List<TopicEntity>? = null
        var type: Int? = null
        var user: User? = null
        var user_id: Int? = null
        var video: String? = null
        var province: String? = null
        var video_duration: Int? = null
        var city: String? = null
        var district: String? = null
        var is_top: Int? = null
        var latitude: String? = null
        var longitude: String? = null
        var remark: String? = null
        var switch: Int? = null
        // All 32 bits start set. Bit n stands for constructor parameter n, and a branch clears its
        // bit once it reads a property that has a default. For example, reading "content"
        // (parameter 2) gives -1 and 4.inv() = -5.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    browse = intAdapter.fromJson(reader)
                    if (browse == null) {
                        throw Util.unexpectedNull("browse", "browse",
                                reader)
                    }
                }
                1 -> {
                    comment = intAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment",
                                reader)
                    }
                }
                2 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createtime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    first_frame = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                                reader)
                    }
                }
                6 -> {
                    image_height = intAdapter.fromJson(reader)
                    if (image_height == null) {
                        throw Util.unexpectedNull("image_height",
                                "image_height", reader)
                    }
                }
                7 -> {
                    image_width = intAdapter.fromJson(reader)
                    if (image_width == null) {
                        throw Util.unexpectedNull("image_width",
                                "image_width", reader)
                    }
                }
                8 -> {
                    images = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    // is_like is non-null but also has a default, so a null read is rejected here,
                    // while an absent key only leaves bit 9 set.
                    is_like = booleanAdapter.fromJson(reader)
                    if (is_like == null) {
                        throw Util.unexpectedNull("is_like", "is_like",
                                reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    like = intAdapter.fromJson(reader)
                    if (like == null) {
                        throw Util.unexpectedNull("like", "like",
                                reader)
                    }
                }
                11 -> {
                    look_type = intAdapter.fromJson(reader)
                    if (look_type == null) {
                        throw Util.unexpectedNull("look_type",
                                "look_type", reader)
                    }
                }
                12 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status",
                                reader)
                    }
                }
                13 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    topic_ids = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                // topics and user are nullable but do not touch the mask, so their constructor
                // parameters get no default; an absent key passes null.
                15 -> topics = nullableListOfTopicEntityAdapter.fromJson(reader)
                16 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type",
                                reader)
                    }
                }
                17 -> user = nullableUserAdapter.fromJson(reader)
                18 -> {
                    user_id = intAdapter.fromJson(reader)
                    if (user_id == null) {
                        throw Util.unexpectedNull("user_id", "user_id",
                                reader)
                    }
                }
                19 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    // The negative literals from here on are the same bit clears written as
                    // numbers: -524289 equals (1 shl 19).inv(), clearing the bit for video, the
                    // parameter at position 19.
                    mask0 = mask0 and -524289
                }
                20 -> {
                    province = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    video_duration = intAdapter.fromJson(reader)
                    if (video_duration == null) {
                        throw Util.unexpectedNull("video_duration",
                                "video_duration", reader)
                    }
                }
                22 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    district = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    is_top = nullableIntAdapter.fromJson(reader)
                    // is_top is parameter 24; -16777217 equals (1 shl 24).inv().
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    switch = nullableIntAdapter.fromJson(reader)
                    // switch is the last parameter, at position 28; -268435457 equals (1 shl
                    // 28).inv().
                    mask0 = mask0 and -268435457
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The 16 cleared bits (2, 3, 4, 8, 9, 13, 14, 19, 20, 22 through 28) sum to 534274844, and
        // -1 - 534274844 = -534274845. So this branch runs only when every defaulted property was
        // present, and no constructor default is needed.
        if (mask0 == -534274845) {
            return DynamicEntity(
                    browse = browse ?: throw Util.missingProperty("browse", "browse", reader),
                    comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
                    content = content,
                    createtime = createtime,
                    first_frame = first_frame,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    image_height = image_height ?: throw Util.missingProperty("image_height",
                            "image_height", reader),
                    image_width = image_width ?: throw Util.missingProperty("image_width",
                            "image_width", reader),
                    images = images,
                    is_like = is_like!!,
                    like = like ?: throw Util.missingProperty("like", "like", reader),
                    look_type = look_type ?: throw Util.missingProperty("look_type", "look_type", reader),
                    status = status ?: throw Util.missingProperty("status", "status", reader),
                    time = time,
                    topic_ids = topic_ids,
                    topics = topics,
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    user = user,
                    user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                    video = video,
                    province = province,
                    video_duration = video_duration ?: throw Util.missingProperty("video_duration", "video_duration",
                            reader),
                    city = city,
                    district = district,
                    is_top = is_top,
                    latitude = latitude,
                    longitude = longitude,
                    remark = remark,
                    switch = switch
            )
        } else {
            // The parameter list mirrors the entity's primary constructor: primitive types for
            // non-null Int and Boolean, boxed Integer for is_top and switch. It then adds an Int
            // mask and Moshi's marker class, which is the signature the Kotlin compiler gives the
            // synthetic constructor that fills in defaults.
            val localConstructor: Constructor<DynamicEntity> = this.constructorRef
                    ?: DynamicEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            User::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passes the mask as the argument after switch, so any parameter whose bit is still
            // set takes its Kotlin default instead of the value given here. The trailing null
            // fills the marker parameter. Required properties are still checked first, so an
            // absent browse throws before any reflection call.
            return localConstructor.newInstance(
                    browse ?: throw Util.missingProperty("browse", "browse", reader),
                    comment ?: throw Util.missingProperty("comment", "comment", reader),
                    content,
                    createtime,
                    first_frame,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    image_height ?: throw Util.missingProperty("image_height", "image_height", reader),
                    image_width ?: throw Util.missingProperty("image_width", "image_width", reader),
                    images,
                    is_like,
                    like ?: throw Util.missingProperty("like", "like", reader),
                    look_type ?: throw Util.missingProperty("look_type", "look_type", reader),
                    status ?: throw Util.missingProperty("status", "status", reader),
                    time,
                    topic_ids,
                    topics,
                    type ?: throw Util.missingProperty("type", "type", reader),
                    user,
                    user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                    video,
                    province,
                    video_duration ?: throw Util.missingProperty("video_duration", "video_duration", reader),
                    city,
                    district,
                    is_top,
                    latitude,
                    longitude,
                    remark,
                    switch,
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects a null entity instead of writing JSON null; callers that need to write null wrap
     * this adapter with nullSafe(). Every property is written on every call, including nullable
     * ones, whose null values go through the delegate adapters and the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, so output read back by
        // fromJson matches names in order.
        writer.beginObject()
        writer.name("browse")
        intAdapter.toJson(writer, value_.browse)
        writer.name("comment")
        intAdapter.toJson(writer, value_.comment)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("createtime")
        nullableStringAdapter.toJson(writer, value_.createtime)
        writer.name("first_frame")
        nullableStringAdapter.toJson(writer, value_.first_frame)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image_height")
        intAdapter.toJson(writer, value_.image_height)
        writer.name("image_width")
        intAdapter.toJson(writer, value_.image_width)
        writer.name("images")
        nullableStringAdapter.toJson(writer, value_.images)
        writer.name("is_like")
        booleanAdapter.toJson(writer, value_.is_like)
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.name("look_type")
        intAdapter.toJson(writer, value_.look_type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("topic_ids")
        nullableStringAdapter.toJson(writer, value_.topic_ids)
        writer.name("topics")
        // The list delegate writes each TopicEntity with the adapter Moshi resolved for that
        // element type.
        nullableListOfTopicEntityAdapter.toJson(writer, value_.topics)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)
        writer.name("video_duration")
        intAdapter.toJson(writer, value_.video_duration)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("is_top")
        // is_top and switch go through the boxed-Integer delegate, because their values may be
        // null.
        nullableIntAdapter.toJson(writer, value_.is_top)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("switch")
        nullableIntAdapter.toJson(writer, value_.switch)
        writer.endObject()
    }
}
