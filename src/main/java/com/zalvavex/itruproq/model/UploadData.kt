/*
 * Holds device and app details, plus an action, message, time and SpendTime value, as a Parcelable
 * record. writeToParcel writes all eleven properties as strings in declaration order.
 * CREATOR.createFromParcel reads them back by position in that same order, so any property that is
 * added, removed or moved must change in both places.
 */
package com.zalvavex.itruproq.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UploadData(
    var deviceType: String = "android",
    var deviceOAID: String? = null,
    var deviceScreenSize: String? = null,
    var deviceVersion: String? = null,
    var deviceExtend: String = "",
    var appVersion: String? = null,
    var appInfo: String? = null,
    var action: String? = null,
    var message: String? = null,
    var dateTime: String? = null,
    var SpendTime: String? = null
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly, because parcel values
     * carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceType)
        parcel.writeString(deviceOAID)
        parcel.writeString(deviceScreenSize)
        parcel.writeString(deviceVersion)
        parcel.writeString(deviceExtend)
        parcel.writeString(appVersion)
        parcel.writeString(appInfo)
        parcel.writeString(action)
        parcel.writeString(message)
        parcel.writeString(dateTime)
        parcel.writeString(SpendTime)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadData> = object : Parcelable.Creator<UploadData> {
            override fun createFromParcel(parcel: Parcel): UploadData {
                // Arguments are positional in constructor order. The first and fifth reads use !!
                // because deviceType and deviceExtend are non-null, so a parcel holding null in
                // those positions throws.
                return UploadData(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UploadData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
