// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the plain HTML pages the app opens in its web views (DMT gateways, web apps, the
// stand-in UPI payment page, banner and ad pages), all under /stub/.
package stubserver;

import com.google.gson.JsonObject;

final class Pages {
    private Pages() {
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body
                + "<p><small>Stub server page (stand-in for the retailer's server).</small></p></body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The page for a /stub/ path, or null when there is none. */
    static String page(Store st, Http.Req r) {
        String[] p = r.path.replaceAll("/{2,}", "/").split("/");
        // p[0] = "", p[1] = "stub"
        String kind = p.length > 2 ? p[2].toLowerCase() : "";
        if (kind.equals("dmt") && p.length > 4) {
            Store.User u = st.byMember(p[4]);
            Integer n = Http.integer(p[3]);
            if (u == null || n == null || !AccountArea.gateway(st.company(u), n)) return null;
            return html("DMR Gateway " + p[3], "<p>Money transfer for <b>" + esc(u.Name) + "</b> (" + esc(u.MemberID) + ").</p>"
                    + "<p>Wallet balance: INR " + Http.money(u.Balance) + "</p>");
        }
        if (kind.equals("webapps") && p.length > 3) {
            Store.User u = st.byMember(p[3]);
            if (u == null) return null;
            String headerUser = r.header("username").isEmpty() ? "(no username header)" : r.header("username").get(0);
            return html(st.company(u).CompanyName + " web apps", "<p>Welcome " + esc(u.Name) + " (" + esc(u.MemberID) + ").</p>"
                    + "<p>Signed in as: " + esc(headerUser) + "</p>"
                    + "<button onclick=\"android.reload()\">Reload</button> <button onclick=\"android.back()\">Back</button>");
        }
        if (kind.equals("upi") && p.length > 4) {
            for (JsonObject o : st.rec("upi_orders")) {
                if (Http.s(o, "Collection_ID").equalsIgnoreCase(p[4])) {
                    String state = "Pending".equals(Http.s(o, "Status"))
                            ? "Awaiting payment. This stand-in gateway does not take payments; the order stays unpaid."
                            : "Payment status: " + Http.s(o, "Status");
                    // The gateway's return link: the app's deep link with client_txn_id first and txn_id second.
                    String back = "elmelinutility://upi?client_txn_id=" + Http.s(o, "Collection_ID") + "&txn_id=" + Http.s(o, "_gateway_txn");
                    return html("UPI payment", "<p>Order <b>" + esc(Http.s(o, "Collection_ID")) + "</b>, amount INR "
                            + esc(Http.s(o, "Amount")) + ".</p><p>" + state + "</p><p><a href=\"" + esc(back) + "\">Return to the app</a></p>");
                }
            }
            return null;
        }
        if (kind.equals("page") && p.length > 3) {
            return html(p[3].replace('-', ' '), "<p>Offer page <b>" + esc(p[3]) + "</b>.</p>");
        }
        return null;
    }
}
