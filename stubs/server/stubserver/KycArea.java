// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the company KYC (/other/kyc/android_api/): the per-user KYC configuration and form,
// and the multipart form submission.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.s;

final class KycArea extends Area {
    private static final String[] STATUS_TEXT = {"Not Submitted", "Submitted - Under Review", "Rejected", "Approved"};
    private static final String[] HEADER = {"Please submit your KYC documents to continue using all services.",
            "Your KYC has been submitted and is under review.", "Your KYC was rejected. Please re-submit it.",
            "Your KYC is approved."};

    KycArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.KYC + "kyc_config.aspx", Http.Style.LOWER, q -> config(st.account(q), "KYC configuration"));
        r.on(StubServer.KYC + "kyc_submit.aspx", Http.Style.LOWER, this::submit);
    }

    private JsonArray items(Store.Company c) {
        JsonArray a = new JsonArray();
        for (JsonObject i : Http.objs(Http.arr(c.kyc, "items"))) {
            JsonObject x = i.deepCopy();
            x.addProperty("form_name", s(c.kyc, "form_name"));
            a.add(x);
        }
        return a;
    }

    JsonObject config(Store.User u, String msg) {
        Store.Company c = st.company(u);
        JsonObject k = c.kyc;
        int sv = Math.max(0, Math.min(3, u.kyc_status));
        JsonArray items = items(c);
        JsonObject userKyc = obj("form_content_json", items.toString(), "header_msg", HEADER[sv], "is_error_in_kyc", u.kyc_error,
                "is_kyc_required", sv == 0 || sv == 2 ? 1 : 0, "is_kyc_resubmit", sv == 2 ? 1 : 0,
                "user_kyc_company_remark", u.kyc_remark, "user_kyc_status_text", STATUS_TEXT[sv], "user_kyc_status_val", sv,
                "user_kyc_version", u.kyc_version);
        return obj("status", 1, "msg", msg, "IsAppOUT", false, "is_hold_screen", Http.i(k, "is_hold_screen"),
                "is_form_create", items.size() > 0 ? 1 : 0,
                "kyc_policy", obj("kyc_policy_text", s(k, "policy_text"), "kyc_policy_val", Http.i(k, "policy_val")),
                "kyc_app_data", obj("app_kyc_version", Http.i(k, "app_kyc_version"), "kyc_form_instruction_header_text", s(k, "header"),
                        "kyc_form_instruction_html", s(k, "html")),
                "user_kyc", userKyc);
    }

    /**
     * kyc_submit.aspx: values come from json_string (a FormValue array) or from the per-field parts
     * (each a FormValue JSON named by lbl_name with '_' for spaces); files from File_<name> parts.
     */
    private JsonElement submit(Http.Req r) {
        Store.User u = st.account(r);
        if (u.kyc_status == 1) throw fail("Your KYC is already submitted and under review");
        if (u.kyc_status == 3) throw fail("Your KYC is already approved");
        Map<String, String> values = new HashMap<>();
        JsonElement all = Http.parseJson(r.p("json_string"));
        if (all != null && all.isJsonArray()) {
            for (JsonObject v : Http.objs(all.getAsJsonArray())) values.put(s(v, "lbl_name"), s(v, "lbl_value"));
        }
        JsonObject saved = new JsonObject();
        JsonArray files = new JsonArray();
        for (JsonObject item : Http.objs(items(st.company(u)))) {
            String name = s(item, "lbl_name");
            String key = name.replace(" ", "_");
            String err = s(item, "lbl_error_msg").isEmpty() ? "Please fill in " + name : s(item, "lbl_error_msg");
            boolean required = Http.i(item, "lbl_imp") == 1;
            int type = Http.i(item, "lbl_type");
            if (type == 2) {
                Http.FilePart f = r.files.get("File_" + key);
                if (f == null || f.size == 0) {
                    if (required) throw fail(err);
                    continue;
                }
                String ext = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
                String allowed = s(item, "lbl_allow_file").toLowerCase(Locale.ROOT).replace(" ", "");
                if (!allowed.isEmpty() && !("," + allowed + ",").contains("," + ext + ",")) {
                    throw fail(name + ": only " + allowed + " files are accepted");
                }
                files.add(obj("field", f.field, "filename", f.filename, "size", f.size));
                continue;
            }
            String v = values.containsKey(key) ? values.get(key) : values.getOrDefault(name, "");
            if (v.isEmpty()) {
                JsonElement part = Http.parseJson(r.p(key));
                if (part != null && part.isJsonObject()) v = s(part.getAsJsonObject(), "lbl_value");
            }
            v = v.trim();
            if (v.isEmpty()) {
                if (required) throw fail(err);
                continue;
            }
            int min = Http.i(item, "lbl_min_char"), max = Http.i(item, "lbl_max_char");
            if ((min > 0 && v.length() < min) || (max > 0 && v.length() > max)) throw fail(err);
            if (type == 5 && !v.matches("\\d+")) throw fail(err);
            if (type == 4) {
                String[] options = s(item, "lbl_list_items").split(",");
                boolean ok = false;
                for (int i = 1; i < options.length; i++) ok |= options[i].trim().equals(v);
                if (!ok) throw fail(err);
            }
            String regex = s(item, "lbl_regex");
            try {
                if (!regex.isEmpty() && !v.matches(regex)) throw fail(err);
            } catch (PatternSyntaxException ignored) {
                // a broken regex in the seed does not block the form
            }
            saved.addProperty(name, v);
        }
        u.kycSubmission = obj("values", saved, "files", files, "form_id", r.t("form_id"), "date", Store.now());
        u.kyc_status = 1;
        u.kyc_remark = "";
        return config(u, "Your KYC has been submitted successfully");
    }
}
