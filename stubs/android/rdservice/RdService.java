// Stand-in for a fingerprint RD-service app (the Aadhaar registered-device service of a Mantra,
// Morpho, Secugen or Startek scanner) with its scanner attached. The real app and device can't be
// had here. answer(intent) gives the result an RD service sends back for the intents the app starts:
// INFO -> the device is ready (RD_SERVICE_INFO, DEVICE_INFO); CAPTURE -> a PID block whose Resp
// carries errCode 0 (PID_DATA). Tests route the app's started intents to it.
package rdservice;

import android.content.Intent;

public final class RdService {
    public static final String INFO = "in.gov.uidai.rdservice.fp.INFO";
    public static final String CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";

    private RdService() {
    }

    /** The result data the RD service returns for an INFO or CAPTURE intent. */
    public static Intent answer(Intent request) {
        Intent result = new Intent();
        if (INFO.equals(request.getAction())) {
            result.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Stand-in RD service\">"
                    + "<Interface id=\"DEVICEINFO\" path=\"" + INFO + "\"/><Interface id=\"CAPTURE\" path=\"" + CAPTURE + "\"/></RDService>");
            result.putExtra("DEVICE_INFO", DEVICE);
        } else if (CAPTURE.equals(request.getAction())) {
            result.putExtra("PID_DATA", "<?xml version=\"1.0\"?><PidData>"
                    + "<Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\" fType=\"2\" nmPoints=\"36\" qScore=\"74\"/>"
                    + DEVICE.replace("/>", ">") + "<additional_info><Param name=\"srno\" value=\"3456789\"/></additional_info></DeviceInfo>"
                    + "<Skey ci=\"20291231\">c3RhbmQtaW4gc2Vzc2lvbiBrZXk=</Skey><Hmac>c3RhbmQtaW4gaG1hYw==</Hmac>"
                    + "<Data type=\"X\">c3RhbmQtaW4gZW5jcnlwdGVkIFBJRCBibG9jaw==</Data></PidData>");
        }
        return result;
    }

    private static final String DEVICE = "<DeviceInfo dpId=\"STANDIN.DP\" rdsId=\"STANDIN.RDS.001\" rdsVer=\"1.0.0\" "
            + "dc=\"00000000-0000-0000-0000-000000000000\" mi=\"STANDIN100\" mc=\"c3RhbmQtaW4gY2VydA==\"/>";
}
