package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so any property added here must also be a serializable type, as Int and
 * String are.
 */
data class OperatorList(@SerializedName("Operator_ID")
                        var operatorID: Int = 0,
                        @SerializedName("Operator_Name")
                        var operatorName: String = "",
                        @SerializedName("Service_ID")
                        var serviceID: Int = 0,
                        @SerializedName("Status")
                        var status: Int = 0) : Serializable
