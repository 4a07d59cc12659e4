/*
 * Road-signs ticket that moves between components as a Parcel and reports its own view type for
 * lists of ItemType.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Road-signs ticket; its JSON is read back as a TrafficRulesTest when the ticket opens.
 */
data class TestsRoadSigns(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("img_rek") val imgRek: String = ""
) : Parcelable, ItemType {

    /**
     * Reads id, title and imgRek in the order writeToParcel writes them. A null string comes back
     * as an empty one, so a round trip never restores null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Changing this order means changing the Parcel constructor with it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(imgRek)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TestsRoadSigns> {
        override fun createFromParcel(parcel: Parcel): TestsRoadSigns {
            return TestsRoadSigns(parcel)
        }

        override fun newArray(size: Int): Array<TestsRoadSigns?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a road-signs ticket
    override fun getItemType(): Int {
        return ItemType.TYPE_TESTS_ROAD_SIGNS
    }
}
