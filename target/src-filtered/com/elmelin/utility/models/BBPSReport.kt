package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Status is text here, not a number. A missing key leaves 0.0, 0 or empty text. The JSON key
 * Operator fills operatorName.
 */
data class BBPSReport(

    @SerializedName("Bill_Amount")
    var billAmount:Double=0.0,

    @SerializedName("Consumer_Number")
    var consumerNumber:String="",

    @SerializedName("Date")
    var date:String="",

    @SerializedName("Operator")
    var operatorName:String="",

    @SerializedName("OrderID")
    var orderID:Int=0,

    @SerializedName("R_Debit")
    var rDebit:Double=0.0,

    @SerializedName("Status")
    var status:String="",

    @SerializedName("TransactionID")
    var transactionID:String=""

)
