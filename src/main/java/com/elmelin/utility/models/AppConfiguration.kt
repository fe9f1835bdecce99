/*
 * Gson-mapped configuration response that holds the config, message, status, update info and three
 * alert objects named for roles.
 */
package com.elmelin.utility.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfiguration(
    @SerializedName("config")
    var config: Config = Config(),
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("updateInfo")
    var updateInfo: UpdateInfo = UpdateInfo(),
    @SerializedName("v2s_alert_distributor")
    var v2sAlertDistributor: V2sAlert = V2sAlert(),
    @SerializedName("v2s_alert_master")
    var v2sAlertMaster: V2sAlert = V2sAlert(),
    @SerializedName("v2s_alert_retailer")
    var v2sAlertRetailer: V2sAlert = V2sAlert()
)
