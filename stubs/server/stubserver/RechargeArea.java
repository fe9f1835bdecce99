// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: prepaid / postpaid / DTH operators and plans, DTH customer lookup, Do_Transaction,
// recharge history and search, and complaints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class RechargeArea extends Area {
    private static final Pattern DTH_ID = Pattern.compile("[A-Za-z0-9]{5,20}");

    RechargeArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.S + "GetPrepaidOperators", q -> operators(q, "Prepaid"));
        r.on(StubServer.S + "GetPostpaidOperators", q -> operators(q, "Postpaid"));
        r.on(StubServer.S + "GetDTHOperators", q -> operators(q, "DTH"));
        r.on(StubServer.S + "Number_Plan_Lookup_Prepaid", this::prepaidPlans);
        r.on(StubServer.S + "Number_Plan_Lookup_DTH", this::dthPlans);
        r.on(StubServer.S + "Customer_Lookup_DTH", this::dthCustomer);
        r.on(StubServer.S + "Do_Transaction", this::transaction);
        r.on(StubServer.S + "RechargeHistory", this::history);
        r.on(StubServer.S + "SearchRechargeHistory", this::search);
        r.on(StubServer.S + "PlaceComplaintForRecharge", this::complaint);
    }

    /** Operators of every type: {OpCode, OperatorName, Type, Image_SRC, Margin{role: text}, Status}. */
    static List<JsonObject> allOperators(Store st) {
        return Http.objs(Http.arr(st.catalog, "operators"));
    }

    /** The first operator whose code, then whose name, equals one of the candidates (the app mixes both). */
    static JsonObject operator(Store st, String... candidates) {
        for (String key : new String[]{"OpCode", "OperatorName"}) {
            for (String c : candidates) {
                for (JsonObject op : allOperators(st)) {
                    if (!c.trim().isEmpty() && s(op, key).equalsIgnoreCase(c.trim())) return op;
                }
            }
        }
        return null;
    }

    private JsonElement operators(Http.Req r, String type) {
        st.session(r);
        JsonArray data = new JsonArray();
        for (JsonObject op : allOperators(st)) {
            if (s(op, "Type").equals(type)) {
                data.add(obj("OpCode", s(op, "OpCode"), "OperatorName", s(op, "OperatorName"), "Image_SRC", r.url(s(op, "Image_SRC"))));
            }
        }
        return ok(type + " operators", data);
    }

    private JsonElement prepaidPlans(Http.Req r) {
        st.account(r);
        JsonObject op = operator(st, r.p("Operator"));
        if (op == null) throw fail("Unknown operator '" + r.t("Operator") + "'");
        String zone = need(r, "Zone", "Please select a circle");
        String type = need(r, "Recharge_Type", "Please select a recharge type");
        JsonArray data = new JsonArray();
        for (JsonObject p : Http.objs(Http.arr(st.catalog, "plans"))) {
            boolean circle = s(p, "circle").equals("*") || s(p, "circle").equalsIgnoreCase(zone);
            if (s(p, "operator").equals(s(op, "OpCode")) && circle && s(p, "type").equalsIgnoreCase(type)) {
                data.add(obj("Amount", s(p, "Amount"), "Plan Information", s(p, "Plan Information"), "Validity", s(p, "Validity")));
            }
        }
        return ok(data.size() + " plans for " + s(op, "OperatorName") + ", " + zone + ", " + type, data);
    }

    private JsonElement dthPlans(Http.Req r) {
        st.account(r);
        JsonObject op = operator(st, r.p("Operator"));
        if (op == null || !"DTH".equals(s(op, "Type"))) throw fail("Unknown DTH operator '" + r.t("Operator") + "'");
        String pack = need(r, "Recharge_Type", "Please select a pack");
        JsonArray data = new JsonArray();
        for (JsonObject p : Http.objs(Http.arr(st.catalog, "dth_plans"))) {
            if (s(p, "operator").equals(s(op, "OpCode")) && s(p, "pack").equalsIgnoreCase(pack)) {
                data.add(obj("Amount", s(p, "Amount"), "Plan Information", s(p, "Plan Information"), "Plan Name", s(p, "Plan Name")));
            }
        }
        return ok(data.size() + " plans for " + s(op, "OperatorName") + ", " + pack, data);
    }

    /** Customer_Lookup_DTH: the customer with that id at that operator. */
    private JsonElement dthCustomer(Http.Req r) {
        st.account(r);
        JsonObject found = customer(r.t("Operator"), r.t("Customer_ID"));
        if (found == null) throw fail("No customer found with id '" + r.t("Customer_ID") + "' for " + r.t("Operator"));
        JsonObject info = new JsonObject();
        for (String k : new String[]{"customer_name", "customer_balance", "customer_dth_connection_status",
                "customer_monthly_recharge", "customer_next_recharge", "customer_plan_name"}) {
            info.addProperty(k, s(found, k));
        }
        JsonArray data = new JsonArray();
        data.add(info);
        return ok("Customer found", data);
    }

    private JsonObject customer(String operator, String id) {
        JsonObject op = operator(st, operator);
        if (op == null) return null;
        for (JsonObject c : Http.objs(Http.arr(st.catalog, "dth_customers"))) {
            if (s(c, "operator").equals(s(op, "OpCode")) && s(c, "Customer_ID").equalsIgnoreCase(id)) return c;
        }
        return null;
    }

    private JsonElement transaction(Http.Req r) {
        Store.User u = st.account(r);
        // OpType carries the operator's code (Provider only its shown name), so a name there finds none.
        JsonObject op = null;
        for (JsonObject o : allOperators(st)) if (s(o, "OpCode").equals(r.t("OpType"))) op = o;
        if (op == null) throw fail("Please select a valid operator");
        if (!"Active".equalsIgnoreCase(s(op, "Status"))) throw fail(s(op, "OperatorName") + " is down at the moment. Please try later.");
        String type = s(op, "Type");
        String number = r.t("MobileNumber");
        if ("DTH".equals(type) ? !DTH_ID.matcher(number).matches() : !MOBILE.matcher(number).matches()) {
            throw fail("DTH".equals(type) ? "Please enter a valid DTH number" : "Please enter a valid mobile number");
        }
        Double amount = Http.amount(r.p("Amount"));
        if (amount == null) throw fail("Please enter a valid amount");
        if (amount < 10) throw fail("The minimum recharge amount is INR 10");
        if (amount > u.Balance) throw fail("Insufficient balance: your balance is INR " + Http.money(u.Balance));
        long id = st.nextId("recharge_orders", "OrderID", 1001);
        String txn = "OP" + st.digits(10);
        st.post(u, amount, 0, type + " recharge " + s(op, "OperatorName") + " " + number + " (Order " + id + ")");
        st.rec("recharge_orders").add(obj("OrderID", id, "MobileNo", number, "Provider", s(op, "OperatorName"), "Type", type,
                "Via", "App", "Status", "Success", "TransID", txn, "Date", Store.now(), "Rollback_Date", null,
                "Amount", amount, "_member", u.MemberID));
        return ok("Recharge of INR " + Http.money(amount) + " for " + number + " on " + s(op, "OperatorName")
                + " is successful. Order ID " + id + ", operator ref " + txn);
    }

    private JsonElement history(Http.Req r) {
        Store.User u = st.account(r);
        String status = r.t("Status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.mine("recharge_orders", u, "Date")) {
            if (status.isEmpty() || s(o, "Status").equalsIgnoreCase(status)) l.add(o);
        }
        return ok(l.size() + " orders", Http.pubAll(l));
    }

    private JsonElement search(Http.Req r) {
        Store.User u = st.account(r);
        String q = need(r, "OrderID_MobileNumber", "Enter Mobile Number or Order Id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.mine("recharge_orders", u, "Date")) {
            if (s(o, "MobileNo").equals(q) || s(o, "OrderID").equals(q)) l.add(o);
        }
        return ok(l.size() + " orders", Http.pubAll(l));
    }

    private JsonElement complaint(Http.Req r) {
        Store.User u = st.account(r);
        String id = need(r, "OrderID", "Order id is missing");
        JsonObject order = null;
        for (JsonObject o : st.mine("recharge_orders", u, "Date")) if (s(o, "OrderID").equals(id)) order = o;
        if (order == null) throw fail("Order " + id + " not found");
        if (!"Success".equalsIgnoreCase(s(order, "Status"))) {
            throw fail("A complaint can be raised only for a successful recharge; order " + id + " is " + s(order, "Status"));
        }
        for (JsonObject c : st.rec("complaints")) {
            if (s(c, "OrderID").equals(id)) throw fail("A complaint (" + s(c, "ComplaintID") + ") is already registered for order " + id);
        }
        String cid = "C" + st.nextId("complaints", "ComplaintID", 5001);
        st.rec("complaints").add(obj("ComplaintID", cid, "OrderID", id, "Date", Store.now(), "Status", "Open", "_member", u.MemberID));
        return ok("Complaint " + cid + " registered for order " + id + ". We will resolve it within 48 hours.");
    }
}
