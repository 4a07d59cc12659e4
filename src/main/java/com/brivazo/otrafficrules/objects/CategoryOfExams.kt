package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Exam category; same shape as CategoryOfTests, and its JSON is read back as a TrafficRulesTest
 * when the exam starts.
 */
data class CategoryOfExams(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("title") val title: String = "",
    @SerializedName("params") val params: String = ""
) : Parcelable, ItemType {

    /**
     * Order must match writeToParcel. Null strings come back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR, which naming the companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<CategoryOfExams> {
        override fun createFromParcel(parcel: Parcel): CategoryOfExams {
            return CategoryOfExams(parcel)
        }

        override fun newArray(size: Int): Array<CategoryOfExams?> {
            return arrayOfNulls(size)
        }
    }

    // View type of an exam category
    override fun getItemType(): Int {
        return ItemType.TYPE_CATEGORYOFEXAMS
    }
}
