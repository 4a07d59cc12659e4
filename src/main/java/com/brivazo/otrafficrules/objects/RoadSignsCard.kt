/*
 * Holds one card's id, image string, timer, type and favourite flag. It is filled either from a
 * Gson-parsed LinkedTreeMap through setFrom or from a Parcel. setFrom hands the map to the
 * BaseCard version first and then reads this class's own keys. writeToParcel and the Parcel
 * constructor must keep the same field order. getItemType reports the fixed tag 14.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

data class RoadSignsCard (

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("imgb")
        var imgb: String? = "",

        @SerializedName("timer")
        var time: Int = 0,

        @SerializedName("type")
        var type: Int = 0,

        @SerializedName("infavourites")
        var infavourites: Boolean = false

) : BaseCard() {

    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        super.setFrom(linkedTreeMap)
        // Gson stores JSON numbers in an untyped map as Double, so each is cast and truncated,
        // e.g. 7.0 becomes 7. The id, type and infavourites keys must be present, because their
        // non-null casts fail when a key is missing.
        this.id = (linkedTreeMap["id"] as Double).toInt()
        // A missing timer key gives null, which falls back to 0.
        this.time = (linkedTreeMap["timer"] as Double?)?.toInt() ?: 0
        // Unlike its empty-string default, imgb becomes null when the key is absent or holds JSON
        // null.
        this.imgb = (linkedTreeMap["imgb"] as String?)
        this.type = (linkedTreeMap["type"] as Double).toInt()
        this.infavourites = (linkedTreeMap["infavourites"] as Boolean)
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imgb)
        parcel.writeInt(time)
        parcel.writeInt(type)
        // The flag travels as one byte, and the Parcel constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (infavourites) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 14
    }

    companion object CREATOR : Parcelable.Creator<RoadSignsCard> {
        override fun createFromParcel(parcel: Parcel): RoadSignsCard {
            return RoadSignsCard(parcel)
        }

        override fun newArray(size: Int): Array<RoadSignsCard?> {
            return arrayOfNulls(size)
        }
    }
}
