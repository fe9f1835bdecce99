/*
 * Runs a fingerprint capture through an external RD service app in two rounds of
 * startActivityForResult and turns the reply into a CaptureResponse. getDeviceInfo saves the PID
 * options XML and the callback, then sends the INFO action. onActivityResult checks that reply,
 * and when the device reports ready, captureRequest sends the CAPTURE action with the saved
 * options. The capture reply's PID_DATA XML is parsed into pidData, and prepareJsonDataForRequest
 * copies its fields into a CaptureResponse for the saved callback. Failures it detects are
 * reported with showDialog instead of the callback.
 */
package com.elmelin.utility.aeps

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.aeps.models.CaptureResponse
import com.elmelin.utility.aeps.models.PidData
import com.google.gson.Gson
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

/**
 * Subclasses set the three selected* fields before calling getDeviceInfo, so the info and capture
 * replies arrive under request codes that onActivityResult handles.
 */
open class BaseAepsActivity : BaseActivity() {
    /**
     * A new Persister is assigned on every capture reply before parsing.
     */
    private var serializer: Serializer? = null
    /**
     * Set only by getDeviceInfo. If a capture reply is mapped before any getDeviceInfo call,
     * reading it throws, and the outer catch in onActivityResult shows that error instead.
     */
    private lateinit var captureResponse: (CaptureResponse) -> Unit
    /**
     * Holds the last parsed capture reply. It is read by the mapping step and by the error text in
     * onActivityResult's outer catch.
     */
    private var pidData: PidData? = null
    /**
     * Options are - PackageName.MANTRA.value, PackageName.MORPHO.value, PackageName.SECUGEN.value, etc. Default is PackageName.MANTRA.value.
     */
    var selectedPackageName: String = PackageName.MANTRA.value

    /**
     * Options are - InfoRequest.MANTRA.value, InfoRequest.MORPHO.value. Default is InfoRequest.MANTRA.value.
     */
    var selectedRequestCodeForInfo: Int = InfoRequest.MANTRA.value

    /**
     * Options are - CaptureRequest.MANTRA.value, CaptureRequest.MORPHO.value. Default is CaptureRequest.MANTRA.value.
     */
    var selectedRequestCodeForCapture: Int = CaptureRequest.MANTRA.value

    /**
     * Written by getDeviceInfo and sent unchanged as the PID_OPTIONS extra by captureRequest.
     */
    private var captureRequestXML: String = CaptureRequestXML.OTHER.value
    /**
     * Extra keys: PID_OPTIONS goes out with the capture intent, and PID_DATA is read back from its
     * reply.
     */
    private val PID_DATA = "PID_DATA"
    private val PID_OPTIONS = "PID_OPTIONS"

    // Builds a CaptureResponse from the parsed PID data and hands it to the caller.
    private fun prepareJsonDataForRequest() {
        if (pidData == null) {
            showDialog(this, "kuchh to gadbad hai")
            return
        }

        // Stays empty when no add_info param is named srno.
        var sysId = ""

        val uid = CaptureResponse()
        uid.errCode = pidData?._Resp?.errCode
        uid.errInfo = pidData?._Resp?.errInfo
        uid.fCount = pidData?._Resp?.fCount
        uid.fType = pidData?._Resp?.fType
        uid.nmPoints = pidData?._Resp?.nmPoints
        uid.qScore = pidData?._Resp?.qScore
        // A null or empty count becomes 0 and "1" becomes 1. Non-numeric text makes toInt throw,
        // which reaches the outer catch in onActivityResult.
        uid.iCount =
            if (pidData?._Resp?.iCount == null || pidData?._Resp?.iCount == "") 0 else pidData?._Resp?.iCount?.toInt() ?: 0
        uid.iType = pidData?._Resp?.iType
        uid.pCount =
            if (pidData?._Resp?.pCount == null || pidData?._Resp?.pCount == "") 0 else pidData?._Resp?.pCount?.toInt() ?: 0
        uid.pType = pidData?._Resp?.pType

        uid.dpID = pidData?._DeviceInfo?.dpId
        uid.rdsID = pidData?._DeviceInfo?.rdsId
        uid.rdsVer = pidData?._DeviceInfo?.rdsVer
        uid.dc = pidData?._DeviceInfo?.dc
        uid.mi = pidData?._DeviceInfo?.mi
        uid.mc = pidData?._DeviceInfo?.mc
        // Names are matched ignoring case. If several params are named srno, the last one wins.
        val paramsSize: Int = pidData?._DeviceInfo?.add_info?.params?.size ?: 0
        if (paramsSize > 0)
            pidData?._DeviceInfo?.add_info?.params?.forEach { param ->
                if (param.name.equals("srno", true)) {
                    sysId = param.value
                }
            }
        uid.sysid = sysId
        uid.ci = pidData?._Skey?.ci
        uid.sessionKey = pidData?._Skey?.value
        uid.hmac = pidData?._Hmac
        uid.pidDatatype = pidData?._Data?.type
        uid.piddata = pidData?._Data?.value

        Gson().toJson(uid)

        // The callback is reached only on the success branch of the capture reply.
        captureResponse.invoke(uid)


    }

