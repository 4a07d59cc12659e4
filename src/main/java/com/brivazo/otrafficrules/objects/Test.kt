package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Catalog item of the category catid (a sign group or a training map). It keeps the keys of
 * RoadSigns and TrainingMaps, so its JSON can be read back as either.
 */
data class Test(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("catid") val catid: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("img_rek") val imgRek: String = "",
    @SerializedName("text_sleva") val textInfo: String = "",
    @SerializedName("info_basic") val textHelp: String = ""
) : Parcelable, ItemType {

    /**
     * Order must match writeToParcel: two ints, then four strings. Nulls come back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Adding a field means adding it here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(catid)
        parcel.writeString(title)
        parcel.writeString(imgRek)
        parcel.writeString(textInfo)
        parcel.writeString(textHelp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Test> {
        override fun createFromParcel(parcel: Parcel): Test {
            return Test(parcel)
        }

        override fun newArray(size: Int): Array<Test?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a catalog item
    override fun getItemType(): Int {
        return ItemType.TYPE_TESTCARD
    }
}
