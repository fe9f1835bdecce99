package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty text, and amountValue stays text rather than a number.
 */
data class AmountOption(

    @SerializedName("amountName")
    var amountName:String="",

    @SerializedName("amountValue")
    var amountValue:String=""

)
