/*
 * Exam question card built on BaseCard. It adds a comment, a timer, a ticket id and the question's
 * id within the ticket, and reports item type 30. It can be filled from a Gson LinkedTreeMap
 * through setFrom, copied with the copy constructor, or sent across Android components as a
 * Parcelable. equals and hashCode are overridden so lists and arrays are compared by content, not
 * by reference.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

import java.util.Arrays

/**Класс получения/отправки aведений для Cards*/
data class ExamCard(@SerializedName("id") var id: Int = 0,
                    @SerializedName("comment") var comment: String? = "",
                    @SerializedName("timer") var time: Int = 0,
                    @SerializedName("ticket_id") var ticketId: Int = 0,
                    @SerializedName("question_id_ticket") var questionIdTicket: Int = 0) : BaseCard(), ItemType,
        Parcelable {

    override fun getItemType(): Int
        = 30
    /**
     * Gson stores untyped JSON numbers as Double, so each number is cast to Double and then
     * truncated, for example 12.0 becomes 12. id, ticket_id and question_id_ticket must be present
     * and numeric, otherwise the cast throws. timer may be missing and then falls back to 0. The
     * base fields are filled first by super.setFrom.
     */
    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        super.setFrom(linkedTreeMap)
        this.id = (linkedTreeMap.get("id") as Double).toInt()
        this.comment = linkedTreeMap.get("comment") as String?
        this.time = (linkedTreeMap.get("timer") as Double?)?.toInt() ?: 0
        this.ticketId = (linkedTreeMap.get("ticket_id") as Double).toInt()
        this.questionIdTicket = (linkedTreeMap.get("question_id_ticket") as Double).toInt()
    }

    /**
     * Reads fields in the same order writeToParcel writes them, base fields mixed in with this
     * class's own. A null array written earlier comes back as null from createIntArray or
     * createStringArray.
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
        ticketId = parcel.readInt()
        questionIdTicket = parcel.readInt()
    }

    /**
     * Copies the base card fields and the exam fields one by one from examCard.
     */
    constructor(examCard: ExamCard) : this() {
        this.id = examCard.id
        this.answerSelect = examCard.answerSelect
        this.answerSelects = examCard.answerSelects
        this.answers = examCard.answers
        this.correct = examCard.correct
        this.corrects = examCard.corrects
        this.comment = examCard.comment
        this.img = examCard.img
        this.question = examCard.question
        this.time = examCard.time
        this.questionIdTicket = examCard.questionIdTicket
        this.ticketId = examCard.ticketId
    }

    /**
     * Lists are turned into arrays so their contents are compared element by element. Two null
     * lists count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ExamCard
        if (id != other.id) return false
        if (correct != other.correct) return false
        if (!Arrays.equals(corrects?.toTypedArray(), other.corrects?.toTypedArray())) return false
        if (answerSelect != other.answerSelect) return false
        // A null answerSelects is treated as an empty array, so a null list equals an empty one.
        if (!Arrays.equals(answerSelects?.toTypedArray() ?: arrayOf<Int>(),
                        other.answerSelects?.toTypedArray() ?: arrayOf<Int>())) return false
        if (question != other.question) return false
        if (!Arrays.equals(answers, other.answers)) return false
        if (img != other.img) return false
        if (comment != other.comment) return false
        if (time != other.time) return false
        if (questionIdTicket != other.questionIdTicket) return false
        if (ticketId != other.ticketId) return false
        return true
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 step, starting from id.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (correct?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(corrects?.toTypedArray())
        result = 31 * result + (answerSelect?.hashCode() ?: 0)
        result = 31 * result + (answerSelects?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(answers)
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + time
        result = 31 * result + questionIdTicket
        result = 31 * result + ticketId
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null correct or answerSelect is written as 0, so after a parcel round trip it reads
        // back as 0, not null.
        parcel.writeInt(correct ?: 0)
        // Parcel.writeIntArray accepts null and writes a marker, so createIntArray on the reading
        // side returns null again.
        parcel.writeIntArray(corrects?.toIntArray())
        parcel.writeInt(answerSelect ?: 0)
        parcel.writeIntArray(answerSelects?.toIntArray())
        parcel.writeString(question)
        parcel.writeStringArray(answers)
        parcel.writeString(img)
        parcel.writeString(comment)
        parcel.writeInt(time)
        parcel.writeInt(ticketId)
        parcel.writeInt(questionIdTicket)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only the fields declared in ExamCard; base card fields such as question and answers
     * are left out.
     */
    override fun toString(): String {
        return "ExamCard(id=$id, comment=$comment, time=$time, ticketId=$ticketId, questionIdTicket=$questionIdTicket)"
    }

    companion object CREATOR : Parcelable.Creator<ExamCard> {
        override fun createFromParcel(parcel: Parcel): ExamCard {
            return ExamCard(parcel)
        }

        override fun newArray(size: Int): Array<ExamCard?> {
            return arrayOfNulls(size)
        }
    }


}
