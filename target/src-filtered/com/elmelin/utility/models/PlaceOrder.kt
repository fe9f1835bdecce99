package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings a null Mobile is left out of the serialized body. Every other key
 * is always sent.
 */
data class PlaceOrder(
    @SerializedName("Amount")
    var amount: Int = 0,
    @SerializedName("Email")
    var email: String = "",
    @SerializedName("FileIds")
    var fileIds: String = "",
    @SerializedName("JSONData")
    var jSONData: String = "",
    @SerializedName("Mobile")
    var mobile: String? = null,
    @SerializedName("OperatorId")
    var operatorId: Int = 0,
    @SerializedName("product_quantity")
    var productQuantity: String = "",
    @SerializedName("ServiceId")
    var serviceId: Int = 0
)
