package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches these keys exactly and case-sensitively, so the wire spelling "Comission" and the
 * lowercase "operatorAmountType" must stay as written even though the property names differ.
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so Gson
 * leaves any absent key at its default (zero or empty).
 */
data class EComReport(
    @SerializedName("B2BComission") var b2BCommission: Int = 0,
    @SerializedName("B2BComissionDFigure") var b2BCommissionDFigure : Double = 0.0,
    @SerializedName("B2BComissionMDFigure") var b2BCommissionMDFigure : Double = 0.0,
    @SerializedName("B2BComissionType") var b2BCommissionType : Int = 0,
    @SerializedName("CreatedOn") var createdOn : String = "",
    @SerializedName("DAmount") var dAmount : Double = 0.0,
    @SerializedName("DMemId") var dMemId : String = "",
    @SerializedName("Id") var id : Int = 0,
    @SerializedName("MDMemId") var mDMemId : String = "",
    @SerializedName("MemberId") var memberId : String = "",
    @SerializedName("OperatorAmount") var operatorAmount : Int = 0,
    @SerializedName("operatorAmountType") var operatorAmountType : Int = 0,
    @SerializedName("OperatorId") var operatorId : Int = 0,
    @SerializedName("OperatorName") var operatorName : String = "",
    @SerializedName("Qty") var qty : Int = 0,
    @SerializedName("Rate") var rate : Int = 0,
    @SerializedName("RetailerComission") var retailerCommission : Int = 0,
    @SerializedName("RetailerComissionFigure") var retailerCommissionFigure : Double = 0.0,
    @SerializedName("RetailerComissionType") var retailerCommissionType : Int = 0,
    @SerializedName("RetailerDebitAmount") var retailerDebitAmount : Double = 0.0,
    @SerializedName("ServiceId") var serviceId : Int = 0,
    @SerializedName("ServiceName") var serviceName : String = "",
    @SerializedName("Status") var status : Int = 0,
    @SerializedName("Status1") var status1 : Int = 0
)
