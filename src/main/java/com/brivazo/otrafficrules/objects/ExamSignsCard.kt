/*
 * Represents one exam question card for road signs. A card can be built from a Gson-parsed map
 * through setFrom, copied from another card, or read back from a Parcel. It adds its own id,
 * comment, timer and ticket fields to the question, answers, image and answer-state fields
 * inherited from BaseCard. writeToParcel and the Parcel constructor must keep the same field
 * order, and equals and hashCode cover the inherited fields and its own fields together.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

data class ExamSignsCard(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("comment") var comment: String? = "",
    @SerializedName("timer") var time: Int = 0,
    @SerializedName("ticket_id") var ticketId: Int = 0,
    @SerializedName("question_id_ticket") var questionIdTicket: Int = 0
) : BaseCard() {
    /**
     * Takes over the listed field values from another card one by one.
     */
    constructor(examCard: ExamSignsCard) : this() {
        this.id = examCard.id
        this.answerSelect = examCard.answerSelect
        this.answers = examCard.answers
        this.correct = examCard.correct
        this.comment = examCard.comment
        this.img = examCard.img
        this.question = examCard.question
        this.time = examCard.time
        this.questionIdTicket = examCard.questionIdTicket
        this.ticketId = examCard.ticketId
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. An int array written as null
     * comes back here as a null list.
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
     * Gson's untyped map holds JSON numbers as Double, so each one is cast and then truncated. id,
     * ticket_id and question_id_ticket must be present, or the non-null cast throws. A missing
     * timer becomes 0, and a timer of 30.0 gives 30.
     */
    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        super.setFrom(linkedTreeMap)

        id = (linkedTreeMap["id"] as Double).toInt()
        comment = (linkedTreeMap["comment"] as String?)
        time = (linkedTreeMap["timer"] as Double?)?.toInt() ?: 0
        ticketId = (linkedTreeMap["ticket_id"] as Double).toInt()
        questionIdTicket = (linkedTreeMap["question_id_ticket"] as Double).toInt()
    }

    /**
     * Compares field by field, checking the answer arrays and lists by content rather than by
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExamSignsCard

        if (id != other.id) return false
        if (correct != other.correct) return false
        if (!corrects?.toTypedArray().contentEquals(other.corrects?.toTypedArray())) return false
        if (answerSelect != other.answerSelect) return false
        // A null answerSelects is treated as empty here, so null and an empty list compare equal.
        if (!(answerSelects?.toTypedArray() ?: emptyArray())
                .contentEquals(other.answerSelects?.toTypedArray() ?: emptyArray())
        ) return false
        if (question != other.question) return false
        if (!answers.contentEquals(other.answers)) return false
        if (img != other.img) return false
        if (comment != other.comment) return false
        if (time != other.time) return false
        if (questionIdTicket != other.questionIdTicket) return false
        if (ticketId != other.ticketId) return false

        return true
    }

    /**
     * Folds the fields together with the multiplier 31, and each null field adds 0. For example,
     * id 2 with a null correct gives 31*2+0 = 62 before the next step.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (correct ?: 0)
        result = 31 * result + (corrects?.hashCode() ?: 0)
        result = 31 * result + (answerSelect ?: 0)
        result = 31 * result + (answerSelects?.hashCode() ?: 0)
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + answers.contentHashCode()
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + time
        result = 31 * result + questionIdTicket
        result = 31 * result + ticketId
        return result
    }

    /**
     * A null correct or answerSelect is written as 0, so it reads back as 0 rather than null. The
     * order here must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(correct ?: 0)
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

    override fun describeContents(): Int = 0

    override fun getItemType(): Int = 41

    /**
     * Android finds this companion through the static CREATOR field and uses it to rebuild cards
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExamSignsCard> {
        override fun createFromParcel(parcel: Parcel): ExamSignsCard {
            return ExamSignsCard(parcel)
        }

        override fun newArray(size: Int): Array<ExamSignsCard?> {
            return arrayOfNulls(size)
        }
    }
}
