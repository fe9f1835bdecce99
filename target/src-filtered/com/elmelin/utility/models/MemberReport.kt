package com.elmelin.utility.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson can then build the
 * object with keys absent from the JSON keeping "" or 0.0. Balance and Minbal are read as numbers,
 * and Serializable allows Java serialization of the whole report.
 */
data class MemberReport (
        @SerializedName("Address1") var address1: String="",
        @SerializedName("Age") var age: String="",
        @SerializedName("Balance") var balance: Double=0.00,
        @SerializedName("Capping") var capping: String="",
        @SerializedName("City") var city: String="",
        @SerializedName("Column1") var column1: String="",
        @SerializedName("Company") var company: String="",
        @SerializedName("Email") var email: String="",
        @SerializedName("Gender") var gender: String="",
        @SerializedName("Mem_ID") var memID: String="",
        @SerializedName("Minbal") var minbal: Double=0.00,
        @SerializedName("Mobile") var mobile: String="",
        @SerializedName("Name") var name: String="",
        @SerializedName("NameOnPANcard") var nameOnPANCard: String="",
        @SerializedName("PanNumber") var panNumber: String="",
        @SerializedName("PinCode") var pinCode: String="",
        @SerializedName("Post") var post: String="",
        @SerializedName("SponserId") var sponsorId: String="",
        @SerializedName("State") var state: String="",
        @SerializedName("Status") var status: String="",
        @SerializedName("UserId") var userId: String="") :Serializable
