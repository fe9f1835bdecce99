// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the wallet: margins, ledger, fund requests (banks, place, report), downline transfer,
// and the UPI top-up (/other/ecollection/android_api/) with its stand-in payment gateway.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class WalletArea extends Area {
    private static final List<String> PAY_MODES = List.of("BY CASH IN BANK", "BY SAME BANK FUND TRANSFER",
            "BY OTHER BANK FUND TRANSFER", "BY ATM TRANSFER", "BY DEMAND DRAFT", "BY CHEQUE", "BY IMPS", "BY GCC", "BY OTHER");
    private static final String[] FUND_FIELDS = {"Receipt_ID", "RequestDate", "PaymentDate", "Payer", "Payee", "Bank", "Branch",
            "AC_No", "Amount", "Deposit_Type", "RefNo", "Payer_Remark", "Status", "ActionDate"};

    WalletArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.S + "GET_Margin", this::margin);
        r.on(StubServer.S + "Ledger", this::ledger);
        r.on(StubServer.S + "FUND_REQUEST_Admin_Bank", q -> banks(q, true));
        r.on(StubServer.S + "FUND_REQUEST_Sponser_Bank", q -> banks(q, false));
        r.on(StubServer.S + "FUND_REQUEST_Place", this::placeFundRequest);
        r.on(StubServer.S + "FUND_REQUEST_Report", this::fundReport);
        r.on(StubServer.S + "Downline_Members", this::downline);
        r.on(StubServer.S + "TransferAmountToMember", this::transfer);
        r.on(StubServer.UPI + "config.aspx", Http.Style.LOWER, this::upiConfig);
        r.on(StubServer.UPI + "order_history.aspx", this::upiHistory);
        r.on(StubServer.UPI + "generate_order_id.aspx", Http.Style.LOWER, this::upiOrder);
        r.on(StubServer.UPI + "landing_page.aspx", Http.Style.LOWER, this::upiLanding);
    }

    private JsonElement margin(Http.Req r) {
        Store.User u = st.account(r);
        JsonArray data = new JsonArray();
        for (JsonObject op : RechargeArea.allOperators(st)) {
            JsonObject m = op.has("Margin") ? op.getAsJsonObject("Margin") : new JsonObject();
            data.add(obj("Provider_Name", s(op, "OperatorName"), "Op_Type", s(op, "Type"),
                    "Margin", m.has(u.Role) ? s(m, u.Role) : "0.00", "SMS_Code", s(op, "OpCode"), "Status", s(op, "Status")));
        }
        return ok("Margins for " + u.post(), data);
    }

    private JsonElement ledger(Http.Req r) {
        Store.User u = st.account(r);
        LocalDate from = Store.day(r.p("datefrom"), "from date");
        LocalDate to = Store.day(r.p("dateto"), "to date");
        if (from != null && to != null && from.isAfter(to)) throw fail("The from date is after the to date");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.mine("ledger", u, "Date")) if (Store.inRange(s(e, "Date"), from, to)) l.add(e);
        return ok(l.size() + " entries", Http.pubAll(l));
    }

    /** The banks a fund request can name: the company's (Admin) or the sponsor's. */
    private List<JsonObject> bankList(Store.User u, boolean admin) {
        if (admin) return st.company(u).admin_banks;
        Store.User sponsor = st.byMember(u.Sponsor);
        return sponsor == null ? new ArrayList<>() : sponsor.deposit_banks;
    }

    private JsonElement banks(Http.Req r, boolean admin) {
        Store.User u = st.account(r);
        String id = r.t("Bank_ID");
        JsonArray data = new JsonArray();
        for (JsonObject b : bankList(u, admin)) {
            if (id.isEmpty()) {
                data.add(obj("txt", s(b, "BankName") + " - " + s(b, "AccountNo"), "val", s(b, "id")));
            } else if (s(b, "id").equals(id)) {
                data.add(obj("BankName", s(b, "BankName"), "BranchAddress", s(b, "BranchAddress"), "IFSCCode", s(b, "IFSCCode"),
                        "AccountNo", s(b, "AccountNo"), "AccountName", s(b, "AccountName")));
            }
        }
        if (!id.isEmpty() && data.size() == 0) throw fail("Bank " + id + " not found");
        return ok(id.isEmpty() ? data.size() + " banks" : "Bank details", data);
    }

    private JsonElement placeFundRequest(Http.Req r) {
        Store.User u = st.account(r);
        String payerType = r.t("Payer_Type").replace(" ", "");
        String payer;
        boolean admin = payerType.equalsIgnoreCase("Admin");
        if (admin) {
            payer = "Admin";
        } else {
            Store.User sponsor = st.byMember(u.Sponsor);
            String want = payerType.equalsIgnoreCase("MasterDistributor") ? "1" : payerType.equalsIgnoreCase("Distributor") ? "2" : "";
            if (want.isEmpty()) throw fail("Please select whom to request the funds from");
            if (sponsor == null || !want.equals(sponsor.Role)) throw fail("You have no " + r.t("Payer_Type") + " to request funds from");
            payer = sponsor.Name + " (" + sponsor.MemberID + ")";
        }
        String mode = r.t("Pay_Mode").toUpperCase(Locale.ROOT);
        if (!PAY_MODES.contains(mode)) throw fail("Please select a valid payment mode");
        Double amount = Http.amount(r.p("Amount"));
        if (amount == null) throw fail("Please enter a valid deposit amount");
        String date = need(r, "Payment_Date", "Please select the deposit date");
        if (Store.day(date, "deposit date").isAfter(LocalDate.now())) throw fail("The deposit date cannot be in the future");
        String ref = need(r, "RefNo", "Please enter the reference number");
        for (JsonObject f : st.mine("fund_requests", u, "RequestDate")) {
            if (s(f, "RefNo").equalsIgnoreCase(ref)) throw fail("Reference number " + ref + " was already used in request " + s(f, "Receipt_ID"));
        }
        String bank, branch, account;
        String bankId = r.t("Bank_ID");
        if (!bankId.isEmpty()) {
            JsonObject b = null;
            for (JsonObject x : bankList(u, admin)) if (s(x, "id").equals(bankId)) b = x;
            if (b == null) throw fail("The selected bank was not found");
            bank = s(b, "BankName");
            branch = s(b, "BranchAddress");
            account = s(b, "AccountNo");
        } else {
            bank = need(r, "Payer_Bank", "Please enter the bank name");
            branch = r.t("Payer_Branch");
            account = need(r, "Payer_AC", "Please enter the account number");
        }
        long id = st.nextId("fund_requests", "Receipt_ID", 501);
        st.rec("fund_requests").add(obj("Receipt_ID", id, "RequestDate", Store.now(), "PaymentDate", date, "Payer", payer,
                "Payee", u.Name, "Bank", bank, "Branch", branch, "AC_No", account, "Amount", amount, "Deposit_Type", mode,
                "RefNo", ref, "Payer_Remark", r.t("Remark"), "Status", "Pending", "ActionDate", "", "_member", u.MemberID));
        return ok("Fund request of INR " + Http.money(amount) + " submitted. Receipt ID " + id + ", status Pending.");
    }

    /** Approves (credit and ledger entry) or declines a pending fund request. */
    static boolean decide(Store st, int receiptId, boolean approve, String remark) {
        for (JsonObject f : st.rec("fund_requests")) {
            if (Http.i(f, "Receipt_ID") != receiptId || !"Pending".equals(s(f, "Status"))) continue;
            Store.User u = st.byMember(s(f, "_member"));
            if (u == null) return false;
            f.addProperty("Status", approve ? "Approved" : "Declined");
            f.addProperty("ActionDate", Store.now());
            if (remark != null && !remark.isEmpty()) f.addProperty("Payer_Remark", remark);
            if (approve) st.post(u, 0, Http.d(f, "Amount"), "Fund request approved (Receipt " + receiptId + ")");
            return true;
        }
        return false;
    }

    private JsonElement fundReport(Http.Req r) {
        Store.User u = st.account(r);
        JsonArray data = new JsonArray();
        for (JsonObject f : st.mine("fund_requests", u, "RequestDate")) {
            JsonObject o = Http.pub(f);
            for (String k : FUND_FIELDS) if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, "");
            data.add(o);
        }
        return ok(data.size() + " requests", data);
    }

    private JsonElement downline(Http.Req r) {
        Store.User u = st.account(r);
        JsonArray data = new JsonArray();
        for (Store.User c : st.children(u)) data.add(st.memberReport(c));
        return ok(data.size() + " members", data);
    }

    private JsonElement transfer(Http.Req r) {
        Store.User u = st.account(r);
        String key = need(r, "TargetMobileNumber", "Please enter the member's mobile number");
        Store.User target = null;
        for (Store.User c : st.children(u)) {
            if (c.Mobile.equals(key) || c.MemberID.equalsIgnoreCase(key) || c.UserId.equalsIgnoreCase(key)) target = c;
        }
        if (target == null) throw fail("No member " + key + " in your downline");
        if (!target.active()) throw fail(target.Name + " is deactivated");
        Double amount = Http.amount(r.p("Amount"));
        if (amount == null) throw fail("Please enter a valid amount");
        if (amount > u.Balance) throw fail("Insufficient balance: your balance is INR " + Http.money(u.Balance));
        st.post(u, amount, 0, "Fund transfer to " + target.Name + " (" + target.MemberID + ")");
        st.post(target, 0, amount, "Fund received from " + u.Name + " (" + u.MemberID + ")");
        return ok("INR " + Http.money(amount) + " transferred to " + target.Name + " (" + target.MemberID
                + "). Your balance is INR " + Http.money(u.Balance));
    }

    // ---- UPI top-up ----

    private JsonObject upiSettings(Store.User u) {
        JsonObject c = st.company(u).upi;
        if (!c.has("enabled") || !c.get("enabled").getAsBoolean()) throw fail("UPI top-up is not enabled for your account");
        return c;
    }

    private JsonElement upiConfig(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject c = upiSettings(u);
        return obj("status", 1, "msg", "Add money by UPI: INR " + s(c, "min") + " to " + s(c, "max"),
                "history_url", r.url(StubServer.UPI + "order_history.aspx"), "key", "stub-" + st.company(u).id,
                "landing_url", r.url(StubServer.UPI + "landing_page.aspx"),
                "order_generate_url", r.url(StubServer.UPI + "generate_order_id.aspx"), "salt", "stub-salt");
    }

    private JsonElement upiHistory(Http.Req r) {
        Store.User u = st.account(r);
        String amount = r.t("upi_amount"), ref = r.t("upi_ref_no");
        Double a = amount.isEmpty() ? null : Http.amount(amount);
        JsonArray data = new JsonArray();
        for (JsonObject o : st.mine("upi_orders", u, "Date")) {
            if (a != null && Http.d(o, "Amount") != a) continue;
            if (!ref.isEmpty() && !s(o, "UPI_REF_ID").equals(ref) && !s(o, "Collection_ID").equalsIgnoreCase(ref)) continue;
            data.add(Http.pub(o));
        }
        return ok(data.size() + " orders", data);
    }

    private JsonElement upiOrder(Http.Req r) {
        Store.User u = st.account(r);
        JsonObject c = upiSettings(u);
        Double amount = Http.amount(r.p("upi_amount"));
        if (amount == null) throw fail("Please enter a valid amount");
        if (amount < Http.d(c, "min") || amount > Http.d(c, "max")) {
            throw fail("The amount must be between INR " + s(c, "min") + " and INR " + s(c, "max"));
        }
        String id = "UPI" + st.nextId("upi_orders", "Collection_ID", 1001);
        st.rec("upi_orders").add(obj("Collection_ID", id, "Date", Store.now(), "Amount", Http.money(amount), "Client_UPI", null,
                "UPI_REF_ID", null, "Status", "Pending", "_member", u.MemberID, "_credited", false, "_gateway_txn", "GW" + st.digits(10)));
        return obj("status", 1, "msg", "Order " + id + " created. Complete the payment.", "orderid", id,
                "payment_url", r.url("/stub/upi/pay/" + id));
    }

    /** landing_page.aspx: reports the order's state; a paid order is credited once. */
    private JsonElement upiLanding(Http.Req r) {
        Store.User u = st.account(r);
        String id = need(r, "client_txn_id", "The order id is missing");
        JsonObject o = null;
        for (JsonObject x : st.mine("upi_orders", u, "Date")) if (s(x, "Collection_ID").equalsIgnoreCase(id)) o = x;
        if (o == null) throw fail("Order " + id + " not found");
        if (!r.t("txn_id").isEmpty()) o.addProperty("_gateway_txn", r.t("txn_id"));
        String status = s(o, "Status");
        String msg;
        if ("Pending".equals(status)) throw fail("The payment for order " + id + " has not been received yet");
        if (!"Success".equals(status)) throw fail("The payment for order " + id + " failed (" + status + ")");
        if ("true".equals(s(o, "_credited"))) {
            msg = "Order " + id + " was already credited to your wallet";
        } else {
            o.addProperty("_credited", true);
            st.post(u, 0, Http.d(o, "Amount"), "UPI top-up " + id + " (UPI ref " + s(o, "UPI_REF_ID") + ")");
            msg = "INR " + s(o, "Amount") + " has been added to your wallet";
        }
        return obj("status", 1, "msg", msg, "Balance", Http.money(u.Balance), "CompanyNews", "", "IsAppOUT", false);
    }
}
