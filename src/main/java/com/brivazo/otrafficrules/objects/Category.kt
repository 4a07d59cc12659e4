/*
 * Carries a category title and id between components through a Parcel, and compares two categories
 * by both fields.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One of the current country's content categories: its title and its id on the server.
 */
data class Category(
    @SerializedName("title") var title: String = "",
    @SerializedName("idCategory") var idCategory: Int = -1
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, title then id; a null title comes back as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Matches only when both title and idCategory are equal; a null argument gives false.
     */
    fun compare(category: Category?): Boolean {
        return category != null && this.title == category.title && this.idCategory == category.idCategory
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(idCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
