/*
 * Describes a background image that Moshi reads from JSON by the annotated names and that is
 * passed between components as a Parcelable. writeToParcel writes id and then url, and CREATOR
 * reads them back in that same order.
 */
package com.pelnemex.bomb.gun.sound.simulator.prank.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TaserBackground(
    @Json(name = "id") // Should be mapped to "id"
    val id: Int = DEFAULT_ID,

    @Json(name = "image_url") // Should be mapped to "image_url"
    val url: String? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<TaserBackground> {
            // Reads the fields in the order writeToParcel wrote them; swapping the two reads would
            // misread the parcel.
            override fun createFromParcel(parcel: Parcel) = TaserBackground(
                id = parcel.readInt(),
                url = parcel.readString()
            )

            override fun newArray(size: Int): Array<TaserBackground?> {
                return arrayOfNulls(size)
            }
        }

        const val DEFAULT_ID = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(url)
    }
}
