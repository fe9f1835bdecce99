package com.elmelin.utility.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable works because every field is a String, an Int or a List of String.
 */
@Keep
data class AdsItem(
    @SerializedName("image_links") var imageLinks: List<String> = listOf(),
    @SerializedName("isEnabled") var isEnabled: Int = 0,
    @SerializedName("src") var src: String = "",
    @SerializedName("src_type") var srcType: String = "",
    @SerializedName("title") var title: String = "",
) : Serializable
