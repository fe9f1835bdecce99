// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the BBPS host (/apps-api/bbps.asmx/): billers, bill fetch, bill payment, report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class BbpsArea extends Area {
    BbpsArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.BBPS + "Get_Biilers_Info", this::billers);
        r.on(StubServer.BBPS + "Fetch_Bill", this::fetch);
        r.on(StubServer.BBPS + "Fetch_Pay", Http.Style.BILL, this::pay);
        r.on(StubServer.BBPS + "Get_Report", this::report);
    }

    private List<JsonObject> all() {
        return Http.objs(Http.arr(st.catalog, "billers"));
    }

    private JsonObject biller(String id) {
        for (JsonObject b : all()) if (s(b, "billerId").equalsIgnoreCase(id.trim())) return b;
        return null;
    }

    private JsonElement billers(Http.Req r) {
        st.session(r);
        JsonArray data = new JsonArray();
        for (JsonObject b : all()) {
            data.add(obj("billerCategory", s(b, "billerCategory"), "billerId", s(b, "billerId"), "billerName", s(b, "billerName"),
                    "billerInputParams", Http.arr(b, "billerInputParams")));
        }
        return ok(data.size() + " billers", data);
    }

    /** The input values of Param_JArray: [{key,value}] (InputObject), [{paramName,value}], ["v"] or {"name":"v"}. */
    private static List<String> inputs(String text) {
        List<String> values = new ArrayList<>();
        JsonElement e = Http.parseJson(text);
        if (e == null || e.isJsonNull()) {
            if (!text.trim().isEmpty()) values.add(text.trim());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) values.add(x.getAsString().trim());
                else if (x.isJsonObject()) values.add(s(x.getAsJsonObject(), x.getAsJsonObject().has("value") ? "value" : "Value").trim());
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) values.add(en.getValue().getAsString().trim());
        } else {
            values.add(e.getAsString().trim());
        }
        return values;
    }

    private JsonElement fetch(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject b = biller(r.p("Biller_ID"));
        if (b == null) throw fail("Please select a valid biller");
        List<String> values = inputs(r.p("Param_JArray"));
        List<JsonObject> params = Http.objs(Http.arr(b, "billerInputParams"));
        for (int i = 0; i < params.size(); i++) {
            JsonObject p = params.get(i);
            String v = i < values.size() ? values.get(i) : "";
            String name = s(p, "paramName");
            int min = Http.i(p, "minLength"), max = Http.i(p, "maxLength");
            if (v.isEmpty()) throw fail("Please enter " + name);
            if ("NUMERIC".equalsIgnoreCase(s(p, "dataType")) && !v.matches("\\d+")) throw fail(name + " must be numeric");
            if ((min > 0 && v.length() < min) || (max > 0 && v.length() > max)) {
                throw fail(name + " should be between " + min + "-" + max + " characters");
            }
        }
        String first = values.isEmpty() ? "" : values.get(0);
        JsonObject bill = b.has("consumers") ? b.getAsJsonObject("consumers").getAsJsonObject(first) : null;
        if (bill == null) throw fail("No bill found for " + (params.isEmpty() ? "consumer" : s(params.get(0), "paramName")) + " " + first);
        if (bill.has("_paid_on")) throw fail("No bill is due for " + first + ": the bill was paid on " + s(bill, "_paid_on"));
        String ref = "BF" + st.digits(10);
        JsonObject fetched = obj("biller", s(b, "billerId"), "consumer", first, "_bill", bill, "_member", u.MemberID);
        st.fetchedBills.put(ref, fetched);
        boolean editable = Http.i(bill, "isAmountEditable") == 1;
        return obj("Status", 1, "MSG", "Bill fetched successfully", "billAmount", Http.money(Http.d(bill, "billAmount")),
                "billDate", s(bill, "billDate"), "billNumber", s(bill, "billNumber"), "billPeriod", s(bill, "billPeriod"),
                "Convenience_Fees", Http.money(Http.d(b, "Convenience_Fees")), "customerName", s(bill, "customerName"),
                "dueDate", s(bill, "dueDate"), "editableAmountMessage", editable ? "You may pay any amount from INR 1" : "",
                "first_input", first, "inputParams", obj("CA Number", first), "isAmountEditable", editable ? 1 : 0,
                "odr", s(b, "billerId"), "Postdata_1", ref, "Postdata_2", s(bill, "billNumber"),
                "amountOptions", Http.arr(bill, "amountOptions"));
    }

    private JsonElement pay(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject f = st.fetchedBills.get(r.t("Postdata_1"));
        if (f == null || !s(f, "_member").equals(u.MemberID)) throw fail("Please fetch the bill again before paying");
        if (!r.t("odr").isEmpty() && !r.t("odr").equalsIgnoreCase(s(f, "biller"))) throw fail("The bill does not belong to this biller");
        if (!r.t("first_input").isEmpty() && !r.t("first_input").equals(s(f, "consumer"))) throw fail("The bill does not belong to this consumer");
        JsonObject bill = f.getAsJsonObject("_bill");
        JsonObject b = biller(s(f, "biller"));
        if (bill.has("_paid_on")) throw fail("This bill has already been paid");
        Double amount = Http.amount(r.p("final_amount"));
        if (amount == null) throw fail("Please enter a valid amount");
        if (Http.i(bill, "isAmountEditable") != 1) {
            boolean allowed = amount == Http.round2(Http.d(bill, "billAmount"));
            for (JsonObject o : Http.objs(Http.arr(bill, "amountOptions"))) allowed |= amount == Http.round2(Http.d(o, "amountValue"));
            if (!allowed) throw fail("The amount must be the bill amount or one of the offered amounts");
        }
        double fee = Http.d(b, "Convenience_Fees");
        double total = Http.round2(amount + fee);
        if (total > u.Balance) throw fail("Insufficient balance: your balance is INR " + Http.money(u.Balance));
        long id = st.nextId("bbps_payments", "OrderID", 7001);
        String txn = "BB" + st.digits(10);
        String when = Store.now();
        st.post(u, total, 0, "Bill payment " + s(b, "billerName") + " " + s(f, "consumer") + " (Order " + id + ")");
        st.rec("bbps_payments").add(obj("OrderID", id, "TransactionID", txn, "Bill_Amount", amount, "Consumer_Number", s(f, "consumer"),
                "Date", when, "Operator", s(b, "billerName"), "Status", "Success", "R_Debit", total, "_member", u.MemberID,
                "_amount_option", r.t("amount_options")));
        bill.addProperty("_paid_on", when);
        st.fetchedBills.remove(r.t("Postdata_1"));
        return obj("Status", 1, "Result", "Bill of INR " + Http.money(amount) + " paid successfully", "MSG", "Success",
                "Consumer_Number", s(f, "consumer"), "Transaction_ID", txn, "Biller_ID", s(b, "billerId"), "Biller_Name", s(b, "billerName"),
                "Customer_Number", u.Mobile, "Bill_Period", s(bill, "billPeriod"), "Due_Date", s(bill, "dueDate"),
                "Customer_Convenience_Fees", Http.money(fee), "Transaction_Date_and_Time", when, "Payment_Mode", "Wallet",
                "Transaction_Status", "Success");
    }

    private JsonElement report(Http.Req r) {
        Store.User u = st.account(r);
        String status = r.t("Status");
        String consumer = r.t("Consumer_Number");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.mine("bbps_payments", u, "Date")) {
            boolean s1 = status.isEmpty() || status.equalsIgnoreCase("All") || s(p, "Status").equalsIgnoreCase(status);
            boolean s2 = consumer.isEmpty() || s(p, "Consumer_Number").equalsIgnoreCase(consumer);
            if (s1 && s2) l.add(p);
        }
        return ok(l.size() + " payments", Http.pubAll(l));
    }
}
