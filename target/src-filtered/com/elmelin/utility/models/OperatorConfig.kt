package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from its SerializedName string, so those strings must match the
 * server's keys exactly, including the "Comission" spelling; the Kotlin property names can change
 * freely. Every parameter has a default, so Kotlin emits a no-argument constructor and fields
 * absent from the JSON keep these defaults. The Any-typed fields take whatever JSON shape arrives,
 * which Gson yields as a String, Double, List or map, so a numeric 5 reads back as 5.0.
 */
data class OperatorConfig(@SerializedName("B2BComission")
                          var b2BCommission: Int = 0,
                          @SerializedName("B2BComissionDFigure")
                          var b2BCommissionDFigure: Double = 0.0,
                          @SerializedName("B2BComissionMDFigure")
                          var b2BCommissionMDFigure: Double = 0.0,
                          @SerializedName("B2BComissionType")
                          var b2BCommissionType: Int = 0,
                          @SerializedName("CreatedOn")
                          var createdOn: String = "",
                          @SerializedName("EmailNotification")
                          var emailNotification: Int = 0,
                          @SerializedName("FilePath")
                          var filePath: Any = Any(),
                          @SerializedName("FilesJSON")
                          var filesJSON: String = "",
                          @SerializedName("FixedAmount")
                          var fixedAmount: Int = 0,
                          @SerializedName("Id")
                          var id: Int = 0,
                          @SerializedName("ImagesPath")
                          var imagesPath: String? = "",
                          @SerializedName("IsGalleryAvailable")
                          var isGalleryAvailable: Int = 0,
                          @SerializedName("MobileNotification")
                          var mobileNotification: Int = 0,
                          @SerializedName("NoofFiles")
                          var noOfFiles: Int = 0,
                          @SerializedName("NoofInput")
                          var noOfInput: Int = 0,
                          @SerializedName("OPDescription")
                          var oPDescription: String = "",
                          @SerializedName("OperatorAmountType")
                          var operatorAmountType: Int = 0,
                          @SerializedName("OperatorId")
                          var operatorId: Int = 0,
                          @SerializedName("OperatorName")
                          var operatorName: String = "",
                          @SerializedName("ParameterJSON")
                          var parameterJSON: String = "",
                          @SerializedName("Remarks")
                          var remarks: Any = Any(),
                          @SerializedName("RetailerComission")
                          var retailerCommission: Int = 0,
                          @SerializedName("RetailerComissionFigure")
                          var retailerCommissionFigure: Double = 0.0,
                          @SerializedName("RetailerComissionType")
                          var retailerCommissionType: Int = 0,
                          @SerializedName("ServiceId")
                          var serviceId: Int = 0,
                          @SerializedName("Status")
                          var status: Int = 0,
                          @SerializedName("TransactionId")
                          var transactionId: Any = Any())
