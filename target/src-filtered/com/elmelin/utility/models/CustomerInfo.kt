package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the snake_case keys. With no defaults there is no no-arg constructor, so a
 * missing key leaves its field null.
 */
data class CustomerInfo(
    @SerializedName("customer_balance")
    var customerBalance: String,
    @SerializedName("customer_dth_connection_status")
    var customerDthConnectionStatus: String,
    @SerializedName("customer_monthly_recharge")
    var customerMonthlyRecharge: String,
    @SerializedName("customer_name")
    var customerName: String,
    @SerializedName("customer_next_recharge")
    var customerNextRecharge: String,
    @SerializedName("customer_plan_name")
    var customerPlanName: String
)
