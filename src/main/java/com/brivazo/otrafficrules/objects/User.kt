/*
 * Holds the logged-in user's id, login, name, email and reg, and moves them between components as
 * a Parcel. The defaults give an empty user with id -1.
 */
package com.brivazo.otrafficrules.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Logged-in user as the server returns it; id is the userId every request sends.
 */
data class User(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("login") val login: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("reg") val reg: String = ""
) : Parcelable {

    /**
     * Reads the int id, then four strings, in the order writeToParcel writes them; any null string
     * becomes an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Field-by-field equality; a null user never matches.
     */
    fun compare(user: User?): Boolean {
        return user != null &&
                this.id == user.id &&
                this.login == user.login &&
                this.name == user.name &&
                this.email == user.email &&
                this.reg == user.reg
    }

    /**
     * Writes the same five fields in the order the Parcel constructor reads them, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(login)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(reg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild a User from a Parcel and allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
