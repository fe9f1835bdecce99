package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

data class FetchedBill(
    @SerializedName("amountOptions")
    var amountOptions: List<AmountOption> = listOf(),
    @SerializedName("billAmount")
    var billAmount: String = "",
    @SerializedName("billDate")
    var billDate: String = "",
    @SerializedName("billNumber")
    var billNumber: String = "",
    @SerializedName("billPeriod")
    var billPeriod: String = "",
    @SerializedName("Convenience_Fees")
    var convenienceFees: String = "",
    @SerializedName("customerName")
    var customerName: String = "",
    @SerializedName("dueDate")
    var dueDate: String = "",
    @SerializedName("editableAmountMessage")
    var editableAmountMessage: String = "",
    @SerializedName("first_input")
    var firstInput: String = "",
    @SerializedName("inputParams")
    var inputParams: InputParams = InputParams(),
    @SerializedName("isAmountEditable")
    var isAmountEditable: Int = 0,
    @SerializedName("odr")
    var odr: String = "",
    @SerializedName("Postdata_1")
    var postdata1: String = "",
    @SerializedName("Postdata_2")
    var postdata2: String = "",
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = ""
)
