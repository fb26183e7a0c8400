/*
 * Describes a sound entry with its name, image URL and audio URL, which Moshi reads from JSON and
 * which is passed as a Parcelable. writeToParcel writes the four strings in declaration order and
 * CREATOR reads them back in that order, so the two sides must change together.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TaserSound(
    @Json(name = "id") // Should be mapped to "id"
    val id: String,

    @Json(name = "name") // Should be mapped to "name"
    val name: String? = null,

    @Json(name = "image_url") // Should be mapped to "image_url"
    val imageUrl: String? = null,

    @Json(name = "sound_url") // Should be mapped to "sound_url"
    val soundUrl: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<TaserSound> {
            override fun createFromParcel(parcel: Parcel) = TaserSound(
                id = parcel.readString()!!,
                name = parcel.readString(),
                imageUrl = parcel.readString(),
                soundUrl = parcel.readString()
            )

            override fun newArray(size: Int): Array<TaserSound?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(soundUrl)
    }
}
