package com.elmelin.utility.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * isEnabled is an Int flag, not a Boolean; missing fields leave 0 and an empty list.
 */
@Keep
data class Ad(
    @SerializedName("isEnabled") var isEnabled: Int = 0,
    @SerializedName("items") var items: List<AdsItem> = listOf(),
)
