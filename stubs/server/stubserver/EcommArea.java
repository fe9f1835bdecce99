// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: e-commerce (/Service/app_service_ecomm.asmx/): services, operators, operator
// configuration, order placement (multipart) and the order report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class EcommArea extends Area {
    EcommArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.ECOMM + "GET_Service_List", this::services);
        r.on(StubServer.ECOMM + "GET_Operator_List", this::operators);
        r.on(StubServer.ECOMM + "GET_Operator_Config", this::config);
        r.on(StubServer.ECOMM + "Place_Order_Request", this::order);
        r.on(StubServer.ECOMM + "Order_Report", this::report);
    }

    private List<JsonObject> services() {
        return Http.objs(Http.arr(st.catalog.getAsJsonObject("ecomm"), "services"));
    }

    private List<JsonObject> operators() {
        return Http.objs(Http.arr(st.catalog.getAsJsonObject("ecomm"), "operators"));
    }

    private JsonObject operator(int id) {
        for (JsonObject o : operators()) if (Http.i(o, "Operator_ID") == id) return o;
        return null;
    }

    private String serviceName(int id) {
        for (JsonObject s : services()) if (Http.i(s, "Service_ID") == id) return s(s, "Service_Name");
        return null;
    }

    private JsonElement services(Http.Req r) {
        st.account(r);
        JsonArray data = new JsonArray();
        for (JsonObject s : services()) data.add(obj("Service_ID", Http.i(s, "Service_ID"), "Service_Name", s(s, "Service_Name"), "Status", 1));
        return ok(data.size() + " services", data);
    }

    private JsonElement operators(Http.Req r) {
        st.account(r);
        JsonArray data = new JsonArray();
        for (JsonObject o : operators()) {
            data.add(obj("Operator_ID", Http.i(o, "Operator_ID"), "Operator_Name", s(o, "Operator_Name"),
                    "Service_ID", Http.i(o, "Service_ID"), "Status", Http.i(o, "Status")));
        }
        return ok(data.size() + " operators", data);
    }

    private JsonElement config(Http.Req r) {
        st.account(r);
        Integer id = Http.integer(r.p("Operator_ID"));
        JsonObject o = id == null ? null : operator(id);
        if (o == null) throw fail("Operator " + r.t("Operator_ID") + " not found");
        JsonObject c = o.getAsJsonObject("config");
        List<String> images = new ArrayList<>();
        for (JsonElement e : Http.arr(c, "images")) images.add(r.url(e.getAsString()));
        JsonArray files = new JsonArray();
        for (JsonElement e : Http.arr(c, "files")) files.add(obj("KeyName", e.getAsString()));
        JsonArray params = Http.arr(c, "parameters");
        JsonObject data = obj("Id", Http.i(o, "Operator_ID"), "OperatorId", Http.i(o, "Operator_ID"), "OperatorName", s(o, "Operator_Name"),
                "ServiceId", Http.i(o, "Service_ID"), "Status", Http.i(o, "Status"), "ImagesPath", String.join("#", images),
                "OPDescription", s(c, "OPDescription"), "OperatorAmountType", Http.i(c, "OperatorAmountType"),
                "FixedAmount", Http.i(c, "FixedAmount"), "ParameterJSON", params.toString(), "FilesJSON", files.toString(),
                "EmailNotification", Http.i(c, "EmailNotification"), "MobileNotification", Http.i(c, "MobileNotification"),
                "NoofFiles", files.size(), "NoofInput", params.size(), "IsGalleryAvailable", 1,
                "B2BComission", 0, "B2BComissionDFigure", 0.0, "B2BComissionMDFigure", 0.0, "B2BComissionType", 0,
                "RetailerComission", 0, "RetailerComissionFigure", 0.0, "RetailerComissionType", 0,
                "CreatedOn", "", "FilePath", "", "Remarks", "", "TransactionId", "");
        return ok("Operator configuration", data);
    }

    private JsonElement order(Http.Req r) {
        Store.User u = st.account(r);
        JsonElement fe = Http.parseJson(r.p("formobj"));
        if (fe == null || !fe.isJsonObject()) throw fail("The order form (formobj) is missing or not JSON");
        JsonObject form = fe.getAsJsonObject();
        JsonObject o = operator(Http.i(form, "OperatorId"));
        if (o == null) throw fail("Please select a valid operator");
        if (Http.i(o, "Service_ID") != Http.i(form, "ServiceId")) throw fail("The operator does not belong to the selected service");
        if (Http.i(o, "Status") != 1) throw fail(s(o, "Operator_Name") + " is not available at the moment");
        JsonObject c = o.getAsJsonObject("config");
        int amount = Http.i(form, "Amount");
        if (Http.i(c, "OperatorAmountType") == 2 && amount != Http.i(c, "FixedAmount")) {
            throw fail("The amount for " + s(o, "Operator_Name") + " is INR " + Http.i(c, "FixedAmount"));
        }
        if (amount <= 0) throw fail("Please enter amount");
        Integer qty = Http.integer(s(form, "product_quantity"));
        if (qty == null || qty < 1 || qty > 1000) throw fail("Please select a quantity from 1 to 1000");
        Map<String, String> values = new HashMap<>();
        JsonElement je = Http.parseJson(s(form, "JSONData"));
        if (je != null && je.isJsonArray()) {
            for (JsonObject kv : Http.objs(je.getAsJsonArray())) values.put(s(kv, "KeyName").trim(), s(kv, "KeyValue").trim());
        }
        for (JsonObject p : Http.objs(Http.arr(c, "parameters"))) {
            String name = s(p, "KeyName");
            String v = values.getOrDefault(name, "");
            if (v.isEmpty()) {
                if ("true".equals(s(p, "InputValueRquired"))) throw fail("Please enter " + name);
                continue;
            }
            if ("2".equals(s(p, "InputValueType")) && !v.matches("\\d+")) throw fail(name + " must be a number");
            int max = Http.i(p, "InputLength");
            if (max > 0 && v.length() > max) throw fail(name + " can have at most " + max + " characters");
        }
        String email = s(form, "Email").trim(), mobile = s(form, "Mobile").trim();
        if (Http.i(c, "EmailNotification") == 1 && !EMAIL.matcher(email).matches()) throw fail("Please enter valid email address");
        if (Http.i(c, "MobileNotification") == 1 && !MOBILE.matcher(mobile).matches()) throw fail("Please enter valid mobile number");
        JsonArray files = new JsonArray();
        for (JsonElement k : Http.arr(c, "files")) {
            Http.FilePart f = r.files.get(k.getAsString());
            if (f == null || f.size == 0) throw fail("Please attach " + k.getAsString());
            files.add(obj("field", f.field, "filename", f.filename, "size", f.size));
        }
        int total = amount * qty;
        if (total > u.Balance) throw fail("Insufficient balance: your balance is INR " + Http.money(u.Balance));
        long id = st.nextId("ecomm_orders", "Id", 9001);
        String service = serviceName(Http.i(o, "Service_ID"));
        st.post(u, total, 0, "E-commerce order " + id + ": " + s(o, "Operator_Name") + " x" + qty);
        st.rec("ecomm_orders").add(obj("Id", id, "ServiceId", Http.i(o, "Service_ID"), "ServiceName", service,
                "OperatorId", Http.i(o, "Operator_ID"), "OperatorName", s(o, "Operator_Name"), "MemberId", u.MemberID,
                "Rate", amount, "Qty", qty, "OperatorAmount", total, "operatorAmountType", Http.i(c, "OperatorAmountType"),
                "RetailerDebitAmount", (double) total, "CreatedOn", Store.now(), "Status", 1, "Status1", 1,
                "_member", u.MemberID, "_inputs", je == null ? new JsonArray() : je, "_email", email, "_mobile", mobile, "_files", files));
        return ok("Order " + id + " placed for " + s(o, "Operator_Name") + ": INR " + total + " debited");
    }

    private JsonElement report(Http.Req r) {
        Store.User u = st.account(r);
        String orderId = r.t("Order_ID");
        int service = Http.integer(r.p("Service_ID")) == null ? 0 : Http.integer(r.p("Service_ID"));
        int op = Http.integer(r.p("Operator_ID")) == null ? 0 : Http.integer(r.p("Operator_ID"));
        Integer status = r.t("Status").isEmpty() ? Integer.valueOf(0) : Http.integer(r.p("Status"));
        if (status == null || status < 0 || status > 4) throw fail("Invalid status filter");
        LocalDate from = Store.day(r.p("From_Date"), "from date");
        LocalDate to = Store.day(r.p("To_Date"), "to date");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.mine("ecomm_orders", u, "CreatedOn")) {
            if (!orderId.isEmpty() && !s(o, "Id").equals(orderId)) continue;
            if (service != 0 && Http.i(o, "ServiceId") != service) continue;
            if (op != 0 && Http.i(o, "OperatorId") != op) continue;
            if (status != 0 && Http.i(o, "Status") != status) continue;
            if (!Store.inRange(s(o, "CreatedOn"), from, to)) continue;
            l.add(o);
        }
        return ok(l.size() + " orders", Http.pubAll(l));
    }
}
