/*
 * Converts between UserVisitorEntity and JSON objects with the keys list, today_visit_count and
 * repeat_visit_count. fromJson accepts the keys in any order. It passes list to a
 * List<VisitorEntity> adapter and both counts to one shared Int adapter. A bitmask records whether
 * the defaulted list was present, and that decides which constructor builds the result. toJson
 * writes the same three keys in a fixed order.
 */
package com.hl.bulutu.ui.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [UserVisitorEntity].
 */
class UserVisitorEntityJsonAdapter(moshi: Moshi) : JsonAdapter<UserVisitorEntity>() {

    /**
     * The position of each name is the index selectName returns, so the branches in fromJson rely
     * on this exact order.
     */
    private val options = JsonReader.Options.of(
        "list",
        "today_visit_count",
        "repeat_visit_count",
    )

    private val listOfVisitorEntityAdapter =
        moshi.adapter<List<VisitorEntity>>(
            Types.newParameterizedType(List::class.java, VisitorEntity::class.java),
            emptySet(), "list",
        )

    /**
     * One adapter serves both count fields.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "today_visit_count")

    /**
     * Filled on the first fromJson call that needs the default-arguments constructor and reused
     * afterwards; volatile so threads see a stored lookup, while racing threads at worst look it
     * up twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserVisitorEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserVisitorEntity)"

    override fun fromJson(reader: JsonReader): UserVisitorEntity {
        reader.beginObject()
        var list: List<VisitorEntity>? = null
        var todayVisitCount: Int? = null
        var repeatVisitCount: Int? = null
        // Bit cleared for each parameter with a default value that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a key that repeats overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfVisitorEntityAdapter.fromJson(reader)
                    if (list == null) throw Util.unexpectedNull("list", "list", reader)
                    // Clearing bit 0 marks list as supplied, which turns -1 into -2.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    todayVisitCount = intAdapter.fromJson(reader)
                    if (todayVisitCount == null) throw Util.unexpectedNull("today_visit_count", "today_visit_count", reader)
                }
                2 -> {
                    repeatVisitCount = intAdapter.fromJson(reader)
                    if (repeatVisitCount == null) throw Util.unexpectedNull("repeat_visit_count", "repeat_visit_count", reader)
                }
            }
        }
        reader.endObject()
        // Only list has a default, so -2 means everything defaultable was given and the plain
        // constructor is used; both counts are still required here.
        if (mask == -2) {
            return UserVisitorEntity(
                list!!,
                todayVisitCount ?: throw Util.missingProperty("today_visit_count", "today_visit_count", reader),
                repeatVisitCount ?: throw Util.missingProperty("repeat_visit_count", "repeat_visit_count", reader),
            )
        }
        // Example: {"today_visit_count":3,"repeat_visit_count":1} leaves mask at -1, so this
        // constructor gets list as null with mask -1, and UserVisitorEntity supplies its default
        // list.
        val localConstructor = constructorRef
            ?: UserVisitorEntity::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            list,
            todayVisitCount ?: throw Util.missingProperty("today_visit_count", "today_visit_count", reader),
            repeatVisitCount ?: throw Util.missingProperty("repeat_visit_count", "repeat_visit_count", reader),
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserVisitorEntity?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listOfVisitorEntityAdapter.toJson(writer, value_.list)
        writer.name("today_visit_count")
        intAdapter.toJson(writer, value_.today_visit_count)
        writer.name("repeat_visit_count")
        intAdapter.toJson(writer, value_.repeat_visit_count)
        writer.endObject()
    }
}
