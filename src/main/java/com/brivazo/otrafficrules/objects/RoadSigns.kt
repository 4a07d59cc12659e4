/*
 * Holds one road sign entry that Gson fills from JSON, where the keys img_rek, text_sleva and
 * info_basic map to differently named properties. The entry can also be passed between Android
 * components as a Parcel. writeToParcel writes the id and then four strings. The Parcel
 * constructor reads them back in that same order.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoadSigns (

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("title")
        val title: String,

        @SerializedName("img_rek")
        val imgRek: String,

        @SerializedName("text_sleva")
        val textInfo: String,

        @SerializedName("info_basic")
        val textHelp: String

) : Parcelable, ItemType {

    /**
     * Any change to the field order here must be mirrored in writeToParcel. A null string read
     * from the Parcel becomes empty so the non-null String properties stay valid.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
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

    override fun getItemType(): Int {
        // Fixed tag for ItemType; the other classes shown here return 14, 40 and 27.
        return 13
    }

    companion object CREATOR : Parcelable.Creator<RoadSigns> {
        override fun createFromParcel(parcel: Parcel): RoadSigns {
            return RoadSigns(parcel)
        }

        override fun newArray(size: Int): Array<RoadSigns?> {
            return arrayOfNulls(size)
        }
    }
}
