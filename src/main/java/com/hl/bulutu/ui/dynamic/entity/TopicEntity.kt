/*
 * Holds one topic's counts, id, image, subhead, title and optional creation time. It lets Android
 * pass the object between components as a Parcelable, and its JSON conversion goes through the
 * Moshi adapter generated for it.
 */
package com.hl.bulutu.ui.dynamic.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicEntity(
    val browse_num: Int,
    val dynamic_num: Int,
    val id: Int,
    val image: String,
    val subhead: String,
    val title: String,
    val createtime: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The three required strings use
     * !!, so a parcel holding null in any of those slots throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(browse_num)
        parcel.writeInt(dynamic_num)
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(subhead)
        parcel.writeString(title)
        parcel.writeString(createtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicEntity> {
        override fun createFromParcel(parcel: Parcel): TopicEntity {
            return TopicEntity(parcel)
        }

        override fun newArray(size: Int): Array<TopicEntity?> {
            return arrayOfNulls(size)
        }
    }

}
