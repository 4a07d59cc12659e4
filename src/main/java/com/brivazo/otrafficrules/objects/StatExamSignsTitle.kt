/*
 * Carries a title together with a category title and a category image under the JSON key itemId.
 * Gson fills it from JSON, and Android can pass it as a Parcel. The Parcel constructor reads the
 * id and three strings in the order writeToParcel writes them, turning a null string into an empty
 * one. getItemType returns 40.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatExamSignsTitle(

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
        // Same fields as StatExamTitle, but this tag, 40, keeps the two apart.
        return 40
    }

    companion object CREATOR : Parcelable.Creator<StatExamSignsTitle> {
        override fun createFromParcel(parcel: Parcel): StatExamSignsTitle {
            return StatExamSignsTitle(parcel)
        }

        override fun newArray(size: Int): Array<StatExamSignsTitle?> {
            return arrayOfNulls(size)
        }
    }
}
