/*
 * Gson-mapped title row with the same fields and parcel layout as StatTicketsSignsTitle; of the
 * shown members, only its item type code, 26, differs.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatTicketsTitle(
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
     * Field order here must match writeToParcel below; a null string reads back as empty, so the
     * title and category strings are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes the id first as an int, then the three strings in constructor order.
     */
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
     * Returns 26, where StatTicketsSignsTitle returns 38.
     */
    override fun getItemType(): Int {
        return 26
    }


    companion object CREATOR : Parcelable.Creator<StatTicketsTitle> {
        override fun createFromParcel(parcel: Parcel): StatTicketsTitle {
            return StatTicketsTitle(parcel)
        }

        override fun newArray(size: Int): Array<StatTicketsTitle?> {
            return arrayOfNulls(size)
        }
    }
}
