package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.brivazo.otrafficrules.base.BaseCard

/**
 * Situation card of a training map: question and image in front, answer and description on the
 * back. type is 0 not seen, 1 know, 2 don't know.
 */
data class TrainingMapsCard(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("answer") var answer: String? = "",
        @SerializedName("description") var description: String? = "",
        @SerializedName("timer") var time: Int = 0,
        @SerializedName("type") var type: Int = 0
) : BaseCard() {

    /**
     * Gson parses untyped JSON numbers as Double, so numeric entries are cast to Double before
     * toInt; missing "id", "timer" and "type" give 0.
     */
    override fun setFrom(linkedTreeMap: LinkedTreeMap<String, Any>) {
        // Runs first so the base fields question and img are filled from the same map.
        super.setFrom(linkedTreeMap)
        // A non-numeric "id" value makes this cast throw ClassCastException.
        this.id = (linkedTreeMap["id"] as Double?)?.toInt() ?: 0
        // Unlike the defaults, a missing "answer" or "description" leaves null here.
        this.answer = linkedTreeMap["answer"] as String?
        this.description = linkedTreeMap["description"] as String?
        this.time = (linkedTreeMap["timer"] as Double?)?.toInt() ?: 0
        // The value is stored as sent, with no check that it is 0, 1 or 2.
        this.type = (linkedTreeMap["type"] as Double?)?.toInt() ?: 0
    }

    /**
     * Order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()) {
        // The base-class fields come after the five constructor values because writeToParcel
        // writes them last.
        question = parcel.readString()
        img = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(answer)
        parcel.writeString(description)
        parcel.writeInt(time)
        parcel.writeInt(type)
        // question and img must stay last, after type, to match the Parcel constructor.
        parcel.writeString(question)
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return ItemType.TYPE_TRAININGMAPSCARD
    }

    companion object CREATOR : Parcelable.Creator<TrainingMapsCard> {
        override fun createFromParcel(parcel: Parcel): TrainingMapsCard {
            return TrainingMapsCard(parcel)
        }

        override fun newArray(size: Int): Array<TrainingMapsCard?> {
            return arrayOfNulls(size)
        }
    }
}
