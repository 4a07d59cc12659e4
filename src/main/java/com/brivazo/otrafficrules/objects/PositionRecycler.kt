/*
 * Keeps a saved position for each of seven named lists, all starting at -1, and lets one instance
 * be compared with or copied into another key by key. createFromParcel ignores the parcel and
 * returns a fresh default instance.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

class PositionRecycler: Parcelable
{
    val position = mutableMapOf(
                "statTickets" to -1,
                "statExams" to -1,
                "statSigns" to -1,
                "statTraining" to -1,
                "favouritesTickets" to -1,
                "favouritesSigns" to -1,
                "favouritesTraining" to -1)

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Positions are not stored; a restored instance starts with default values
    }

    // Walks only this map's keys. A key missing from the other map reads as null, which matches no
    // Int, so the result is false. Keys that only the other map has are ignored.
    fun compare(positionRecycler: PositionRecycler): Boolean
    {
        for((key, value) in position)
        {
            when (positionRecycler.position[key])
            {
                value -> continue
                else -> return false
            }
        }
        return true
    }

    // Overwrites matching keys in the other map and adds any it lacks, so compare called on this
    // with that instance then returns true.
    fun writeTo(positionRecycler: PositionRecycler)
    {
        for((key, value) in position)
            positionRecycler.position[key] = value
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PositionRecycler> {
        override fun createFromParcel(parcel: Parcel) = PositionRecycler()
        override fun newArray(size: Int): Array<PositionRecycler?> = arrayOfNulls(size)
    }
}
