package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Category of traffic-rules tickets (e.g. one licence category). params is an ImageCategory as a
 * JSON string. id and title use the keys of TrafficRulesTest, so the JSON of a category can be read
 * back as one.
 */
data class CategoryOfTests(
    @SerializedName("id") var id: Int = -1,
    @SerializedName("title") var title: String = "",
    @SerializedName("params") var params: String = ""
) : Parcelable, ItemType {

    /**
     * Order must match writeToParcel. A null title or params comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Overwrites every field of dest in place, so existing references to dest see the new values.
     */
    fun writeTo(dest: CategoryOfTests) {
        // Copies every field, so this and dest compare equal afterwards.
        dest.id = id
        dest.title = title
        dest.params = params
    }

    /**
     * All three fields must match. A null argument never matches.
     */
    fun compare(categoryOfTests: CategoryOfTests?): Boolean {
        return categoryOfTests != null &&
                this.id == categoryOfTests.id &&
                this.title == categoryOfTests.title &&
                this.params == categoryOfTests.params
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name CREATOR is the static field Android's Parcel looks for.
     */
    companion object CREATOR : Parcelable.Creator<CategoryOfTests> {
        override fun createFromParcel(parcel: Parcel): CategoryOfTests {
            return CategoryOfTests(parcel)
        }

        override fun newArray(size: Int): Array<CategoryOfTests?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a test category
    override fun getItemType(): Int {
        return ItemType.TYPE_ALLCATEGORYOFTESTS
    }
}
