/*
 * Holds one road-signs ticket card with the same fields and the same three ways of being built as
 * the ticket card: mapping from a Gson map via setFrom, copying through the second constructor,
 * and Parcel round trips whose read order mirrors writeToParcel. It differs in that equals leaves
 * out the corrects and answerSelects lists, and in the item type it reports.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

data class TicketSignsCard(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("comment") var comment: String? = "",
        @SerializedName("timer") var time: Int = 0
): BaseCard() {
    /**
     * Copies fields one at a time; answerSelects, corrects and answers are shared references, not
     * new collections.
     */
    constructor(ticketCard: TicketSignsCard): this(){
        id = ticketCard.id
        answerSelect = ticketCard.answerSelect
        answerSelects = ticketCard.answerSelects
        answers = ticketCard.answers
        correct = ticketCard.correct
        corrects = ticketCard.corrects
        comment = ticketCard.comment
        img = ticketCard.img
        question = ticketCard.question
        time = ticketCard.time
    }
    /**
     * BaseCard fills its fields first; JSON numbers arrive as Double from Gson, so "id" (required,
     * else the cast throws) and "timer" (0 when absent) are cast and truncated with toInt.
     */
    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        super.setFrom(linkedTreeMap)
        id = (linkedTreeMap["id"] as Double).toInt()
        comment = linkedTreeMap["comment"] as String?
        time = if (linkedTreeMap["timer"] != null) (linkedTreeMap["timer"] as Double).toInt() else 0
    }

    /**
     * Field order here must match writeToParcel, or values land in the wrong properties.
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

    /**
     * Compares id, correct, answerSelect, question, answers by content, img, comment and time; two
     * cards differing only in corrects or answerSelects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TicketSignsCard

        if (id != other.id) return false
        if (correct != other.correct) return false
        if (answerSelect != other.answerSelect) return false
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
        // Null correct and answerSelect are written as 0, so they come back as 0 after
        // unparceling.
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

    /**
     * Android looks up the static CREATOR field to rebuild instances from a Parcel; the named
     * companion object supplies it.
     */
    companion object CREATOR : Parcelable.Creator<TicketSignsCard> {
        override fun createFromParcel(parcel: Parcel): TicketSignsCard {
            return TicketSignsCard(parcel)
        }

        override fun newArray(size: Int): Array<TicketSignsCard?> {
            return arrayOfNulls(size)
        }
    }

    // View type of a road signs ticket test card
    override fun getItemType(): Int {
        return 36
    }
}
