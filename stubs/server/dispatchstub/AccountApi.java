// Stands in for the dispatch back end (a server that can't be had here): registration, login,
// sessions, passwords, EULA, start view, device and status reports.
package dispatchstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static dispatchstub.DispatchServer.b;
import static dispatchstub.DispatchServer.fail;
import static dispatchstub.DispatchServer.i;
import static dispatchstub.DispatchServer.now;
import static dispatchstub.DispatchServer.ok;
import static dispatchstub.DispatchServer.s;

class AccountApi {
    private final DispatchServer srv;

    AccountApi(DispatchServer srv) {
        this.srv = srv;
        srv.on("/api/vmRegistration/validatePin", this::validatePin);
        srv.onBlockable("/api/vmRegistration/createUser", this::createUser);
        srv.on("/api/vmRegistration/updatePassword", this::updatePassword);
        srv.on("/api/vmUser/validateUser", this::validateUser);
        srv.on("/api/vmUser/ValidatePasswordRecoveryPin", this::validateRecoveryPin);
        srv.on("/api/vmUser/getUser", this::getUser);
        srv.on("/api/vmUser/changePassword", this::changePassword);
        srv.on("/api/vmUser/userLogout", this::userLogout);
        srv.on("/api/vmUser/hasActiveSession", this::hasActiveSession);
        srv.on("/api/vmUser/continueLoginSession", this::continueLoginSession);
        srv.on("/api/vmUser/acceptEndUserLicenseAgreement", this::acceptEula);
        srv.on("/api/vmUser/registerDevice", this::registerDevice);
        srv.on("/api/vmStart/getStartView", this::getStartView);
        srv.on("/api/apidata/send-login-status", this::sendLoginStatus);
        srv.on("/api/request/vehicleLocationUpdate", this::vehicleLocationUpdate);
    }

    private JsonObject validatePin(JsonObject req) {
        JsonObject vendor = srv.find("vendors", "registrationPin", s(req, "pin"));
        if (vendor == null || s(req, "pin").isEmpty()) return fail("The PIN you entered is invalid.");
        JsonObject r = ok();
        r.addProperty("serviceProviderCode", s(vendor, "code"));
        r.addProperty("serviceProviderName", s(vendor, "name"));
        return r;
    }

    /** The user joins the vendor the PIN named; the user name is built from the names. */
    private JsonObject createUser(JsonObject req) {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", 0);
        JsonObject vendor = srv.vendor(s(req, "serviceProviderCode"));
        String first = s(req, "firstName").trim(), last = s(req, "lastName").trim();
        if (vendor == null) {
            r.addProperty("errorMessage", "Unknown service provider.");
        } else if (first.isEmpty() || last.isEmpty() || s(req, "phoneNo").trim().isEmpty()) {
            r.addProperty("errorMessage", "First name, last name and phone are required.");
        } else {
            String base = (first.substring(0, 1) + last).toLowerCase().replaceAll("[^a-z0-9]", "");
            String userName = base;
            for (int n = 2; srv.find("users", "userName", userName) != null; n++) userName = base + n;
            int userId = srv.nextId("users", "userId", 1);
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("userName", userName);
            user.addProperty("password", "");
            user.addProperty("recoveryPin", "");
            user.addProperty("firstName", first);
            user.addProperty("lastName", last);
            user.addProperty("phoneNo", s(req, "phoneNo"));
            user.addProperty("vendorCode", s(vendor, "code"));
            user.addProperty("eulaAccepted", "False");
            user.addProperty("isYardSupervisor", false);
            user.addProperty("maxSessions", 1);
            srv.table("users").add(user);
            r.addProperty("userId", userId);
            r.addProperty("userName", userName);
            r.addProperty("loginSessionId", openSession(user, s(req, "deviceId")));
            r.addProperty("errorMessage", "");
        }
        return r;
    }

    /** Sets password and recovery PIN of a user just registered or just past PIN recovery. */
    private JsonObject updatePassword(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        if (user == null) return fail("User not found.");
        if (!s(user, "password").isEmpty() && !b(user, "recoveryValidated")) {
            return fail("The password can be set only after registration or PIN recovery.");
        }
        if (s(req, "password").isEmpty()) return fail("Password is required.");
        user.addProperty("password", s(req, "password"));
        user.addProperty("recoveryPin", s(req, "passwordRecoveryPin"));
        // After PIN recovery the user is logged in on the device that recovered.
        if (b(user, "recoveryValidated")) openSession(user, s(user, "recoveryDevice"));
        user.remove("recoveryValidated");
        return ok();
    }

