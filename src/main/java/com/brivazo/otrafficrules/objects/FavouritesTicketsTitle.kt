/*
 * Holds one favourite ticket entry parsed from JSON and passes it between Android components as a
 * Parcelable. Gson fills the properties from the keys itemId, title, titleCategory, imageCategory
 * and infavourites. The platform rebuilds an instance through CREATOR and the Parcel constructor.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FavouritesTicketsTitle(@SerializedName("itemId") val id: Int,
                                  @SerializedName("title") val title: String,
                                  @SerializedName("titleCategory") val titleCategory: String,
                                  @SerializedName("imageCategory") val imageCategory: String,
                                  @SerializedName("infavourites") var infavourites: Boolean = false): Parcelable, ItemType {

    /**
     * Reads must follow the order writeToParcel uses: an int, three strings, then one byte. A null
     * string becomes empty, and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readByte() != 0.toByte()) {
    }

    override fun getItemType(): Int
    {
        return ItemType.TYPE_FAVOURITES_TICKETS
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(titleCategory)
        parcel.writeString(imageCategory)
        parcel.writeByte(if (infavourites) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouritesTicketsTitle> {
        override fun createFromParcel(parcel: Parcel): FavouritesTicketsTitle {
            return FavouritesTicketsTitle(parcel)
        }

        override fun newArray(size: Int): Array<FavouritesTicketsTitle?> {
            return arrayOfNulls(size)
        }
    }
}