    /**
     * Public, but called here from the two info branches. The intent names no package, so Android
     * resolves it by action alone. selectedPackageName does not steer it.
     */
    fun captureRequest() {
        val intent = Intent()
        intent.action = DeviceAction.CAPTURE.value
        intent.putExtra(PID_OPTIONS, captureRequestXML)
        startActivityForResult(intent, selectedRequestCodeForCapture)
    }

    // Stores the capture options and asks the RD service for its device info first.
    fun getDeviceInfo(captureXML: String = CaptureRequestXML.OTHER.value, response: (CaptureResponse) -> Unit) {
        // The XML is stored now because the capture intent is sent later, from onActivityResult,
        // after the info reply.
        captureRequestXML = captureXML
        val intent = Intent()
        intent.action = DeviceAction.INFO.value
        startActivityForResult(intent, selectedRequestCodeForInfo)
        // Assigned after the intent is sent. The result comes back through a later
        // onActivityResult call, so the callback is already set when it is used.
        captureResponse = response
    }

    // this method will check if that particular finger scanner app is installed or not.
    fun isRdServiceInstalled(): Boolean {
        var rdServicePresent = false
        // getLaunchIntentForPackage returns null when the package has no launcher activity, so
        // such an app counts as absent.
        val launchIntent = packageManager.getLaunchIntentForPackage(selectedPackageName)
        if (launchIntent != null) {
            val activities =
                packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
            rdServicePresent = activities.isNotEmpty()
        }
        // When absent, the store page for the selected package is opened and the caller gets
        // false.
        if (!rdServicePresent) {
            val troubleAuth = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$selectedPackageName")
            )
            startActivity(troubleAuth)
            return false

        }
        return true
    }

    /**
     * Only isRdServiceInstalled reads these, through selectedPackageName.
     */
    enum class PackageName(val value: String) {
        MANTRA("com.mantra.rdservice"),
        MORPHO("com.scl.rdservice"),
        SECUGEN("com.secugen.rdservice"),
        STARTEK("com.acpl.registersdk");
    }

    /**
     * RD_SERVICE's value is the extra key both info branches read.
     */
    enum class InfoType(val value: String) {
        DEVICE("DEVICE_INFO"),
        RD_SERVICE("RD_SERVICE_INFO");
    }

    /**
     * INFO goes out from getDeviceInfo and CAPTURE from captureRequest.
     */
    enum class DeviceAction(val value: String) {
        INFO("in.gov.uidai.rdservice.fp.INFO"),
        CAPTURE("in.gov.uidai.rdservice.fp.CAPTURE");
    }

    /**
     * The info codes 0 and 1 and the capture codes 2 and 3 are all distinct, so one when in
     * onActivityResult can tell the four replies apart.
     */
    enum class InfoRequest(val value: Int) {
        MANTRA(0),
        MORPHO(1);
    }

    enum class CaptureRequest(val value: Int) {
        MANTRA(2),
        MORPHO(3);
    }

    /**
     * OTHER is the default for both getDeviceInfo and the stored field. Each value is sent
     * verbatim as PID_OPTIONS.
     */
    enum class CaptureRequestXML(val value: String) {
        OTHER("<PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" posh=\"UNKNOWN\"  /></PidOptions>"),
        EKYC("<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"1\" iCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"15000\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /></PidOptions>"),
        EKYC1("<?xml version=\"1.0\"?><PidOptions ver=\"1.0\"><Opts env=\"P\" fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"\" pCount=\"0\" pType=\"\" format=\"0\" pidVer=\"2.0\" timeout=\"200\" wadh=\"E0jzJ/P8UopUHAieZn8CKqS4WPMi5ZSYXgfnlfkWjrc=\" posh=\"UNKNOWN\" /><Demo></Demo><CustOpts><Param name=\"\" value=\"\" /></CustOpts></PidOptions>");
    }

    // Handling response onActivity result depends on which intent is fired.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any exception thrown in the branches, including from the mapping step or the callback,
        // lands in the catch below.
        try {
            when (requestCode) {
                InfoRequest.MORPHO.value -> {

                    // This branch reads an extra named RDService for the NOTREADY check, then
                    // reads RD_SERVICE_INFO before capturing.
                    val rdServicePID = data?.getStringExtra("RDService")

                    if (rdServicePID != null && rdServicePID.contains("NOTREADY")) {
                        showDialog(
                            this,
                            "YOUR DEVICE IS NOT CONNECTED.or Other error Display"
                        )
                    } else {
                        val rdServiceInfo = data?.getStringExtra(InfoType.RD_SERVICE.value)

                        if (rdServiceInfo == "" || rdServiceInfo == null || rdServiceInfo.isEmpty()) {
                            showDialog(
                                this,
                                "Something went wrong. Please connect the scanning device and try again"
                            )
                            return
                        } else {
                            captureRequest()
                        }

                    }

                }

                InfoRequest.MANTRA.value -> {
                    val dnc = data?.getStringExtra("DNC")
                    val dnr = data?.getStringExtra("DNR")

                    // DNC is checked first, so a reply carrying both DNC and DNR shows the
                    // not-connected message.
                    if (dnc != null) {
                        showDialog(
                            this,
                            "Device not connected. Please connect the scanning device and try again"
                        )
                    } else if (dnr != null) {
                        showDialog(
                            this,
                            "Something went wrong. Please connect the scanning device and try again"
                        )
                    } else {
                        // No error flags, so the bundle carries DEVICE_INFO and RD_SERVICE_INFO from the scanning device.
                        val rdServiceInfo = data?.getStringExtra(InfoType.RD_SERVICE.value)
                        // Decide the next step from the RD service status text.
                        if (rdServiceInfo == null || rdServiceInfo.equals("", true) || rdServiceInfo.contains(
                                "NOTREADY"
                            )
                        ) {
                            showDialog(
                                this,
                                "Please check if scanning device is connected properly and try again."
                            )
                            return
                        } else if (rdServiceInfo.contains("READY")) {
                            captureRequest()
                        } else {
                            showDialog(
                                this,
                                "Please check if scanning device is connected properly and try again."
                            )
                        }
                    }

                }
                // Both capture codes share one parser and one decision.
                CaptureRequest.MANTRA.value, CaptureRequest.MORPHO.value -> {
                    val resp = data?.getStringExtra(PID_DATA)

                    try {
                        serializer = Persister()
                        // A parse failure clears pidData, so no earlier capture's data is reused.
                        pidData = serializer?.read(PidData::class.java, resp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        pidData = null
                    }
                    Gson().toJson(pidData)
                    // Example: errCode "0" with errInfo "Success" goes to mapping. The first
                    // branch fails only when errInfo equals "Device not ready" ignoring case, so
                    // the second branch always shows that text. errCode "720", a missing _Resp, or
                    // a null pidData after a parse failure falls to the generic dialog.
                    when {
                        pidData?._Resp != null && pidData?._Resp?.errCode != "720" && (pidData?._Resp?.errInfo == null || pidData?._Resp?.errInfo == "" || !pidData?._Resp?.errInfo.equals(
                                "Device not ready",
                                true
                            )) -> prepareJsonDataForRequest()
                        pidData?._Resp != null && !(pidData?._Resp?.errCode == "720") -> {
                            pidData?._Resp?.errInfo?.let { showDialog(this, it) }
                        }
                        else -> showDialog(
                            this,
                            "Please check if scanning device is connected properly and try again."
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // String concatenation turns a null errInfo into "null". For example, errInfo null
            // with request code 2 and message "x" gives "null2 e : x".
            showDialog(
                this,
                pidData?._Resp?.errInfo + requestCode + " e : " + e.message
            )
        }
    }
}