    private JsonObject validateUser(JsonObject req) {
        JsonObject r = fail("Invalid user name or password.");
        r.addProperty("userId", 0);
        r.addProperty("loginSessionId", 0);
        r.addProperty("isSessionLimitFull", false);
        JsonObject user = srv.find("users", "userName", s(req, "userName").trim());
        if (user == null || s(user, "password").isEmpty() || !s(user, "password").equals(s(req, "password"))) return r;
        // A blocked vendor (or user) is told so with status 801 instead of being logged in.
        JsonObject vendor = srv.vendor(s(user, "vendorCode"));
        if (b(user, "blocked") || b(vendor, "blocked")) {
            r.addProperty("errorMessage", s(b(user, "blocked") ? user : vendor, "blockedMessage"));
            r.addProperty("statusCode", 801);
            return r;
        }
        String deviceId = s(req, "deviceId");
        String sessionId = s(req, "loginSessionId");
        // Sessions of this device (or the one the app still holds) are this phone's own; the rest count
        // against the user's limit.
        List<JsonObject> own = new ArrayList<>(), others = new ArrayList<>();
        for (JsonObject session : srv.rows("sessions", "userId", s(user, "userId"))) {
            if (!b(session, "active")) continue;
            boolean mine = s(session, "deviceId").equals(deviceId) || s(session, "loginSessionId").equals(sessionId);
            (mine ? own : others).add(session);
        }
        int limit = Math.max(1, i(user, "maxSessions"));
        if (others.size() >= limit) {
            if (!b(req, "sessionConfirmation")) {
                r.addProperty("errorMessage", "This user is logged in on another device. Continue to end that session and log in here.");
                r.addProperty("isSessionLimitFull", true);
                return r;
            }
            own.addAll(others);
        }
        for (JsonObject session : own) close(session);
        r = ok();
        r.addProperty("userId", i(user, "userId"));
        r.addProperty("loginSessionId", openSession(user, deviceId));
        r.addProperty("eulaAccepted", s(user, "eulaAccepted"));
        r.addProperty("eulaAcceptedDate", s(user, "eulaAcceptedDate"));
        r.addProperty("eulaURL", "https://portal.example/Documents/mobileLicenseAgreement.html");
        r.addProperty("isSessionLimitFull", false);
        return r;
    }

    private JsonObject validateRecoveryPin(JsonObject req) {
        JsonObject user = srv.find("users", "userName", s(req, "username").trim());
        if (user == null || s(user, "recoveryPin").isEmpty() || !s(user, "recoveryPin").equals(s(req, "passwordRecoveryPin"))) {
            return fail("Invalid user name or PIN.");
        }
        user.addProperty("recoveryValidated", true);
        user.addProperty("recoveryDevice", s(req, "deviceId"));
        JsonObject r = ok();
        r.addProperty("userId", s(user, "userId"));
        return r;
    }

    private JsonObject getUser(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        if (user == null) return fail("User not found.");
        JsonObject vendor = srv.vendor(s(user, "vendorCode"));
        JsonObject r = ok();
        for (String key : new String[]{"phoneNo", "firstName", "lastName", "userName"}) r.addProperty(key, s(user, key));
        r.addProperty("serviceProviderCode", s(vendor, "code"));
        r.addProperty("serviceProviderId", i(vendor, "vendorId"));
        r.addProperty("serviceProviderName", s(vendor, "name"));
        r.addProperty("isYardSupervisor", b(user, "isYardSupervisor"));
        return r;
    }

    private JsonObject changePassword(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        if (user == null) return fail("User not found.");
        if (!s(user, "password").equals(s(req, "oldPassword"))) return fail("Old password not matched");
        if (s(req, "newPassword").isEmpty()) return fail("New password is required.");
        user.addProperty("password", s(req, "newPassword"));
        return ok();
    }

    private JsonObject userLogout(JsonObject req) {
        JsonObject session = session(req);
        if (session == null || !b(session, "active")) return fail("No active session.");
        close(session);
        return ok();
    }

    /** A guest (user 0) holds no session that could expire, so the guest path is not stopped here. */
    private JsonObject hasActiveSession(JsonObject req) {
        if (srv.user(s(req, "userId")) == null && i(req, "userId") == 0) return ok();
        JsonObject session = session(req);
        return session != null && b(session, "active") ? ok() : fail("Your session has expired. Please log in again.");
    }

