package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Body_TEXTColor maps to bgTextColor and Screen_BGColor to bgColor. No field has a default, so
 * Gson skips the constructor and a missing key leaves null.
 */
data class Domain(
    @SerializedName("BodyColor")
    var bodyColor: String,
    @SerializedName("Body_TEXTColor")
    var bgTextColor: String,
    @SerializedName("CompanyName")
    var companyName: String,
    @SerializedName("Copyright")
    var copyright: String,
    @SerializedName("Email")
    var email: String,
    @SerializedName("logo1")
    var logo1: String,
    @SerializedName("logo2")
    var logo2: String,
    @SerializedName("MSG")
    var msg: String,
    @SerializedName("Mobile")
    var mobile: String,
    @SerializedName("Screen_BGColor")
    var bgColor: String,
    @SerializedName("Status")
    var status: Int,
    @SerializedName("TEXTColor")
    var textColor: String,
    @SerializedName("Validated_Domain")
    var validatedDomain: String
)
