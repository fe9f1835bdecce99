/*
 * Holds the KYC status reply parsed by Gson; it is Serializable, so a whole instance can be passed
 * between Android components.
 */
package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Stops code shrinking from removing or renaming the class and its fields, which Gson reflection
 * needs.
 */
@Keep
data class EKycStatus(
    @SerializedName("Is_E_KYC") var isEKYC: Int = 0,
    @SerializedName("Is_Manual_KYC") var isManualKYC: Int = 0,
    @SerializedName("MSG") var msg: String = "",
    @SerializedName("Status") var status: Int = 0,
    @SerializedName("Text_Header") var textHeader: String = ""
): Serializable
