/*
 * Describes a titled entry with a category title and category image, keyed by itemId for Gson and
 * flattened into a Parcel for Android. writeToParcel writes the id and then three strings. The
 * Parcel constructor reads those strings in the same order and substitutes an empty string for a
 * null one. The ItemType tag is 27.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatExamTitle(

        @SerializedName("itemId")
        val id: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("titleCategory")
        val titleCategory: String,

        @SerializedName("imageCategory")
        val imageCategory: String

) : Parcelable, ItemType {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(titleCategory)
        parcel.writeString(imageCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        // Shares its layout with StatExamSignsTitle, which returns 40 instead.
        return 27
    }

    companion object CREATOR : Parcelable.Creator<StatExamTitle> {
        override fun createFromParcel(parcel: Parcel): StatExamTitle {
            return StatExamTitle(parcel)
        }

        override fun newArray(size: Int): Array<StatExamTitle?> {
            return arrayOfNulls(size)
        }
    }
}
