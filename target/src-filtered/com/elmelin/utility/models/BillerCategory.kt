package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so keys missing from the JSON stay empty.
 */
data class BillerCategory(
    @SerializedName("billerCategory")
    var billerCategory: String = "",
    @SerializedName("billerId")
    var billerId: String = "",
    @SerializedName("billerInputParams")
    var billerInputParams: List<BillerInputParam> = listOf(),
    @SerializedName("billerName")
    var billerName: String = "",
)
