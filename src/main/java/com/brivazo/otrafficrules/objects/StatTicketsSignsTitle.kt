/*
 * Gson-mapped list row holding an id, a title and two category strings, which can also be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same field order, or the fields come back in the wrong places.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatTicketsSignsTitle(
    @SerializedName("itemId")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("titleCategory")
    val titleCategory: String,
    @SerializedName("imageCategory")
    val imageCategory: String
) : Parcelable, ItemType {
    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null string into an
     * empty one so the non-null properties hold.
     */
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

    /**
     * Fixed code 38 sets this row apart from other ItemType classes such as StatTicketsTitle,
     * which returns 26.
     */
    override fun getItemType(): Int {
        return 38
    }

    companion object CREATOR : Parcelable.Creator<StatTicketsSignsTitle> {
        override fun createFromParcel(parcel: Parcel): StatTicketsSignsTitle {
            return StatTicketsSignsTitle(parcel)
        }

        override fun newArray(size: Int): Array<StatTicketsSignsTitle?> {
            return arrayOfNulls(size)
        }
    }
}
