/*
 * Mutable record of one call that can be passed as a Parcelable. It holds an id, name, avatar and
 * video, plus duration, location and tracking.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcel
import android.os.Parcelable

data class CallModel(
    var id: Int,
    var name: String,
    var avatar: String,
    var video: String,
    var duration: Long = 0,
    var location: String = REMOTE,
    var tracking: String = "",
) : Parcelable {
    companion object {
        /**
         * Values for location; a CallModel built without one is REMOTE.
         */
        val REMOTE = "remote"
        val LOCAL = "local"

        /**
         * Placeholder with id 0, empty name, avatar and video, duration 0, location REMOTE and
         * empty tracking.
         */
        fun empty() = CallModel(0, "", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<CallModel> {
            // Reads the seven fields in exactly the order writeToParcel writes them: an Int, three
            // Strings, a Long, then two Strings. Adding or reordering a field means changing both
            // sides, or later fields are read from the wrong bytes.
            override fun createFromParcel(parcel: Parcel) = CallModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CallModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String =
        "CallModel(id=$id, name=$name, avatar=$avatar, video=$video, duration=$duration, location=$location, tracking=$tracking)"


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(video)
        dest.writeLong(duration)
        dest.writeString(location)
        dest.writeString(tracking)
    }
}
