// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: start-up and domain, login with device OTP, app validity, forgotten and changed
// passwords, self-registration, states, and the dashboard (configuration, banners, balance, DMT).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class AccountArea extends Area {
    private static final Map<String, String> ROLES = Map.of("retailer", "3", "distributor", "2", "masterdistributor", "1");

    AccountArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on("/Service/App_Start.asmx/Process", Http.Style.DOMAIN, this::process);
        r.on(StubServer.S + "APP_Validity", q -> {
            st.session(q);
            return ok("Session is valid");
        });
        r.on(StubServer.S + "Login_APP", this::login);
        r.on(StubServer.S + "Forget_Password", Http.Style.REG, this::forgetPassword);
        r.on(StubServer.S + "Register_Retailer_Self", Http.Style.REG, this::register);
        r.on(StubServer.S + "Get_State", q -> ok("States", st.states()));
        r.on(StubServer.S + "ChangePassword", this::changePassword);
        r.on(StubServer.S + "App_Configuration", this::configuration);
        r.on(StubServer.S + "Getbanners_Detail", this::banners);
        r.on(StubServer.S + "Balance", this::balance);
        r.on(StubServer.S + "Invoke_IMPS_Gateway_1", q -> dmt(q, 1));
        r.on(StubServer.S + "Invoke_IMPS_Gateway_2", q -> dmt(q, 2));
    }

    static boolean gateway(Store.Company c, int n) {
        for (JsonElement e : c.dmt) if (e.getAsInt() == n) return true;
        return false;
    }

    private JsonElement process(Http.Req r) {
        String d = r.t("domain").toLowerCase(Locale.ROOT).replaceFirst("^https?://", "").replaceFirst("^www\\.", "").replaceAll("/+$", "");
        Store.Company c = d.isEmpty() ? st.defaultCompany() : st.companyByDomain(d);
        if (c == null) throw fail("The domain '" + r.t("domain") + "' is not registered with us");
        return obj("Status", 1, "MSG", "Domain validated", "Validated_Domain", c.domain, "CompanyName", c.CompanyName,
                "Email", c.Email, "Mobile", c.Mobile, "logo1", r.url(c.logo1), "logo2", r.url(c.logo2),
                "BodyColor", c.BodyColor, "TEXTColor", c.TEXTColor, "Screen_BGColor", c.Screen_BGColor,
                "Body_TEXTColor", c.Body_TEXTColor, "Copyright", c.Copyright);
    }

    private JsonObject loginReply(int status, String msg, boolean verified, Store.User u, String token) {
        boolean full = u != null && verified;
        Store.Company c = u == null ? null : st.company(u);
        return obj("Status", status, "MSG", msg, "IsVerified", verified, "ac", token,
                "Name", full ? u.Name : "", "MemberID", full ? u.MemberID : "", "Mobile", full ? u.Mobile : "",
                "CompanyNews", full ? c.news : "", "Balance", full ? Http.money(u.Balance) : "",
                "SupportNo", c == null ? "" : c.Mobile);
    }

    /**
     * Login_APP. A device is known when the user's trusted_devices holds "*" or the info sent; any
     * other login gets IsVerified false and a new OTP. The follow-up (Verification=1, info=OTP)
     * verifies it and remembers the device info of the first step. Every login issues a new token.
     */
    private JsonElement login(Http.Req r) {
        Store.User u = st.byLogin(r.p("username"));
        if (u == null || !u.Password.equals(r.p("password"))) return loginReply(0, "Invalid user id or password", false, null, "");
        String role = ROLES.get(r.t("role").replace(" ", "").toLowerCase(Locale.ROOT));
        if (role == null) return loginReply(0, "Please select your role", false, null, "");
        if (!role.equals(u.Role)) return loginReply(0, "This user id is not registered as " + r.t("role"), false, null, "");
        if (!u.active()) return loginReply(0, "Your account is deactivated. Please contact your distributor.", false, null, "");
        String info = r.t("info");
        if ("1".equals(r.t("Verification"))) {
            if (u.otp.isEmpty()) return loginReply(0, "No OTP is pending. Please log in again.", false, null, "");
            if (!u.otp.equals(info)) return loginReply(0, "Invalid OTP", false, null, "");
            if (!u.otpDevice.isEmpty() && !u.trusted_devices.contains(u.otpDevice)) u.trusted_devices.add(u.otpDevice);
            u.otp = "";
            u.otpDevice = "";
        } else if (!u.trusted_devices.contains("*") && (info.isEmpty() || !u.trusted_devices.contains(info))) {
            u.otp = st.otp();
            u.otpDevice = info;
            st.log("OTP for " + u.UserId + ": " + u.otp);
            return loginReply(1, "This device is not verified. Enter the OTP sent to " + Store.mask(u.Mobile), false, u, "");
        }
        u.token = st.newToken();
        return loginReply(1, "Login successful", true, u, u.token);
    }

    private JsonElement forgetPassword(Http.Req r) {
        String m = r.t("Mobile");
        if (!MOBILE.matcher(m).matches()) throw fail("Please enter a valid mobile number");
        Store.User u = st.byMobile(m);
        if (u == null) throw fail("The mobile number " + m + " is not registered with us");
        st.log("Password for " + u.UserId + " sent to " + u.Mobile + ": " + u.Password);
        return obj("Status", "1", "MSG", "Your password has been sent to your registered mobile number " + Store.mask(m), "OTP_Phrase", "");
    }

    /**
     * Register_Retailer_Self in two rounds. Round 1 (empty OTP_Phrase) keeps an OTP for the mobile
     * and answers a new OTP_Phrase. Round 2 must carry that phrase and the OTP.
     */
    private JsonElement register(Http.Req r) {
        for (String f : new String[]{"F_Name", "L_Name", "Mobile", "Email", "Gender", "Age", "State", "City", "Address"}) {
            need(r, f, "Please fill in " + f.replace('_', ' '));
        }
        String mobile = r.t("Mobile");
        if (!MOBILE.matcher(mobile).matches()) throw fail("Please enter a valid mobile number");
        if (!EMAIL.matcher(r.t("Email")).matches()) throw fail("Please enter a valid e-mail address");
        Integer age = Http.integer(r.t("Age"));
        if (age == null || age < 18 || age > 65) throw fail("Age must be between 18 and 65");
        if (st.byLogin(mobile) != null) throw fail("The mobile number " + mobile + " is already registered");
        String phrase = r.t("OTP_Phrase");
        String[] pending = st.registrations.get(mobile);
        if (!phrase.isEmpty()) {
            if (pending == null || !phrase.equals(pending[0])) throw fail("This OTP request has expired. Please register again.");
            if (!r.t("OTP").equals(pending[1])) throw fail("Invalid OTP. Please try again.");
            st.registrations.remove(mobile);
            return obj("Status", "1", "OTP_Phrase", "", "MSG", create(r, mobile));
        }
        pending = new String[]{"REG" + st.newToken().substring(0, 12).toUpperCase(Locale.ROOT), st.otp()};
        st.registrations.put(mobile, pending);
        st.log("OTP for registration of " + mobile + ": " + pending[1]);
        return obj("Status", "1", "OTP_Phrase", pending[0], "MSG", "Please enter the OTP sent to " + Store.mask(mobile));
    }

    private String create(Http.Req r, String mobile) {
        Store.User u = st.addUser(r, st.defaultCompany(), mobile, st.digits(6), "3");
        st.log("Registered " + u.UserId + " (" + u.MemberID + "), password sent by SMS: " + u.Password);
        return "Registered successfully. Your user id is " + u.UserId + " and your password " + u.Password
                + " has been sent to " + Store.mask(mobile);
    }

    private JsonElement changePassword(Http.Req r) {
        Store.User u = st.session(r);
        if (st.byLogin(r.p("username")) != u) throw Http.out(Store.EXPIRED);
        if (!u.Password.equals(r.p("password"))) throw fail("The current password is incorrect");
        String np = r.p("newpassword");
        if (np.trim().length() < 4) throw fail("The new password must have at least 4 characters");
        if (np.equals(u.Password)) throw fail("The new password must differ from the current one");
        u.Password = np;
        return ok("Password changed successfully");
    }

    private JsonElement configuration(Http.Req r) {
        Store.User u = st.session(r);
        Store.Company c = st.company(u);
        JsonArray items = new JsonArray();
        for (JsonObject ad : Http.objs(Http.arr(c.ads, "items"))) {
            JsonArray roles = Http.arr(ad, "roles");
            if (roles.size() > 0 && !roles.toString().contains("\"" + u.Role + "\"")) continue;
            JsonArray links = new JsonArray();
            for (JsonElement l : Http.arr(ad, "image_links")) links.add(r.url(l.getAsString()));
            String src = s(ad, "src");
            items.add(obj("image_links", links, "isEnabled", 1, "src", "website".equals(s(ad, "src_type")) ? r.url(src) : src,
                    "src_type", s(ad, "src_type"), "title", s(ad, "title")));
        }
        JsonObject config = obj(
                "ad", obj("isEnabled", Http.i(c.ads, "isEnabled"), "items", items),
                "waaps", obj("wAppsURL", r.url("/stub/webapps/" + u.MemberID), "wAppsURLIcon", r.url(s(c.waaps, "icon")),
                        "wAppsURLIconName", s(c.waaps, "name")));
        JsonObject res = obj("Status", 1, "MSG", "Configuration", "config", config, "updateInfo", c.updateInfo);
        res.add("v2s_alert_master", alert(c, "1"));
        res.add("v2s_alert_distributor", alert(c, "2"));
        res.add("v2s_alert_retailer", alert(c, "3"));
        return res;
    }

    private static JsonObject alert(Store.Company c, String role) {
        JsonObject a = c.alerts.has(role) ? c.alerts.getAsJsonObject(role) : new JsonObject();
        return obj("isEnabled", a.has("isEnabled") && a.get("isEnabled").getAsBoolean(), "html", s(a, "html"));
    }

    private JsonElement banners(Http.Req r) {
        Store.User u = st.session(r);
        JsonArray data = new JsonArray();
        for (JsonObject b : Http.objs(st.company(u).banners)) {
            data.add(obj("src", r.url(s(b, "src")), "href", r.url(s(b, "href")), "Type", s(b, "Type"), "title", s(b, "title")));
        }
        return ok("Banners", data);
    }

    private JsonElement balance(Http.Req r) {
        Store.User u = st.account(r);
        return obj("Status", 1, "MSG", "Success", "Balance", Http.money(u.Balance), "CompanyNews", st.company(u).news, "IsAppOUT", false);
    }

    private JsonElement dmt(Http.Req r, int n) {
        Store.User u = st.account(r);
        if (!gateway(st.company(u), n)) throw fail("DMR Gateway " + n + " is not enabled for your account");
        return obj("Status", 1, "MSG", "Opening DMR Gateway " + n, "URL", r.url("/stub/dmt/" + n + "/" + u.MemberID));
    }
}
