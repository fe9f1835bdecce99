package com.elmelin.utility.aeps.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.util.List;

/**
 * The PID_DATA XML an RD service returns after a fingerprint capture, read with simple-xml. Every
 * part is optional and unknown parts are skipped, so a partial answer still parses; a missing part
 * stays null.
 */
@Root(name = "PidData", strict = false)
public class PidData {

    @Element(name = "Resp", required = false)
    public Resp _Resp;
    @Element(name = "DeviceInfo", required = false)
    public DeviceInfo _DeviceInfo;
    @Element(name = "Skey", required = false)
    public Skey _Skey;
    @Element(name = "Hmac", required = false)
    public String _Hmac;
    @Element(name = "Data", required = false)
    public Data _Data;

    /**
     * Capture result: errCode "0" means success, errInfo explains any other code.
     */
    @Root(name = "Resp", strict = false)
    public static class Resp {
        @Attribute(name = "errCode", required = false)
        public String errCode;
        @Attribute(name = "errInfo", required = false)
        public String errInfo;
        @Attribute(name = "fCount", required = false)
        public String fCount;
        @Attribute(name = "fType", required = false)
        public String fType;
        @Attribute(name = "iCount", required = false)
        public String iCount;
        @Attribute(name = "iType", required = false)
        public String iType;
        @Attribute(name = "pCount", required = false)
        public String pCount;
        @Attribute(name = "pType", required = false)
        public String pType;
        @Attribute(name = "nmPoints", required = false)
        public String nmPoints;
        @Attribute(name = "qScore", required = false)
        public String qScore;
    }

    /**
     * The scanner and RD service that made the capture; additional_info carries name/value params
     * such as the serial number "srno".
     */
    @Root(name = "DeviceInfo", strict = false)
    public static class DeviceInfo {
        @Attribute(name = "dpId", required = false)
        public String dpId;
        @Attribute(name = "rdsId", required = false)
        public String rdsId;
        @Attribute(name = "rdsVer", required = false)
        public String rdsVer;
        @Attribute(name = "dc", required = false)
        public String dc;
        @Attribute(name = "mi", required = false)
        public String mi;
        @Attribute(name = "mc", required = false)
        public String mc;
        @Element(name = "additional_info", required = false)
        public AdditionalInfo add_info;
    }

    @Root(name = "additional_info", strict = false)
    public static class AdditionalInfo {
        @ElementList(entry = "Param", inline = true, required = false)
        public List<Param> params;
    }

    @Root(name = "Param", strict = false)
    public static class Param {
        @Attribute(name = "name", required = false)
        public String name;
        @Attribute(name = "value", required = false)
        public String value;
    }

    /**
     * The encrypted session key; ci names the certificate it was encrypted with.
     */
    @Root(name = "Skey", strict = false)
    public static class Skey {
        @Attribute(name = "ci", required = false)
        public String ci;
        @Text(required = false)
        public String value;
    }

    /**
     * The encrypted PID block; type is "X" for XML or "P" for protobuf.
     */
    @Root(name = "Data", strict = false)
    public static class Data {
        @Attribute(name = "type", required = false)
        public String type;
        @Text(required = false)
        public String value;
    }
}
