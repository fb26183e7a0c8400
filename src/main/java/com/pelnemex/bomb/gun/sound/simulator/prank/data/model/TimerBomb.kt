/*
 * Describes a timer bomb with an id, a name and an image URL, which Moshi reads from JSON and
 * which is passed as a Parcelable. Both the write order and the read order are id, name, imageUrl.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TimerBomb(
    @Json(name = "id") // Should be mapped to "id"
    val id: Int,

    @Json(name = "name") // Should be mapped to "name"
    val name: String,

    @Json(name = "image_url") // Should be mapped to "image_url"
    val imageUrl: String,
)
    : Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<TimerBomb> {
            // name and imageUrl are non-null properties, so writeToParcel never writes null and
            // these !! reads hold; reordering either side breaks this.
            override fun createFromParcel(parcel: Parcel) = TimerBomb(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                imageUrl = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TimerBomb?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
    }
}
