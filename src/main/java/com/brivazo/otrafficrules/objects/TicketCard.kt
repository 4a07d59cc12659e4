/*
 * Holds one ticket question card: its id, comment and timer on top of the question, image, answers
 * and selection state kept by BaseCard. A card is filled in one of three ways: from a Gson-parsed
 * map through setFrom, by the copy constructor, or from a Parcel that writeToParcel produced, so
 * the read and write orders must stay in step. equals and hashCode cover both the inherited and
 * own fields, and getItemType tags the card for list display.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

data class TicketCard(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("comment") var comment: String? = "",
        @SerializedName("timer") var time: Int = 0
): BaseCard() {
    /**
     * Assigns every field one by one; the lists and the answers array are assigned by reference,
     * so the new card shares them with the source and changes to their contents show in both.
     */
    constructor(ticketCard: TicketCard): this(){
        id = ticketCard.id
        answerSelect = ticketCard.answerSelect
        answerSelects = ticketCard.answerSelects
        correct = ticketCard.correct
        corrects = ticketCard.corrects
        answers = ticketCard.answers
        comment = ticketCard.comment
        img = ticketCard.img
        question = ticketCard.question
        time = ticketCard.time
    }
    /**
     * Runs the BaseCard mapping first, then reads its own keys. Gson stores JSON numbers in an
     * untyped map as Double, hence the cast and toInt, e.g. 30.0 becomes 30; "id" must be present
     * and numeric or the cast throws, while a missing "timer" gives 0.
     */
    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        super.setFrom(linkedTreeMap)
        id = (linkedTreeMap["id"] as Double).toInt()
        comment = linkedTreeMap["comment"] as String?
        time = if (linkedTreeMap["timer"] != null) (linkedTreeMap["timer"] as Double).toInt() else 0
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a list written as a null array
     * comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        correct = parcel.readInt()
        corrects = parcel.createIntArray()?.toCollection(ArrayList<Int>())
        answerSelect = parcel.readInt()
        answerSelects = parcel.createIntArray()?.toCollection(ArrayList<Int>())
        question = parcel.readString()
        answers = parcel.createStringArray()
        img = parcel.readString()
        comment = parcel.readString()
        time = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TicketCard

        if (id != other.id) return false
        if (correct != other.correct) return false
        if (!corrects?.toTypedArray().contentEquals(other.corrects?.toTypedArray())) return false
        if (answerSelect != other.answerSelect) return false
        // A null answerSelects counts as an empty array here, so null and empty selections compare
        // equal.
        if (!(answerSelects?.toTypedArray() ?: arrayOf<Any>()).contentEquals(other.answerSelects?.toTypedArray() ?: arrayOf<Any>())) return false
        if (question != other.question) return false
        if (!answers.contentEquals(other.answers)) return false
        if (img != other.img) return false
        if (comment != other.comment) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + correct.hashCode()
        result = 31 * result + corrects.hashCode()
        result = 31 * result + answerSelect.hashCode()
        result = 31 * result + answerSelects.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + answers.contentHashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + time
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null correct or answerSelect is written as 0, so after a parcel round trip it reads
        // back as 0 rather than null.
        parcel.writeInt(correct ?: 0)
        parcel.writeIntArray(corrects?.toIntArray())
        parcel.writeInt(answerSelect ?: 0)
        parcel.writeIntArray(answerSelects?.toIntArray())
        parcel.writeString(question)
        parcel.writeStringArray(answers)
        parcel.writeString(img)
        parcel.writeString(comment)
        parcel.writeInt(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketCard> {
        override fun createFromParcel(parcel: Parcel): TicketCard {
            return TicketCard(parcel)
        }

        override fun newArray(size: Int): Array<TicketCard?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a ticket test card
    override fun getItemType(): Int {
        return 12
    }
}
