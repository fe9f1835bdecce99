package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Status is numeric here, unlike the string statuses elsewhere.
 */
data class ServiceList(
    @SerializedName("Service_ID")
    var serviceID: Int = 0,

    @SerializedName("Service_Name")
    var serviceName: String = "",

    @SerializedName("Status")
    var status: Int = 0
)
