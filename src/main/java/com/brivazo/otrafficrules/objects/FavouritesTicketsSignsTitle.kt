/*
 * Holds one favourite ticket entry that Gson fills from JSON and that Android can pass in a
 * Parcel. Only infavourites is mutable.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavouritesTicketsSignsTitle(
    @SerializedName("itemId") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("titleCategory") val titleCategory: String,
    @SerializedName("imageCategory") val imageCategory: String,
    @SerializedName("infavourites") var infavourites: Boolean = false,
) : ItemType, Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them. A null string becomes empty, and
     * the favourite flag is decoded from one byte, where any non-zero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(titleCategory)
        parcel.writeString(imageCategory)
        // The flag is stored as the byte 1 or 0, which the Parcel constructor reads back.
        parcel.writeByte(if (infavourites) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun getItemType(): Int = 37

    /**
     * Static CREATOR entry that Android uses to rebuild entries from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FavouritesTicketsSignsTitle> {
        override fun createFromParcel(parcel: Parcel): FavouritesTicketsSignsTitle {
            return FavouritesTicketsSignsTitle(parcel)
        }

        override fun newArray(size: Int): Array<FavouritesTicketsSignsTitle?> {
            return arrayOfNulls(size)
        }
    }
}
