// Part of the stub server: a stand-in for the retailer's HTTP server, for development and tests.
// This file: downline members: groups, join, update, report, balance check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static stubserver.Http.fail;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.s;

final class MemberArea extends Area {
    MemberArea(Store st) {
        super(st);
    }

    @Override
    void routes(StubServer.Router r) {
        r.on(StubServer.S + "Get_Group", this::groups);
        r.on(StubServer.S + "Member_Join", this::join);
        r.on(StubServer.S + "Member_Update", this::update);
        r.on(StubServer.S + "Member_Report", this::report);
        r.on(StubServer.S + "Member_Check_Balance", this::balance);
    }

    /** The groups a user may put new members in: those whose post is below the user's role. */
    private JsonArray allowedGroups(Store.User u) {
        JsonArray a = new JsonArray();
        for (JsonObject g : Http.objs(st.company(u).groups)) {
            if (Integer.parseInt(s(g, "post")) > Integer.parseInt(u.Role)) a.add(g);
        }
        return a;
    }

    private JsonElement groups(Http.Req r) {
        Store.User u = st.account(r);
        JsonArray data = new JsonArray();
        for (JsonObject g : Http.objs(allowedGroups(u))) data.add(obj("txt", s(g, "txt"), "val", s(g, "val")));
        return ok(data.size() + " groups", data);
    }

    private JsonElement join(Http.Req r) {
        Store.User u = st.account(r);
        if ("3".equals(u.Role)) throw fail("Retailers cannot add members");
        JsonObject group = null;
        for (JsonObject g : Http.objs(allowedGroups(u))) {
            if (s(g, "txt").equalsIgnoreCase(r.t("Group")) || s(g, "val").equalsIgnoreCase(r.t("Group"))) group = g;
        }
        if (group == null) throw fail("Please select a valid group");
        String[][] required = {{"F_Name", "first name"}, {"L_Name", "last name"}, {"Mobile", "mobile number"}, {"Email", "e-mail address"},
                {"Gender", "gender"}, {"Company", "company"}, {"State", "state"}, {"City", "city"}, {"Address", "address"},
                {"User_ID", "user id"}, {"User_Password", "user password"}};
        for (String[] f : required) need(r, f[0], "Please enter " + f[1]);
        String mobile = r.t("Mobile");
        checkFields(mobile, r.t("Email"), r.t("Age"), r.t("Pan_Card_No").toUpperCase(Locale.ROOT));
        if (st.byLogin(r.t("User_ID")) != null) throw fail("The user id " + r.t("User_ID") + " is already taken");
        if (st.byMobile(mobile) != null || st.byLogin(mobile) != null) throw fail("The mobile number " + mobile + " is already registered");
        if (r.p("User_Password").length() < 4) throw fail("The password must have at least 4 characters");
        Store.User m = st.addUser(r, st.company(u), r.t("User_ID"), r.p("User_Password"), s(group, "post"));
        m.Group = s(group, "txt");
        m.PanNumber = r.t("Pan_Card_No").toUpperCase(Locale.ROOT);
        m.NameOnPANcard = r.t("Name_On_PAN");
        m.Sponsor = u.MemberID;
        return ok(m.post() + " " + m.Name + " added: member id " + m.MemberID + ", user id " + m.UserId);
    }

    private static void checkFields(String mobile, String email, String age, String pan) {
        if (!MOBILE.matcher(mobile).matches()) throw fail("Please enter a valid mobile number");
        if (!EMAIL.matcher(email).matches()) throw fail("Please enter a valid e-mail address");
        if (!age.isEmpty()) {
            Integer a = Http.integer(age);
            if (a == null || a < 18 || a > 100) throw fail("Please enter a valid age");
        }
        if (!pan.isEmpty() && !PAN.matcher(pan).matches()) throw fail("Please enter a valid PAN number");
    }

