package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Validity is also read from a "Plan Name" key.
 */
data class Plan (
        @SerializedName("Amount")
        var amount: String,
        @SerializedName("Plan Information")
        var description: String,
        @SerializedName(value = "Validity", alternate = ["Plan Name"])
        var validity: String
)
