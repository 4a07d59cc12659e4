/*
 * Country settings read from JSON through Gson and passed between Android components as a
 * Parcelable, with item type 5. Each one carries a language, a title, an image string, categories
 * and exam limits such as time, question count and allowed wrong answers. writeTo and compare work
 * on all nine fields. Country is not a data class, so == compares references, and compare is the
 * field-by-field check.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Country(@SerializedName("id") var id: Int, @SerializedName("parent_id") var parentId: Int,
              @SerializedName("lang") var lang: String = "RU"/*language*/,
              @SerializedName("title") var title: String = "",
              @SerializedName("img_rek") var imgRek: String = "",
              @SerializedName("categories") var categories: String = "",
              @SerializedName("time_exam") var timeExam: Int = 20,
              @SerializedName("questions") var questions: Int = 20,
              @SerializedName("wrong_questions") var wrongQuestions: Int = 2) :
        Parcelable, ItemType {
    override fun getItemType(): Int
        = 5
    /**
     * Overwrites every field of dest with this object's values, so dest can be updated in place
     * instead of being replaced.
     */
    fun writeTo(dest: Country) {
        dest.id = id
        dest.parentId = parentId
        dest.lang = lang
        dest.title = title
        dest.categories = categories
        dest.imgRek = imgRek
        dest.questions = questions
        dest.timeExam = timeExam
        dest.wrongQuestions = wrongQuestions
    }
    /**
     * Returns true only when all nine fields match. The order of the checks does not change the
     * result; it only decides where && stops early.
     */
    fun compare(country: Country):Boolean{
        return this.id==country.id&&
                this.parentId==country.parentId&&
                this.title==country.title&&
                this.lang==country.lang&&
                this.categories==country.categories&&
                this.imgRek==country.imgRek&&
                this.questions==country.questions&&
                this.timeExam==country.timeExam&&
                this.wrongQuestions==country.wrongQuestions
    }

    /**
     * Reads in the exact order used by writeToParcel: id, parentId, lang, title, imgRek,
     * categories, timeExam, questions, wrongQuestions. A null string from the parcel becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(), parcel.readInt(), parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readString() ?: "",parcel.readString() ?: "",
            parcel.readInt(), parcel.readInt(), parcel.readInt()) {
    }

    /**
     * The write order must stay the same as the read order in the Parcel constructor. Swapping two
     * writes of the same type would silently swap values, for example timeExam with questions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.parentId)
        dest.writeString(this.lang)
        dest.writeString(this.title)
        dest.writeString(this.imgRek)
        dest.writeString(this.categories)
        dest.writeInt(this.timeExam)
        dest.writeInt(this.questions)
        dest.writeInt(this.wrongQuestions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
