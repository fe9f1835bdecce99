package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Gson builds this through the no-arg constructor and any key
 * missing from the reply keeps "" or 0. Fees and timestamps stay as the text received.
 */
data class PayBillResponse(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("Result")
    var result: String = "",
    @SerializedName("Consumer_Number")
    var consumerNumber: String = "",
    @SerializedName("Transaction_ID")
    var transactionID: String = "",
    @SerializedName("Biller_ID")
    var billerID: String = "",
    @SerializedName("Biller_Name")
    var billerName: String = "",
    @SerializedName("Customer_Number")
    var customerNumber: String = "",
    @SerializedName("Bill_Period")
    var billPeriod: String = "",
    @SerializedName("Due_Date")
    var dueDate: String = "",
    @SerializedName("Customer_Convenience_Fees")
    var customerConvenienceFees: String = "",
    @SerializedName("Transaction_Date_and_Time")
    var transactionDateAndTime: String = "",
    @SerializedName("Payment_Mode")
    var paymentMode: String = "",
    @SerializedName("Transaction_Status")
    var transactionStatus: String = ""
)
