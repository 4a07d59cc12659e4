/*
 * A test entry holding an id and a title that can be passed through a Parcel and reports item type
 * 9.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TrafficRulesTest(
        @SerializedName("id") val id:Int  =0,
        @SerializedName("title") val title: String
): Parcelable,ItemType {
    /**
     * Reads id then title, the same order writeToParcel uses; a null title comes back as an empty
     * string because the property is non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    /**
     * 0 means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrafficRulesTest> {
        override fun createFromParcel(parcel: Parcel): TrafficRulesTest {
            return TrafficRulesTest(parcel)
        }

        override fun newArray(size: Int): Array<TrafficRulesTest?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a traffic rules test item
    override fun getItemType(): Int {
        return  9
    }
}
