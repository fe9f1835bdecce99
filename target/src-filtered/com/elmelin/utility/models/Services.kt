package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing "items" key leaves an empty list, not null.
 */
@Keep
data class Services(
    @SerializedName("items")
    var items: ArrayList<ImageConfig> = arrayListOf(),

    @SerializedName("title")
    var title: String =""
)