    private JsonElement update(Http.Req r) {
        Store.User u = st.account(r);
        Store.User m = st.downline(u, r.t("Child_Mem_ID"));
        if (m == null || !m.MemberID.equalsIgnoreCase(r.t("Child_Mem_ID"))) throw fail("Member " + r.t("Child_Mem_ID") + " is not in your downline");
        need(r, "Update_F_Name", "Please enter first name");
        String mobile = r.t("Update_Mobile").isEmpty() ? m.Mobile : r.t("Update_Mobile");
        String email = r.t("Update_Email").isEmpty() ? m.Email : r.t("Update_Email");
        String pan = r.t("Update_Pan_No").toUpperCase(Locale.ROOT);
        checkFields(mobile, email, r.t("Update_Age"), pan);
        Store.User other = st.byLogin(mobile);
        if (other != null && other != m) throw fail("The mobile number " + mobile + " is already registered");
        String userId = r.t("Update_User_ID").isEmpty() ? m.UserId : r.t("Update_User_ID");
        other = st.byLogin(userId);
        if (other != null && other != m) throw fail("The user id " + userId + " is already taken");
        String status = r.t("Update_Status");
        if (!status.isEmpty() && !status.equalsIgnoreCase("Activate") && !status.equalsIgnoreCase("Deactivate")) {
            throw fail("Please select a valid status");
        }
        m.Name = (r.t("Update_F_Name") + " " + r.t("Update_L_Name")).trim();
        m.Mobile = mobile;
        m.Email = email;
        m.UserId = userId;
        m.Gender = r.t("Update_Gender").isEmpty() ? m.Gender : r.t("Update_Gender");
        m.Age = r.t("Update_Age").isEmpty() ? m.Age : r.t("Update_Age");
        m.State = r.t("Update_State").isEmpty() ? m.State : st.stateName(r.t("Update_State"));
        m.City = r.t("Update_City").isEmpty() ? m.City : r.t("Update_City");
        m.Address = r.t("Update_Address").isEmpty() ? m.Address : r.t("Update_Address");
        m.PinCode = r.t("Update_PinCode").isEmpty() ? m.PinCode : r.t("Update_PinCode");
        m.PanNumber = pan.isEmpty() ? m.PanNumber : pan;
        m.NameOnPANcard = r.t("Name_On_PAN").isEmpty() ? m.NameOnPANcard : r.t("Name_On_PAN");
        m.Group = r.t("Update_Group").isEmpty() ? m.Group : r.t("Update_Group");
        if (!status.isEmpty()) m.Status = status.equalsIgnoreCase("Activate") ? "Activate" : "Deactivate";
        return ok("Member " + m.MemberID + " (" + m.Name + ") updated");
    }

    private JsonElement report(Http.Req r) {
        Store.User u = st.account(r);
        String id = r.t("Child_Mem_ID"), mobile = r.t("Mobile"), userId = r.t("User_ID");
        String post = r.t("Child_Post").replace(" ", "");
        if (post.equalsIgnoreCase("Select")) post = "";
        JsonArray data = new JsonArray();
        for (Store.User m : st.descendants(u)) {
            if (!id.isEmpty() && !m.MemberID.equalsIgnoreCase(id)) continue;
            if (!mobile.isEmpty() && !m.Mobile.equals(mobile)) continue;
            if (!userId.isEmpty() && !m.UserId.equalsIgnoreCase(userId)) continue;
            if (!post.isEmpty() && !m.post().replace(" ", "").equalsIgnoreCase(post)) continue;
            data.add(st.memberReport(m));
        }
        return ok(data.size() + " members", data);
    }

    private JsonElement balance(Http.Req r) {
        Store.User u = st.account(r);
        Store.User m = st.downline(u, need(r, "Mobile_MemID", "Please enter the member's mobile number or member id"));
        if (m == null) throw fail("No member " + r.t("Mobile_MemID") + " in your downline");
        return obj("Status", 1, "MSG", "Balance of " + m.Name + " (" + m.MemberID + ") is INR " + Http.money(m.Balance),
                "Balance", Http.money(m.Balance), "CompanyNews", "", "IsAppOUT", false);
    }
}
