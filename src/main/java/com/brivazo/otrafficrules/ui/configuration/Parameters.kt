/*
 * Carries a country, its image URL, a test category, a category list, a recycler position and a
 * user between Android components as a Parcelable, with Gson field names fixed by SerializedName.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them. compare
 * checks equality field by field through each object's own compare and through compareArrayList
 * for the list, and ignores imageCountryUrl.
 */
package com.brivazo.otrafficrules.ui.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.PositionRecycler
import com.brivazo.otrafficrules.objects.User

data class Parameters(
    @SerializedName("country") val country: Country?,
    @SerializedName("imageCountryUrl") val imageCountryUrl: String = "",
    @SerializedName("categoryTrafficRulesTests") val categoryTrafficRulesTests: CategoryOfTests?,
    @SerializedName("categoriesArrayList") val categoriesArrayList: ArrayList<Category>?,
    @SerializedName("positionRecycler") val positionRecycler: PositionRecycler?,
    @SerializedName("user") val user: User?
) : Parcelable, ItemType {

    /**
     * Mirrors the write order in writeToParcel, and a null string read back becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Country::class.java.classLoader),
        parcel.readString().orEmpty(),
        parcel.readParcelable(CategoryOfTests::class.java.classLoader),
        parcel.createTypedArrayList(Category.CREATOR),
        parcel.readParcelable(PositionRecycler::class.java.classLoader),
        parcel.readParcelable(User::class.java.classLoader),
    )

    /**
     * Two lists match only when both are non-null, have the same size and each pair at the same
     * index matches by Category.compare, so order matters. Two empty lists give true, but two null
     * lists give false.
     */
    fun compareArrayList(arrayList: ArrayList<Category>?, arrayListTwo: ArrayList<Category>?): Boolean {

        return if ((arrayList != null) && (arrayListTwo != null)) {

            var compare = (arrayList.size == arrayListTwo.size)

            if (compare) {

                for (i in arrayList.indices) {

                    // After the first mismatched pair, compare stays false and the loop stops.
                    if (compare) {

                        val category = arrayList[i]

                        val categoryTwo = arrayListTwo[i]

                        compare = category.compare(categoryTwo)

                    } else {
                        break
                    }
                }
            }

            compare

        } else {
            false
        }
    }

    /**
     * Each nullable field counts as a mismatch when it is null in the argument, even if it is also
     * null here. So two objects with a null field are never equal. The && chain stops at the first
     * field that differs.
     */
    fun compare(parameters: Parameters): Boolean {

        val areEqual = when {

            (parameters.categoryTrafficRulesTests != null) -> (this.categoryTrafficRulesTests?.compare(
                parameters.categoryTrafficRulesTests
            ) == true)

            else -> false
        }

        return when {

            areEqual -> compareArrayList(categoriesArrayList, parameters.categoriesArrayList)

            else -> false

        } && when {

            (parameters.positionRecycler != null) -> (this.positionRecycler?.compare(
                parameters.positionRecycler
            ) == true)

            else -> false

        } && when {

            (parameters.user != null) -> (this.user?.compare(parameters.user) == true)

            else -> false

        } && when {

            (parameters.country != null) -> (this.country?.compare(parameters.country) == true)

            else -> false
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(country, flags)
        parcel.writeString(imageCountryUrl)
        parcel.writeParcelable(categoryTrafficRulesTests, flags)
        // The list is read back with createTypedArrayList in the same position.
        parcel.writeTypedList(categoriesArrayList)
        parcel.writeParcelable(positionRecycler, flags)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parameters> {

        override fun createFromParcel(parcel: Parcel): Parameters {
            return Parameters(parcel)
        }

        override fun newArray(size: Int): Array<Parameters?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the same constant for every instance.
     */
    override fun getItemType(): Int {
        return 11
    }
}