    private JsonObject continueLoginSession(JsonObject req) {
        JsonObject session = session(req);
        if (session == null) return fail("Session not found.");
        session.addProperty("active", true);
        session.addProperty("continued", now());
        return ok();
    }

    private JsonObject acceptEula(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        if (user == null) return fail("User not found.");
        user.addProperty("eulaAccepted", s(req, "eulaAccepted"));
        user.addProperty("eulaAcceptedDate", now());
        return ok();
    }

    private JsonObject registerDevice(JsonObject req) {
        if (s(req, "fcmToken").isEmpty()) return fail("Token missing.");
        JsonObject device = device(s(req, "deviceId"));
        device.addProperty("fcmToken", s(req, "fcmToken"));
        device.addProperty("deviceType", s(req, "deviceType"));
        if (i(req, "userId") != 0) device.addProperty("userId", i(req, "userId"));
        return ok();
    }

    /**
     * "2" identify user when this device holds a live session of a user who accepted the agreement,
     * "3" log in when a user was here, else "1" register.
     */
    private JsonObject getStartView(JsonObject req) {
        String deviceId = s(req, "deviceId");
        JsonObject r = new JsonObject();
        for (JsonElement e : srv.table("sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (b(session, "active") && s(session, "deviceId").equals(deviceId)) {
                // A user who has not accepted the agreement logs in again and meets it.
                r.addProperty("viewId", s(srv.user(s(session, "userId")), "eulaAccepted").equals("True") ? "2" : "3");
                r.addProperty("userId", i(session, "userId"));
                return r;
            }
        }
        JsonObject device = srv.find("devices", "deviceId", deviceId);
        int userId = i(device, "userId");
        r.addProperty("viewId", userId != 0 ? "3" : "1");
        r.addProperty("userId", userId);
        return r;
    }

    private JsonObject sendLoginStatus(JsonObject req) {
        JsonObject user = srv.user(s(req, "i_user_id"));
        JsonObject row = new JsonObject();
        row.addProperty("userId", s(req, "i_user_id"));
        row.addProperty("providerCode", s(req, "i_provider_id"));
        row.addProperty("deviceType", s(req, "i_device_type"));
        row.addProperty("deviceId", s(req, "s_device_id"));
        row.addProperty("at", now());
        if (user != null) srv.table("loginStatus").add(row);
        JsonObject r = new JsonObject();
        r.addProperty("s_status", user != null ? "success" : "failure");
        r.addProperty("data", user != null ? "" : "Unknown user");
        return r;
    }

    private JsonObject vehicleLocationUpdate(JsonObject req) {
        JsonObject r = new JsonObject();
        boolean known = !s(req, "DspID").isEmpty();
        if (known) {
            JsonObject row = req.deepCopy();
            row.addProperty("at", now());
            srv.table("locations").add(row);
        }
        r.addProperty("Success", known);
        r.addProperty("Message", known ? "" : "Unknown dispatch software provider");
        return r;
    }

    /** The user's session by its id; without an id (0), the user's newest live session on this device. */
    private JsonObject session(JsonObject req) {
        JsonObject found = null;
        boolean byDevice = i(req, "loginSessionId") == 0;
        for (JsonObject session : srv.rows("sessions", "userId", s(req, "userId"))) {
            if (byDevice ? b(session, "active") && s(session, "deviceId").equals(s(req, "deviceId"))
                    : s(session, "loginSessionId").equals(s(req, "loginSessionId"))) found = session;
        }
        return found;
    }

    private int openSession(JsonObject user, String deviceId) {
        int id = srv.nextId("sessions", "loginSessionId", 1000);
        JsonObject session = new JsonObject();
        session.addProperty("loginSessionId", id);
        session.addProperty("userId", i(user, "userId"));
        session.addProperty("deviceId", deviceId);
        session.addProperty("active", true);
        session.addProperty("opened", now());
        srv.table("sessions").add(session);
        device(deviceId).addProperty("userId", i(user, "userId"));
        return id;
    }

    private static void close(JsonObject session) {
        session.addProperty("active", false);
        session.addProperty("closed", now());
    }

    private JsonObject device(String deviceId) {
        JsonObject device = srv.find("devices", "deviceId", deviceId);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("deviceId", deviceId);
            srv.table("devices").add(device);
        }
        return device;
    }
}
