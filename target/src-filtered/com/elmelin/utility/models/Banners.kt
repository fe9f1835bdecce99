package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Only Type starts with a capital; the other keys match lowercase JSON names.
 */
data class Banners(
    @SerializedName("src") var src: String,
    @SerializedName("href") var href: String,
    @SerializedName("Type") var type: String,
    @SerializedName("title") var title: String
)
