/*
 * Converts Reply objects to and from JSON objects with Moshi. fromJson reads each name through the
 * options table and hands its value to a per-type delegate adapter. It also records in a bitmask
 * which defaulted properties appeared, and that mask picks either the plain constructor or a
 * reflectively found defaults constructor, whose lookup is cached in constructorRef. toJson writes
 * all thirteen properties in a fixed order. The delegate adapters are fetched once from the Moshi
 * instance passed in, so one adapter object can serve many reads and writes.
 */
package com.hl.bulutu.ui.dynamic.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapts values of type [Reply] to and from JSON.
 */
public class ReplyJsonAdapter(moshi: Moshi) : JsonAdapter<Reply>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches in fromJson, where 0 is by_user and 12 is user_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("by_user", "by_user_id",
            "comment_id", "content", "createtime", "id", "is_owner", "is_reading", "is_like",
            "like", "to_user_id", "user", "user_id")

    /**
     * The string after the empty annotation set names the property for Moshi's error messages;
     * this one delegate serves both by_user and user.
     */
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(User::class.java,
            emptySet(), "by_user")

    /**
     * Shared by by_user_id, comment_id, to_user_id and user_id; a JSON null passes through as a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "by_user_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")

    /**
     * Used for id, is_owner, is_reading and like; a JSON null read through it is rejected by the
     * callers with unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "is_like")

    /**
     * Caches the defaults constructor after the first lookup; Volatile makes a stored value
     * visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Reply>? = null

    /**
     * 27 is the length of GeneratedJsonAdapter(Reply), so the builder never has to grow.
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Reply").append(')') }

    override fun fromJson(reader: JsonReader): Reply {
        // Starts with every bit set, and a present key clears its bit, where bit n matches
        // constructor parameter n. Only defaulted parameters are ever cleared, which are bits 0–2
        // and 8–12.
        var bitfield0 = -1
        var by_user: User? = null
        var by_user_id: Int? = null
        var comment_id: Int? = null
        var content: String? = null
        var createtime: String? = null
        var id: Int? = null
        var is_owner: Int? = null
        var is_reading: Int? = null
        // Seeded with the same defaults as Reply so that a non-null value reaches the primitive
        // constructor parameters even when the key is absent; the defaults constructor then
        // replaces them because their bits stay set.
        var is_like: Boolean? = false
        var like: Int? = 0
        var to_user_id: Int? = null
        var user: User? = null
        var user_id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the last value wins. A JSON null for any
            // non-nullable property throws at once, even for is_like and like, which have
            // defaults.
            when (reader.selectName(options)) {
                0 -> {
                    by_user = nullableUserAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x1.inv()
                }
                1 -> {
                    by_user_id = nullableIntAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x2.inv()
                }
                2 -> {
                    comment_id = nullableIntAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                }
                4 -> {
                    createtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createtime",
                            "createtime", reader)
                }
                5 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                6 -> {
                    is_owner = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_owner",
                            "is_owner", reader)
                }
                7 -> {
                    is_reading = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_reading",
                            "is_reading", reader)
                }
                8 -> {
                    is_like = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_like",
                            "is_like", reader)
                    bitfield0 = bitfield0 and 0x100.inv()
                }
                9 -> {
                    like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like",
                            reader)
                    bitfield0 = bitfield0 and 0x200.inv()
                }
                10 -> {
                    to_user_id = nullableIntAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x400.inv()
                }
                11 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x800.inv()
                }
                12 -> {
                    user_id = nullableIntAdapter.fromJson(reader)
                    bitfield0 = bitfield0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown name is skipped together with its whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // ~0x1f07 has bits 0–2 and 8–12 clear, so this holds only when all eight defaulted keys
        // appeared. For example, a reply without "like" leaves 0x200 set, fails the test, and goes
        // to the defaults constructor, which sets like to 0.
        if (bitfield0 == 0x1f07.inv()) {
            // All parameters with defaults are set
            return Reply(
                by_user = by_user,
                by_user_id = by_user_id,
                comment_id = comment_id,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                createtime = createtime ?: throw Util.missingProperty("createtime", "createtime",
                        reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                is_owner = is_owner ?: throw Util.missingProperty("is_owner", "is_owner", reader),
                is_reading = is_reading ?: throw Util.missingProperty("is_reading", "is_reading",
                        reader),
                is_like = is_like!!,
                like = like!!,
                to_user_id = to_user_id,
                user = user,
                user_id = user_id
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marked with DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Reply> = this.constructorRef ?:
                Reply::class.java.getDeclaredConstructor(User::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaObjectType, User::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The bitmask tells the synthetic constructor which parameters to replace with their
            // declared defaults. A missing content, createtime, id, is_owner or is_reading still
            // throws missingProperty while the arguments are evaluated, before newInstance runs.
            return localConstructor.newInstance(
                by_user,
                by_user_id,
                comment_id,
                content ?: throw Util.missingProperty("content", "content", reader),
                createtime ?: throw Util.missingProperty("createtime", "createtime", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                is_owner ?: throw Util.missingProperty("is_owner", "is_owner", reader),
                is_reading ?: throw Util.missingProperty("is_reading", "is_reading", reader),
                is_like,
                like,
                to_user_id,
                user,
                user_id,
                bitfield0,
                null
            )
        }
    }

    /**
     * A null Reply is rejected here; wrapping the adapter with nullSafe() makes null come out as a
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: Reply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, nullable ones included, in the same order as the options
        // table; whether a null value appears in the output is left to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("by_user")
        nullableUserAdapter.toJson(writer, value_.by_user)
        writer.name("by_user_id")
        nullableIntAdapter.toJson(writer, value_.by_user_id)
        writer.name("comment_id")
        nullableIntAdapter.toJson(writer, value_.comment_id)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createtime")
        stringAdapter.toJson(writer, value_.createtime)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("is_owner")
        intAdapter.toJson(writer, value_.is_owner)
        writer.name("is_reading")
        intAdapter.toJson(writer, value_.is_reading)
        writer.name("is_like")
        booleanAdapter.toJson(writer, value_.is_like)
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.name("to_user_id")
        nullableIntAdapter.toJson(writer, value_.to_user_id)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value_.user_id)
        writer.endObject()
    }
}
