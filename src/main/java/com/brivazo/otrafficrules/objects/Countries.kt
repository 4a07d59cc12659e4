/*
 * Parcelable, Gson-mapped wrapper that holds a mutable list of Country items under the JSON key
 * "list" and reports item type 25.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Countries(@SerializedName("list") var list: MutableList<Country> = listOf<Country>().toMutableList()) :
        ItemType, Parcelable {
    /**
     * Starts from the default empty list and fills it in place, so the list read here follows the
     * order written by writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readTypedList(list, Country.CREATOR)
    }

    override fun getItemType(): Int
        = 25
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Countries> {
        override fun createFromParcel(parcel: Parcel): Countries = Countries(parcel)
        override fun newArray(size: Int): Array<Countries?> {
            return arrayOfNulls(size)
        }
    }
}
