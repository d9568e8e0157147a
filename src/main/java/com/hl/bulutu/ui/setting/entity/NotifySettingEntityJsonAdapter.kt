/*
 * Converts NotifySettingEntity to and from JSON for Moshi without reflection. The options table
 * gives each expected key a fixed index. fromJson matches each incoming name against that table,
 * stores the value in a matching local, and builds the entity only after the object closes. One
 * shared nullable Int adapter handles all twelve fields in both directions, so a JSON null and an
 * absent key both end up as null. toJson writes every field by name, in the same order as the
 * options table.
 */
package com.hl.bulutu.ui.setting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** GENERATED CODE - DO NOT MODIFY BY HAND */
class NotifySettingEntityJsonAdapter(moshi: Moshi) : JsonAdapter<NotifySettingEntity>() {
  /**
   * Indices 0 to 11 here must match the branches in fromJson. Reordering one without the other
   * sends values into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("by_comment_notice",
      "by_follow_notice", "by_like_notice", "by_replay_nontice", "private_chat_warn",
      "hide_online_info", "hide_distance_info", "traceless_visit", "quietly_browse",
      "hide_user_follow", "hide_user_fans", "stranger_stop_harass")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null. The
   * trailing name is only a label Moshi uses when it reports errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "by_comment_notice")

  override fun toString(): String = "GeneratedJsonAdapter(NotifySettingEntity)"

  override fun fromJson(reader: JsonReader): NotifySettingEntity {
    var by_comment_notice: Int? = null
    var by_follow_notice: Int? = null
    var by_like_notice: Int? = null
    var by_replay_nontice: Int? = null
    var private_chat_warn: Int? = null
    var hide_online_info: Int? = null
    var hide_distance_info: Int? = null
    var traceless_visit: Int? = null
    var quietly_browse: Int? = null
    var hide_user_follow: Int? = null
    var hide_user_fans: Int? = null
    var stranger_stop_harass: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed. A repeated
      // key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> by_comment_notice = nullableIntAdapter.fromJson(reader)
        1 -> by_follow_notice = nullableIntAdapter.fromJson(reader)
        2 -> by_like_notice = nullableIntAdapter.fromJson(reader)
        3 -> by_replay_nontice = nullableIntAdapter.fromJson(reader)
        4 -> private_chat_warn = nullableIntAdapter.fromJson(reader)
        5 -> hide_online_info = nullableIntAdapter.fromJson(reader)
        6 -> hide_distance_info = nullableIntAdapter.fromJson(reader)
        7 -> traceless_visit = nullableIntAdapter.fromJson(reader)
        8 -> quietly_browse = nullableIntAdapter.fromJson(reader)
        9 -> hide_user_follow = nullableIntAdapter.fromJson(reader)
        10 -> hide_user_fans = nullableIntAdapter.fromJson(reader)
        11 -> stranger_stop_harass = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} produces an entity whose twelve fields are all
    // null, and no exception is thrown.
    return NotifySettingEntity(
        by_comment_notice = by_comment_notice,
        by_follow_notice = by_follow_notice,
        by_like_notice = by_like_notice,
        by_replay_nontice = by_replay_nontice,
        private_chat_warn = private_chat_warn,
        hide_online_info = hide_online_info,
        hide_distance_info = hide_distance_info,
        traceless_visit = traceless_visit,
        quietly_browse = quietly_browse,
        hide_user_follow = hide_user_follow,
        hide_user_fans = hide_user_fans,
        stranger_stop_harass = stranger_stop_harass
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotifySettingEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are still written by name. The writer's serializeNulls setting decides whether
    // such a name/null pair actually appears in the output.
    writer.name("by_comment_notice")
    nullableIntAdapter.toJson(writer, value_.by_comment_notice)
    writer.name("by_follow_notice")
    nullableIntAdapter.toJson(writer, value_.by_follow_notice)
    writer.name("by_like_notice")
    nullableIntAdapter.toJson(writer, value_.by_like_notice)
    writer.name("by_replay_nontice")
    nullableIntAdapter.toJson(writer, value_.by_replay_nontice)
    writer.name("private_chat_warn")
    nullableIntAdapter.toJson(writer, value_.private_chat_warn)
    writer.name("hide_online_info")
    nullableIntAdapter.toJson(writer, value_.hide_online_info)
    writer.name("hide_distance_info")
    nullableIntAdapter.toJson(writer, value_.hide_distance_info)
    writer.name("traceless_visit")
    nullableIntAdapter.toJson(writer, value_.traceless_visit)
    writer.name("quietly_browse")
    nullableIntAdapter.toJson(writer, value_.quietly_browse)
    writer.name("hide_user_follow")
    nullableIntAdapter.toJson(writer, value_.hide_user_follow)
    writer.name("hide_user_fans")
    nullableIntAdapter.toJson(writer, value_.hide_user_fans)
    writer.name("stranger_stop_harass")
    nullableIntAdapter.toJson(writer, value_.stranger_stop_harass)
    // Every field is written on every call, so a value read by fromJson and written back keeps
    // each setting under its own key.
    writer.endObject()
  }
}
