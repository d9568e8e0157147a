/*
 * Reads and writes CommentEntity as a JSON object with Moshi. fromJson makes one pass over the
 * object. It stores each recognised key in a local and clears a bit in mask0 for each property
 * that has a default, and it skips unknown keys. After the object ends, the mask decides which
 * constructor runs: the plain one, or a reflective one that fills in absent defaults. toJson
 * writes all twelve keys in a fixed order. Both directions use the same per-type adapters, which
 * are built once from the Moshi instance.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentEntity>() {

    /**
     * Order matters here. selectName returns a position in this list, and the when branches in
     * fromJson match on those positions. Any added or reordered name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "by_user_id",
        "content",
        "createtime",
        "dynamic_id",
        "id",
        "is_reading",
        "like",
        "is_like",
        "reply",
        "time",
        "user",
        "user_id"
    )

    /**
     * Shared by by_user_id and user_id. The name argument only labels the adapter, and a JSON null
     * passes through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "by_user_id")

    /**
     * Shared by content, createtime and time.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Shared by dynamic_id, id, is_reading and like.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "dynamic_id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "is_like")

    private val listOfReplyAdapter: JsonAdapter<List<Reply>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java), emptySet(), "reply")

    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Holds the reflective constructor used when some defaulted property is absent. It is looked
     * up on first need and reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<CommentEntity>? = null

    override fun fromJson(reader: JsonReader): CommentEntity {
        // Required properties start as null so that an absent key can be detected at construction.
        // like and is_like start at the same values as their declared defaults.
        var by_user_id: Int? = null
        var content: String? = null
        var createtime: String? = null
        var dynamic_id: Int? = null
        var id: Int? = null
        var is_reading: Int? = null
        var like: Int = 0
        var is_like: Boolean = false
        var reply: List<Reply>? = null
        var time: String? = null
        var user: User? = null
        var user_id: Int? = null

        // Starts with every bit set. Reading a defaulted property clears the bit at its parameter
        // position: 0x1 by_user_id, 0x40 like, 0x80 is_like, 0x100 reply, 0x400 user, 0x800
        // user_id.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    by_user_id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // An explicit JSON null for a non-nullable property fails here with
                // unexpectedNull. An absent key is only caught after endObject, with
                // missingProperty.
                1 -> content = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> createtime = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createtime", "createtime", reader)
                3 -> dynamic_id = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dynamic_id", "dynamic_id", reader)
                4 -> id = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> is_reading = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("is_reading", "is_reading", reader)
                6 -> {
                    like = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("like", "like", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    is_like = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("is_like", "is_like", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    reply = this.listOfReplyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reply", "reply", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> time = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("time", "time", reader)
                10 -> {
                    user = this.nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    user_id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present, so the primary constructor can be used.
        if (mask0 == 0xfffff23e.toInt()) {
            // Reaching this branch means all six bits were cleared: -1 with 0xdc1 removed gives
            // 0xfffff23e. reply was therefore set to a non-null list, so the cast holds.
            return CommentEntity(
                by_user_id = by_user_id,
                content = content
                    ?: throw Util.missingProperty("content", "content", reader),
                createtime = createtime
                    ?: throw Util.missingProperty("createtime", "createtime", reader),
                dynamic_id = dynamic_id
                    ?: throw Util.missingProperty("dynamic_id", "dynamic_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                is_reading = is_reading
                    ?: throw Util.missingProperty("is_reading", "is_reading", reader),
                like = like,
                is_like = is_like,
                reply = reply as List<Reply>,
                time = time ?: throw Util.missingProperty("time", "time", reader),
                user = user,
                user_id = user_id
            )
        } else {
            var localConstructor: Constructor<CommentEntity>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the twelve properties in declaration order, then an Int
                // for the mask, then the marker type. If they do not match CommentEntity exactly,
                // the lookup throws NoSuchMethodException.
                localConstructor = CommentEntity::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                    String::class.java, User::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // A set bit in mask0 makes the constructor use the declared default, so the
            // placeholder like=0, is_like=false or reply=null for an absent key is ignored. For
            // example, JSON without reply keeps bit 0x100 set and yields an empty list. Required
            // properties are still checked for absence here.
            val result: CommentEntity = localConstructor!!.newInstance(
                by_user_id,
                content ?: throw Util.missingProperty("content", "content", reader),
                createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
                dynamic_id ?: throw Util.missingProperty("dynamic_id", "dynamic_id", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                is_reading ?: throw Util.missingProperty("is_reading", "is_reading", reader),
                like,
                is_like,
                reply,
                time ?: throw Util.missingProperty("time", "time", reader),
                user,
                user_id,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written under the same key as in options, through the adapter that
        // reads it.
        writer.beginObject()
        writer.name("by_user_id")
        this.nullableIntAdapter.toJson(writer, value.by_user_id)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("createtime")
        this.stringAdapter.toJson(writer, value.createtime)
        writer.name("dynamic_id")
        this.intAdapter.toJson(writer, value.dynamic_id)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("is_reading")
        this.intAdapter.toJson(writer, value.is_reading)
        writer.name("like")
        this.intAdapter.toJson(writer, value.like)
        writer.name("is_like")
        this.booleanAdapter.toJson(writer, value.is_like)
        writer.name("reply")
        this.listOfReplyAdapter.toJson(writer, value.reply)
        writer.name("time")
        this.stringAdapter.toJson(writer, value.time)
        writer.name("user")
        this.nullableUserAdapter.toJson(writer, value.user)
        writer.name("user_id")
        this.nullableIntAdapter.toJson(writer, value.user_id)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of the returned text.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("CommentEntity").append(')')
        }
    }
}
