// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: AEPS (/api/aeps/1.0/): KYC states, manual KYC, e-KYC OTP, 2FA, banks, transactions
// (balance, withdrawal, mini statement), report and settlement; plus the settlement bank accounts
// on the service base (GET_Retailer_Bank, SET_Retailer_Bank, SET_Retailer_Default_Bank).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class AepsArea extends Area {
    private static final Pattern IFSC = Pattern.compile("[A-Za-z]{4}[A-Za-z0-9]{7}");
    private static final int[][] D = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1}, {6, 5, 9, 8, 7, 1, 0, 4, 3, 2},
            {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4}, {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 7, 8, 6, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1}, {2, 7, 9, 3, 8, 0, 6, 4, 1, 5},
            {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};
    private static final String[] KYC_MSG = {"Please submit your AEPS KYC", "Your AEPS KYC is submitted and under review",
            "Your AEPS KYC is approved", "Your AEPS KYC was rejected"};

    AepsArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        String v = StubServer.AEPS;
        r.on(v + "user_ekyc_info", this::ekycInfo);
        r.on(v + "user_ekyc_side_msg", q -> ok(st.company(st.account(q)).aeps_side_msg));
        r.on(v + "check_kyc", Http.Style.LOWER, this::checkKyc);
        r.on(v + "user_kyc", this::submitKyc);
        r.on(v + "user_ekyc_otp_generate", this::otpGenerate);
        r.on(v + "user_ekyc_otp_validate", this::otpValidate);
        r.on(v + "user_2fa_auth", this::twoFactor);
        r.on(v + "bank", Http.Style.BOOL, this::banks);
        r.on(v, this::transaction);
        r.on(v + "report", this::report);
        r.on(v + "settlement", this::settle);
        r.on(StubServer.S + "GET_Retailer_Bank", q -> ok("Bank accounts", Http.el(st.account(q).banks)));
        r.on(StubServer.S + "SET_Retailer_Bank", this::addBank);
        r.on(StubServer.S + "SET_Retailer_Default_Bank", this::defaultBank);
    }

    static boolean verhoeff(String n) {
        int c = 0;
        for (int i = 0; i < n.length(); i++) c = D[c][P[i % 8][n.charAt(n.length() - 1 - i) - '0']];
        return c == 0;
    }

    /** A customer's account at a bank (by IIN), found by Aadhaar. */
    static JsonObject account(Store st, String aadhaar, String iin) {
        for (JsonObject c : Http.objs(Http.arr(st.catalog.getAsJsonObject("aeps"), "customers"))) {
            if (!s(c, "aadhaar").equals(aadhaar)) continue;
            for (JsonObject a : Http.objs(Http.arr(c, "accounts"))) if (s(a, "iin").equals(iin)) return a;
        }
        return null;
    }

    private JsonObject customer(String aadhaar) {
        for (JsonObject c : Http.objs(Http.arr(st.catalog.getAsJsonObject("aeps"), "customers"))) {
            if (s(c, "aadhaar").equals(aadhaar)) return c;
        }
        return null;
    }

    private JsonObject bank(String iin) {
        for (JsonObject b : Http.objs(Http.arr(st.catalog.getAsJsonObject("aeps"), "banks"))) {
            if (s(b, "iINNo").equals(iin.trim())) return b;
        }
        return null;
    }

    private void needCapture(Http.Req r) {
        JsonElement c = r.json.get("captureResponse");
        if (c == null || !c.isJsonObject()) throw fail("Fingerprint data is missing. Please capture again.");
        String code = s(c.getAsJsonObject(), "errCode");
        if (!code.isEmpty() && !code.equals("0")) throw fail("Fingerprint capture failed: " + s(c.getAsJsonObject(), "errInfo"));
    }

    private JsonElement ekycInfo(Http.Req r) {
        Store.User u = st.account(r);
        return obj("Status", 1, "MSG", KYC_MSG[u.aeps_kyc], "Is_Manual_KYC", u.aeps_kyc == 2 ? 1 : 0, "Is_E_KYC", u.aeps_ekyc,
                "Text_Header", "e-KYC for " + u.Name + ": scan your fingerprint, then enter the OTP sent to your Aadhaar mobile");
    }

    private JsonElement checkKyc(Http.Req r) {
        Store.User u = st.account(r);
        if ("1".equals(r.t("IsRetry")) && u.aeps_kyc == 3) u.aeps_kyc = 0;
        String msg = KYC_MSG[u.aeps_kyc] + (u.aeps_kyc == 3 && !u.aeps_remark.isEmpty() ? ": " + u.aeps_remark : "");
        return obj("status", 1, "IsKYC", u.aeps_kyc, "msg", msg, "retailer", u.Name, "mobile", u.Mobile, "pancard", u.PanNumber,
                "alert", u.aeps_kyc == 3 ? "Tap Retry to submit your KYC again" : u.aeps_kyc == 1 ? "Verification takes up to 24 hours" : "");
    }

    private JsonElement submitKyc(Http.Req r) {
        Store.User u = st.account(r);
        if (u.aeps_kyc != 0) throw fail(KYC_MSG[u.aeps_kyc]);
        if (r.t("full_name").length() < 3) throw fail("Please enter a valid name");
        if (!MOBILE.matcher(r.t("mobile")).matches()) throw fail("Please enter a valid mobile number");
        if (!r.t("pin_code").matches("[1-9]\\d{5}")) throw fail("Please enter a valid PIN code");
        if (r.t("address").length() < 10) throw fail("Please enter a valid address");
        String aadhaar = r.t("aadhaar_no").replace(" ", "");
        if (!aadhaar.matches("[2-9]\\d{11}") || !verhoeff(aadhaar)) throw fail("Please enter a valid Aadhaar number");
        String pan = r.t("pan_no").toUpperCase(Locale.ROOT);
        if (!PAN.matcher(pan).matches()) throw fail("Please enter a valid PAN number");
        try {
            Double.parseDouble(r.t("latitude"));
            Double.parseDouble(r.t("longitude"));
        } catch (NumberFormatException e) {
            throw fail("Location is required: please turn on location");
        }
        JsonArray files = new JsonArray();
        for (String part : new String[]{"aadhaar", "pan"}) {
            Http.FilePart f = r.files.get(part);
            if (f == null || f.size == 0) throw fail("Please attach the " + (part.equals("pan") ? "PAN" : "Aadhaar") + " image");
            files.add(obj("field", f.field, "filename", f.filename, "size", f.size));
        }
        u.aepsKycSubmission = obj("full_name", r.t("full_name"), "mobile", r.t("mobile"), "pin_code", r.t("pin_code"),
                "address", r.t("address"), "aadhaar_no", aadhaar, "pan_no", pan, "gstn", r.t("gstn"), "email", r.t("email"),
                "latitude", r.t("latitude"), "longitude", r.t("longitude"), "files", files, "date", Store.now());
        u.aeps_kyc = 1;
        return ok("Your AEPS KYC has been submitted. It will be verified within 24 hours.");
    }

    private JsonElement otpGenerate(Http.Req r) {
        Store.User u = st.account(r);
        if (u.aeps_kyc != 2) throw fail("Please complete the AEPS manual KYC first");
        if (u.aeps_ekyc == 1) throw fail("Your e-KYC is already completed");
        String device = r.t("device");
        if (!device.equalsIgnoreCase("Morpho") && !device.equalsIgnoreCase("Mantra")) throw fail("Unsupported device " + device);
        needCapture(r);
        String otp = st.otp();
        st.ekycOtps.put(u.UserId, otp);
        st.log("e-KYC OTP for " + u.UserId + ": " + otp);
        return ok("Enter the OTP sent to the mobile number linked with your Aadhaar");
    }

    private JsonElement otpValidate(Http.Req r) {
        Store.User u = st.account(r);
        String pending = st.ekycOtps.get(u.UserId);
        if (pending == null) throw fail("Please generate the OTP first");
        if (!pending.equals(r.t("otp"))) throw fail("Invalid OTP");
        st.ekycOtps.remove(u.UserId);
        u.aeps_ekyc = 1;
        return ok("Your e-KYC is completed. You can now use AEPS.");
    }

    private JsonElement twoFactor(Http.Req r) {
        Store.User u = st.account(r);
        if (u.aeps_ekyc != 1) throw fail("Please complete the e-KYC first");
        needCapture(r);
        u.last2fa = Store.now();
        return ok("Two-factor authentication successful for today");
    }

    private JsonElement banks(Http.Req r) {
        st.session(r);
        JsonArray data = new JsonArray();
        for (JsonObject b : Http.objs(Http.arr(st.catalog.getAsJsonObject("aeps"), "banks"))) {
            data.add(obj("id", Http.i(b, "id"), "bankName", s(b, "bankName"), "iINNo", s(b, "iINNo"), "activeFlag", 1,
                    "details", "", "remarks", "", "timestamp", ""));
        }
        return obj("status", true, "statusCode", 200, "message", data.size() + " banks", "data", data);
    }

    /** POST /api/aeps/1.0/: type 1 balance enquiry, 2 cash withdrawal, 3 mini statement. */
    private JsonElement transaction(Http.Req r) {
        Store.User u = st.account(r);
        if (u.aeps_kyc != 2 || u.aeps_ekyc != 1) throw fail("Please complete the AEPS KYC and e-KYC first");
        Integer type = Http.integer(r.p("type"));
        if (type == null || type < 1 || type > 3) throw fail("Invalid transaction type");
        String aadhaar = r.t("aadhaar").replace(" ", "");
        if (!aadhaar.matches("\\d{12}") || !verhoeff(aadhaar)) throw fail("Please enter a valid Aadhaar number");
        JsonObject bank = bank(r.p("bank"));
        if (bank == null) throw fail("Please select a valid bank");
        String mobile = r.t("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw fail("Please enter a valid customer mobile number");
        needCapture(r);
        if (customer(aadhaar) == null) throw fail("This Aadhaar number is not linked with any bank account");
        JsonObject acc = account(st, aadhaar, s(bank, "iINNo"));
        if (acc == null) throw fail("This Aadhaar number is not linked with " + s(bank, "bankName"));
        String ref = st.digits(12);
        double balance = Http.d(acc, "balance");
        if (type == 1) {
            return obj("Status", 1, "MSG", "Balance enquiry successful", "balance", balance, "ref_no", ref, "arr_data", "", "IsAppOUT", false);
        }
        if (type == 3) {
            List<JsonObject> lines = Http.objs(Http.arr(acc, "statement"));
            JsonArray last = new JsonArray();
            for (int i = lines.size() - 1; i >= 0 && last.size() < 10; i--) last.add(lines.get(i));
            return obj("Status", 1, "MSG", "Mini statement", "balance", balance, "ref_no", ref, "arr_data", last.toString(), "IsAppOUT", false);
        }
        Integer amount = Http.integer(r.p("amount"));
        if (amount == null || amount < 50 || amount > 10000) throw fail("Please enter a valid amount, between 50 to 10000");
        if (amount > balance) throw fail("Insufficient balance in the customer's account");
        balance = Http.round2(balance - amount);
        acc.addProperty("balance", balance);
        if (!acc.has("statement")) acc.add("statement", new JsonArray());
        acc.getAsJsonArray("statement").add(obj("Date", Store.now(), "Narration", "AEPS CASH WDL " + ref, "Amount", Http.money(amount), "Type", "Dr"));
        long id = st.nextId("aeps_txns", "OrderId", 880001);
        st.rec("aeps_txns").add(obj("OrderId", id, "PAN_Card", u.PanNumber, "Aadhaar_no", "XXXXXXXX" + aadhaar.substring(8), "Mobile", mobile,
                "Amount", (double) amount, "R_CR", (double) amount, "Status", "Success", "Ref_No", ref, "Date", Store.now(),
                "Rollback_Date", "", "R_Bank", s(bank, "bankName"), "IsAgent_Settled", 0, "Agent_Settle_Type", 0,
                "Agent_Settle_Date", "", "_member", u.MemberID));
        return obj("Status", 1, "MSG", "Cash withdrawal of INR " + amount + " successful", "balance", balance, "ref_no", ref,
                "arr_data", "", "IsAppOUT", false);
    }

    private JsonElement report(Http.Req r) {
        Store.User u = st.account(r);
        Double amount = r.t("Amount").isEmpty() ? null : Http.amount(r.p("Amount"));
        if (!r.t("Amount").isEmpty() && amount == null) throw fail("Please enter a valid amount");
        LocalDate day = Store.day(r.p("Date"), "date");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : st.mine("aeps_txns", u, "Date")) {
            if (amount != null && Http.d(t, "Amount") != amount) continue;
            if (!Store.inRange(s(t, "Date"), day, day)) continue;
            l.add(t);
        }
        return ok(l.size() + " transactions", Http.pubAll(l));
    }

    private JsonElement settle(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject t = null;
        for (JsonObject x : st.mine("aeps_txns", u, "Date")) if (s(x, "OrderId").equals(r.t("order_id"))) t = x;
        if (t == null) throw fail("Transaction " + r.t("order_id") + " not found");
        if (!"Success".equalsIgnoreCase(s(t, "Status"))) throw fail("Only successful transactions can be settled");
        if (Http.i(t, "IsAgent_Settled") != 0) throw fail("Transaction " + r.t("order_id") + " is already settled");
        double amount = Http.d(t, "R_CR");
        String msg;
        if ("1".equals(r.t("type"))) {
            st.post(u, 0, amount, "AEPS settlement to wallet (Order " + s(t, "OrderId") + ")");
            msg = "INR " + Http.money(amount) + " settled to your wallet";
        } else if ("2".equals(r.t("type"))) {
            JsonObject bank = null;
            for (JsonObject b : u.banks) if (Http.i(b, "Is_AePS_Default") == 1) bank = b;
            if (bank == null) throw fail("Please add a default settlement bank account first");
            String acc = s(bank, "Account_No");
            msg = "INR " + Http.money(amount) + " will be settled to " + s(bank, "Bank_Name") + " A/c XXXX" + acc.substring(Math.max(0, acc.length() - 4));
            t.addProperty("_settled_account", acc);
        } else {
            throw fail("Invalid settlement type");
        }
        t.addProperty("IsAgent_Settled", 1);
        t.addProperty("Agent_Settle_Type", Integer.parseInt(r.t("type")));
        t.addProperty("Agent_Settle_Date", Store.now());
        return ok(msg);
    }

    private JsonElement addBank(Http.Req r) {
        Store.User u = st.account(r);
        String name = need(r, "Bank_Name", "Please enter Bank Name.");
        String acc = need(r, "Account_No", "Please enter account number.");
        if (!acc.matches("\\d{9,18}")) throw fail("Please enter valid account number");
        String ifsc = need(r, "IFSC", "Please enter IFSC code.").toUpperCase(Locale.ROOT);
        if (!IFSC.matcher(ifsc).matches()) throw fail("Please enter valid IFSC code.");
        String holder = r.t("Account_Name");
        if (holder.length() < 4 || !holder.matches("[A-Za-z .]+")) throw fail("Please enter valid name.");
        String type = r.t("Account_Type");
        if (!type.equalsIgnoreCase("Savings") && !type.equalsIgnoreCase("Current")) throw fail("Please select the account type");
        for (JsonObject b : u.banks) if (s(b, "Account_No").equals(acc)) throw fail("The account " + acc + " is already added");
        u.banks.add(obj("Account_Name", holder, "Account_No", acc, "Account_Type", type.equalsIgnoreCase("Savings") ? "Savings" : "Current",
                "Bank_Name", name, "IFSC", ifsc, "Is_AePS_Default", u.banks.isEmpty() ? 1 : 0));
        return ok("Bank account added" + (u.banks.size() == 1 ? " as your default settlement account" : ""));
    }

    private JsonElement defaultBank(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject found = null;
        for (JsonObject b : u.banks) {
            if (s(b, "Account_No").equals(r.t("Account_No")) && (r.t("IFSC").isEmpty() || s(b, "IFSC").equalsIgnoreCase(r.t("IFSC")))) found = b;
        }
        if (found == null) throw fail("Bank account " + r.t("Account_No") + " not found");
        for (JsonObject b : u.banks) b.addProperty("Is_AePS_Default", b == found ? 1 : 0);
        return ok("Default settlement account set to " + s(found, "Bank_Name") + " " + s(found, "Account_No"));
    }
}
