/*
 * Holds one chat message and reports the chat item type for lists of ItemType. It moves between
 * components through a Parcel that writes and reads its seven fields in one fixed order.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One chat message. date is the server time "yyyy-MM-dd HH:mm:ss"; file is the original name of
 * an attachment and urlFile its path on the file host, both "" when there is none.
 */
data class ChatItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("userId") val userId: Int = -1,
    @SerializedName("name") val name: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("date") val date: String? = null,
    @SerializedName("file") val file: String = "",
    @SerializedName("urlFile") val urlFile: String = ""
) : Parcelable, ItemType {

    /**
     * Reads two ints, then five strings, in the order writeToParcel writes them. Only date may
     * come back null; every other string falls back to an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeString(message)
        parcel.writeString(date)
        parcel.writeString(file)
        parcel.writeString(urlFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatItem> {
        override fun createFromParcel(parcel: Parcel): ChatItem {
            return ChatItem(parcel)
        }

        override fun newArray(size: Int): Array<ChatItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Lets a list of mixed ItemType entries tell a chat message from other rows.
     */
    override fun getItemType(): Int {
        return ItemType.TYPE_CHAT
    }
}
