// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: the in-memory state (companies, users, catalogues and records) seeded from seed.json,
// the session/credential checks and the wallet ledger.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Http.fail;
import static stubserver.Http.out;
import static stubserver.Http.s;

final class Store {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.ROOT);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ROOT);

    /** A white-label company (seed "companies"). Field names are the seed's keys. */
    static final class Company {
        String id = "", domain = "", CompanyName = "", Email = "", Mobile = "", logo1 = "", logo2 = "";
        String BodyColor = "", TEXTColor = "", Screen_BGColor = "", Body_TEXTColor = "", Copyright = "";
        String news = "", member_prefix = "M", aeps_side_msg = "";
        boolean is_default;
        JsonArray banners = new JsonArray(), groups = new JsonArray(), dmt = new JsonArray();
        JsonObject ads = new JsonObject(), alerts = new JsonObject(), waaps = new JsonObject();
        JsonObject updateInfo = new JsonObject(), upi = new JsonObject(), kyc = new JsonObject();
        List<JsonObject> admin_banks = new ArrayList<>();
    }

    /** A member of any role (seed "users"). Field names are the seed's keys. */
    static final class User {
        String UserId = "", Password = "", Role = "3", MemberID = "", Name = "", Mobile = "", Email = "";
        String Sponsor = "", Company = "", Status = "Activate", Gender = "", Age = "", State = "", City = "";
        String Address = "", PinCode = "", PanNumber = "", NameOnPANcard = "", Group = "", JoinDate = "";
        double Balance, Minbal;
        String Capping = "0";
        /** Device ids (or "lat,lng" infos) that log in without OTP; "*" = any device. */
        List<String> trusted_devices = new ArrayList<>();
        /** Company KYC: 0 not submitted, 1 submitted, 2 rejected, 3 approved. */
        int kyc_status, kyc_error, kyc_version = 1;
        String kyc_remark = "";
        /** AEPS manual KYC: 0 not submitted, 1 submitted, 2 approved, 3 rejected; e-KYC 0/1. */
        int aeps_kyc, aeps_ekyc;
        String aeps_remark = "";
        /** AEPS settlement accounts (BankDetails shape). */
        List<JsonObject> banks = new ArrayList<>();
        /** Banks this member offers its downline for fund requests (Bank shape plus "id"). */
        List<JsonObject> deposit_banks = new ArrayList<>();

        transient String token = "", otp = "", otpDevice = "", last2fa = "";
        transient JsonObject kycSubmission, aepsKycSubmission;

        String post() {
            return "1".equals(Role) ? "Master Distributor" : "2".equals(Role) ? "Distributor" : "Retailer";
        }

        boolean active() {
            return "Activate".equalsIgnoreCase(Status);
        }
    }

    final List<Company> companies = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    /** Catalogues: states, operators, plans, dth_plans, dth_customers, billers, ecomm, aeps. */
    final JsonObject catalog;
    /** Records by kind: recharge_orders, complaints, ledger, fund_requests, bbps_payments, ecomm_orders, upi_orders, aeps_txns. */
    final Map<String, List<JsonObject>> records = new HashMap<>();
    /** Pending self-registrations by mobile: {phrase, otp}. */
    final Map<String, String[]> registrations = new HashMap<>();
    /** Pending AEPS e-KYC OTPs by user id. */
    final Map<String, String> ekycOtps = new HashMap<>();
    /** Fetched, unpaid BBPS bills by reference (Postdata_1). */
    final Map<String, JsonObject> fetchedBills = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    boolean verbose;

    static final String[] KINDS = {"recharge_orders", "complaints", "ledger", "fund_requests", "bbps_payments",
            "ecomm_orders", "upi_orders", "aeps_txns"};

    Store(JsonObject seed) {
        resolveRelativeDates(seed);
        for (JsonElement e : Http.arr(seed, "companies")) companies.add(Http.GSON.fromJson(e, Company.class));
        for (JsonElement e : Http.arr(seed, "users")) users.add(Http.GSON.fromJson(e, User.class));
        JsonElement cat = seed.get("catalog");
        catalog = cat != null && cat.isJsonObject() ? cat.getAsJsonObject() : new JsonObject();
        JsonObject recs = seed.has("records") ? seed.getAsJsonObject("records") : new JsonObject();
        for (String k : KINDS) records.put(k, Http.objs(Http.arr(recs, k)));
        fillLedgerBalances();
    }

    // ---- dates ----

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static LocalDateTime when(String stamp) {
        try {
            return LocalDateTime.parse(stamp.trim(), STAMP);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /** A MM/dd/yyyy day; null for "" ; throws a failure when malformed. */
    static LocalDate day(String text, String what) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw fail("Invalid " + what + " '" + text + "': use MM/dd/yyyy");
        }
    }

    static boolean inRange(String stamp, LocalDate from, LocalDate to) {
        LocalDateTime t = when(stamp);
        if (t == null) return from == null && to == null;
        return (from == null || !t.toLocalDate().isBefore(from)) && (to == null || !t.toLocalDate().isAfter(to));
    }

    private static final Pattern REL = Pattern.compile("@(-?\\d+)(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    /** Seed strings "@-N HH:mm[:ss]" mean N days ago at that time ("@N" alone: that day), so seeded history stays recent. */
    static void resolveRelativeDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    String r = relative(v.getAsString());
                    if (r != null) en.setValue(new JsonPrimitive(r));
                } else {
                    resolveRelativeDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveRelativeDates(x);
        }
    }

    private static String relative(String text) {
        Matcher m = REL.matcher(text);
        if (!m.matches()) return null;
        LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
        if (m.group(2) == null) return d.format(DAY);
        LocalTime t = LocalTime.of(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
        return LocalDateTime.of(d, t).format(STAMP);
    }

    // ---- ids and secrets ----

    String otp() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        b.append(1 + random.nextInt(9));
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    /** The next number for a record kind: one more than the largest number found in its id key. */
    long nextId(String kind, String key, long start) {
        long max = start - 1;
        for (JsonObject r : rec(kind)) {
            String digits = s(r, key).replaceAll("\\D", "");
            if (!digits.isEmpty() && digits.length() < 18) max = Math.max(max, Long.parseLong(digits));
        }
        return max + 1;
    }

    /**
     * Adds a new user of company c, with the profile that the register and add-member forms send
     * (F_Name, L_Name, Mobile, Email, Gender, Age, State, City, Address).
     */
    User addUser(Http.Req r, Company c, String userId, String password, String role) {
        User u = new User();
        u.UserId = userId;
        u.Password = password;
        u.Role = role;
        u.MemberID = nextMemberId(c);
        u.Name = r.t("F_Name") + " " + r.t("L_Name");
        u.Mobile = r.t("Mobile");
        u.Email = r.t("Email");
        u.Gender = r.t("Gender");
        u.Age = r.t("Age");
        u.State = stateName(r.t("State"));
        u.City = r.t("City");
        u.Address = r.t("Address");
        u.Company = c.id;
        u.JoinDate = now();
        users.add(u);
        return u;
    }

    String nextMemberId(Company c) {
        long max = 1000;
        for (User u : users) {
            if (u.MemberID.startsWith(c.member_prefix)) {
                String digits = u.MemberID.substring(c.member_prefix.length()).replaceAll("\\D", "");
                if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
            }
        }
        return c.member_prefix + (max + 1);
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---- lookups ----

    List<JsonObject> rec(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The user's records of a kind, newest first (by the given date key, then by insertion). */
    List<JsonObject> mine(String kind, User u, String dateKey) {
        List<JsonObject> all = rec(kind);
        List<JsonObject> l = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (u.MemberID.equals(s(all.get(i), "_member"))) l.add(all.get(i));
        l.sort(Comparator.comparing((JsonObject r) -> {
            LocalDateTime t = when(s(r, dateKey));
            return t == null ? LocalDateTime.MIN : t;
        }).reversed());
        return l;
    }

    Company defaultCompany() {
        for (Company c : companies) if (c.is_default) return c;
        return companies.isEmpty() ? new Company() : companies.get(0);
    }

    Company company(User u) {
        for (Company c : companies) if (c.id.equals(u.Company)) return c;
        return defaultCompany();
    }

    Company companyByDomain(String domain) {
        for (Company c : companies) if (c.domain.equalsIgnoreCase(domain)) return c;
        return null;
    }

    /** A user by user id (case-insensitive) or by mobile. */
    User byLogin(String idOrMobile) {
        String k = idOrMobile == null ? "" : idOrMobile.trim();
        if (k.isEmpty()) return null;
        for (User u : users) if (u.UserId.equalsIgnoreCase(k)) return u;
        for (User u : users) if (u.Mobile.equals(k)) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.Mobile.equals(mobile.trim())) return u;
        return null;
    }

    User byMember(String memberId) {
        for (User u : users) if (u.MemberID.equalsIgnoreCase(memberId.trim())) return u;
        return null;
    }

    List<User> children(User parent) {
        List<User> l = new ArrayList<>();
        for (User u : users) if (u.Sponsor.equalsIgnoreCase(parent.MemberID)) l.add(u);
        return l;
    }

    List<User> descendants(User parent) {
        List<User> l = new ArrayList<>();
        for (User c : children(parent)) {
            l.add(c);
            l.addAll(descendants(c));
        }
        return l;
    }

    /** A descendant found by member id, mobile or user id. */
    User downline(User parent, String key) {
        String k = key.trim();
        if (k.isEmpty()) return null;
        for (User u : descendants(parent)) {
            if (u.MemberID.equalsIgnoreCase(k) || u.Mobile.equals(k) || u.UserId.equalsIgnoreCase(k)) return u;
        }
        return null;
    }

    JsonArray states() {
        return Http.arr(catalog, "states");
    }

    /** The state text for a state given as text or as its value. */
    String stateName(String given) {
        for (JsonObject st : Http.objs(states())) {
            if (s(st, "txt").equalsIgnoreCase(given.trim()) || s(st, "val").equalsIgnoreCase(given.trim())) return s(st, "txt");
        }
        return given.trim();
    }

    // ---- sessions ----

    static final String EXPIRED = "Login Key Expired / Duplicate Login. Please log in again.";

    /** The logged-in user named by the access_tkn header (it may come twice); otherwise an IsAppOUT failure. */
    User session(Http.Req r) {
        for (String value : r.header("access_tkn")) {
            for (String t : value.split(",")) {
                String tok = t.trim();
                if (tok.isEmpty()) continue;
                for (User u : users) {
                    if (tok.equals(u.token)) {
                        if (!u.active()) throw out("Your account is deactivated. Please contact your distributor.");
                        return u;
                    }
                }
            }
        }
        throw out(EXPIRED);
    }

    /** session() plus the username/password fields, which must name the same user with the right password. */
    User account(Http.Req r) {
        User u = session(r);
        User named = byLogin(r.p("username"));
        if (named == null) throw fail("Invalid username or password");
        if (named != u) throw out(EXPIRED);
        if (!u.Password.equals(r.p("password"))) throw fail("Invalid username or password");
        return u;
    }

    // ---- wallet ----

    /** Moves a user's balance and writes a ledger entry (the entry's Balance is the balance after it). */
    JsonObject post(User u, double debit, double credit, String description) {
        u.Balance = Http.round2(u.Balance - debit + credit);
        JsonObject e = Http.obj("Date", now(), "Debit", Http.round2(debit), "Credit", Http.round2(credit),
                "Balance", u.Balance, "Description", description, "MemberID", u.MemberID, "_member", u.MemberID);
        rec("ledger").add(e);
        return e;
    }

    /** Seeded ledger entries carry Debit/Credit only: the running Balance is derived so that it ends at the user's balance. */
    private void fillLedgerBalances() {
        for (User u : users) {
            List<JsonObject> mine = mine("ledger", u, "Date");
            double net = 0;
            for (JsonObject e : mine) net += Http.d(e, "Credit") - Http.d(e, "Debit");
            double running = Http.round2(u.Balance - net);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject e = mine.get(i);
                running = Http.round2(running + Http.d(e, "Credit") - Http.d(e, "Debit"));
                e.addProperty("Balance", running);
                e.addProperty("MemberID", u.MemberID);
                if (!e.has("Debit")) e.addProperty("Debit", 0.0);
                if (!e.has("Credit")) e.addProperty("Credit", 0.0);
            }
        }
    }

    /** The MemberReport shape of a user. */
    JsonObject memberReport(User m) {
        return Http.obj("Address1", m.Address, "Age", m.Age, "Balance", m.Balance, "Capping", m.Capping, "City", m.City,
                "Column1", m.JoinDate, "Company", company(m).CompanyName, "Email", m.Email, "Gender", m.Gender,
                "Mem_ID", m.MemberID, "Minbal", m.Minbal, "Mobile", m.Mobile, "Name", m.Name,
                "NameOnPANcard", m.NameOnPANcard, "PanNumber", m.PanNumber, "PinCode", m.PinCode, "Post", m.post(),
                "SponserId", m.Sponsor, "State", m.State, "Status", m.Status, "UserId", m.UserId, "Group", m.Group);
    }

    static String mask(String mobile) {
        return mobile.length() < 4 ? mobile : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }
}
