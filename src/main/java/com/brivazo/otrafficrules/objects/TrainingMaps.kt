/*
 * A training map entry made of an id, a title and three text fields whose JSON keys differ from
 * the property names. It is written to and read from a Parcel in one fixed field order and reports
 * item type 17.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrainingMaps(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("title") val title: String,
        @SerializedName("img_rek") val imgRek: String,
        @SerializedName("text_sleva") val textInfo: String,
        @SerializedName("info_basic") val textHelp: String
): Parcelable,ItemType {
    /**
     * Reads id and then the four strings in the order writeToParcel writes them; any null string
     * becomes an empty string because the properties are non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(imgRek)
        parcel.writeString(textInfo)
        parcel.writeString(textHelp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android reads this CREATOR to recreate entries from a Parcel and to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<TrainingMaps> {
        override fun createFromParcel(parcel: Parcel): TrainingMaps {
            return TrainingMaps(parcel)
        }

        override fun newArray(size: Int): Array<TrainingMaps?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a training maps item
    override fun getItemType(): Int {
        return 17
    }
}
