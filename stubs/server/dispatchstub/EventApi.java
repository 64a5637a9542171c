// Stands in for the dispatch back end (a server that can't be had here): open events, event
// details, statuses, pause, find, new events, event completion, photos and the lookup lists.
package dispatchstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static dispatchstub.DispatchServer.arr;
import static dispatchstub.DispatchServer.b;
import static dispatchstub.DispatchServer.contains;
import static dispatchstub.DispatchServer.fail;
import static dispatchstub.DispatchServer.i;
import static dispatchstub.DispatchServer.now;
import static dispatchstub.DispatchServer.ok;
import static dispatchstub.DispatchServer.s;

class EventApi {
    private static final List<String> SERVICE_TYPES = Arrays.asList("", "Tire", "Tow", "Mechanical");
    private final DispatchServer srv;

    EventApi(DispatchServer srv) {
        this.srv = srv;
        srv.onBlockable("/api/vmEvent/getOpenEvents", this::getOpenEvents);
        srv.onBlockable("/api/vmEvent/getDetail", this::getDetail);
        srv.on("/api/vmCustomer/get", this::getCustomer);
        srv.onBlockable("/api/vmEvent/getNextStatus", this::getNextStatus);
        srv.onBlockable("/api/vmEvent/updateStatus", this::updateStatus);
        srv.onBlockable("/api/vmEvent/pause", this::pause);
        srv.onBlockable("/api/vmEvent/validate", this::findEvent);
        srv.on("/api/vmEvent/requestNewEvent", this::requestNewEvent);
        srv.onBlockable("/api/vmEvent/completeTowEvent", req -> complete(req, 2));
        srv.onBlockable("/api/vmEvent/completeTireEvent", req -> complete(req, 1));
        srv.onBlockable("/api/vmEvent/completeMechanicalEvent", req -> complete(req, 3));
        srv.onBlockable("/api/vmEvent/completeYardCheckEvent", req -> complete(req, 4));
        srv.on("/api/serviceProvider/uploadEventDocuments", this::uploadEventDocument);
        srv.on("/api/vmCustomer/getYards", this::getYards);
        srv.on("/api/serviceProvider/getVendorCustomers", this::getVendorCustomers);
        srv.on("/api/vmUser/getEventProviders", this::getEventProviders);
        srv.on("/api/vmSystem/getTroubleCodes", req -> list("troubleCodes"));
        srv.on("/api/vmUnit/getUnitTypes", req -> list("unitTypes"));
        srv.on("/api/vmUnit/getTireSizes", req -> list("tireSizes"));
        srv.on("/api/vmUnit/getTirePositions", req -> list("tirePositions"));
        srv.on("/api/vmSystem/getPhotoTypes", this::getPhotoTypes);
    }

    /**
     * The vendor's events not yet completed, narrowed by unit number, event provider ("0" = all) and,
     * for the yard list, by yard (customerCode) and event type (0 = all).
     */
    private JsonObject getOpenEvents(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        if (user == null) return fail("User not found.");
        String vendor = s(req, "vendorId").isEmpty() ? s(user, "vendorCode") : s(req, "vendorId");
        String unitNo = s(req, "unitNo").trim(), provider = s(req, "eventProviderId"), yard = s(req, "customerCode");
        int type = i(req, "eventType");
        JsonArray list = new JsonArray();
        for (JsonElement e : srv.table("events")) {
            JsonObject event = e.getAsJsonObject();
            if (!s(event, "vendorCode").equalsIgnoreCase(vendor) || !s(event, "dateCompleted").isEmpty()) continue;
            if (!unitNo.isEmpty() && !contains(arr(event, "units"), unitNo) && !s(event, "eventNo").equals(unitNo)) continue;
            if (!provider.isEmpty() && !provider.equals("0") && !s(event, "eventProviderId").equals(provider)) continue;
            if (!yard.isEmpty() && !s(event, "yardCode").equalsIgnoreCase(yard)) continue;
            if (type != 0 && i(event, "eventType") != type) continue;
            list.add(view(event, user));
        }
        JsonObject r = ok();
        r.addProperty("statusCode", 0);
        r.add("openEvents", list);
        r.add("scheduledMessages", arr(srv.vendor(vendor), "scheduledMessages"));
        return r;
    }

    private JsonObject getDetail(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return withStatus(fail("Event not found."));
        JsonObject r = withStatus(ok());
        r.add("eventDetail", view(event, srv.user(s(req, "userId"))));
        return r;
    }

    private JsonObject getCustomer(JsonObject req) {
        JsonObject customer = srv.customer(s(req, "customerId"));
        if (customer == null) return fail("Customer not found.");
        JsonObject r = ok();
        r.addProperty("maxRepairCostBeforeApproval", s(customer, "maxRepairCostBeforeApproval"));
        return r;
    }

    private JsonObject getNextStatus(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return withStatus(fail("Event not found."));
        return statusReply(event);
    }

    /** Moves the event to its next status; a paused event goes back to the status it was paused in. */
    private JsonObject updateStatus(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return withStatus(fail("Event not found."));
        if (!s(event, "dateCompleted").isEmpty()) return withStatus(fail("This event is already complete."));
        JsonObject user = srv.user(s(req, "userId"));
        if (user != null && otherTechs(event, user)) return withStatus(fail("This event is assigned to another technician."));
        String status = s(event, "status").equals("Paused") ? s(event, "pausedFrom") : next(event);
        event.remove("pausedFrom");
        event.addProperty("status", status);
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("userId", s(req, "userId"));
        step.addProperty("at", s(req, "statusDate"));
        history(event, "history").add(step);
        return statusReply(event);
    }

    private JsonObject pause(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return withStatus(fail("Event not found."));
        String refusal = pauseRefusal(event);
        if (refusal != null) return withStatus(fail(refusal));
        event.addProperty("pausedFrom", s(event, "status"));
        event.addProperty("status", "Paused");
        JsonObject pause = new JsonObject();
        for (String key : new String[]{"userId", "timeNeeded", "notes"}) pause.addProperty(key, s(req, key));
        pause.addProperty("at", now());
        history(event, "pauses").add(pause);
        return withStatus(ok());
    }

    private String pauseRefusal(JsonObject event) {
        if (!s(event, "dateCompleted").isEmpty()) return "This event is already complete.";
        if (s(event, "status").equals("Paused")) return "This event is already paused.";
        List<String> sequence = sequence(event);
        if (sequence.indexOf(s(event, "status")) < sequence.indexOf("Arrived")) return "An event can be paused only after arrival.";
        return null;
    }

    /** Finds an event by its number (or reference number) together with one of its unit numbers. */
    private JsonObject findEvent(JsonObject req) {
        String eventNo = s(req, "eventNo").trim(), unitNo = s(req, "unitNo").trim();
        for (JsonElement e : srv.table("events")) {
            JsonObject event = e.getAsJsonObject();
            boolean number = s(event, "eventNo").equals(eventNo) || (!eventNo.isEmpty() && s(event, "refNo").equalsIgnoreCase(eventNo));
            if (!number || !contains(arr(event, "units"), unitNo)) continue;
            JsonObject customer = srv.customer(s(event, "customerId"));
            JsonObject r = withStatus(ok());
            r.addProperty("IsValid", true);
            r.addProperty("EventNumber", i(event, "eventNo"));
            r.addProperty("EventType", i(event, "eventType"));
            r.addProperty("EventTypeDesc", s(event, "eventTypeDesc"));
            r.addProperty("eventStatus", s(event, "dateCompleted").isEmpty() ? s(event, "status") : "Complete");
            r.addProperty("Assignment", s(event, "assignment"));
            r.addProperty("Street", s(event, "street"));
            r.addProperty("City", s(event, "city"));
            r.addProperty("State", s(event, "state"));
            r.addProperty("Zip", s(event, "zip"));
            r.addProperty("CustomerID", i(event, "customerId"));
            r.addProperty("CustomerName", s(customer, "name"));
            r.addProperty("PointOfContact", s(event, "pointOfContact"));
            r.addProperty("PointOfContactPhone", s(event, "pointOfContactPhoneNo"));
            r.addProperty("RefNumber", s(event, "refNo"));
            r.addProperty("NationalAccountNum", s(customer, "nationalAccountNum"));
            r.add("TowLocations", arr(event, "towLocations"));
            r.add("Units", arr(event, "units"));
            r.addProperty("eventProvider", s(srv.find("eventProviders", "id", s(event, "eventProviderId")), "name"));
            r.addProperty("customerMileageRequired", b(customer, "customerMileageRequired"));
            r.add("eventPhotos", new JsonArray());
            r.addProperty("isAnInspection", b(event, "isAnInspection"));
            r.addProperty("InspectionId", i(event, "inspectionId"));
            return r;
        }
        JsonObject r = withStatus(fail("Invalid Event# or Unit#"));
        r.addProperty("IsValid", false);
        return r;
    }

    /** A new tire, tow or mechanical event for a customer's unit, assigned to the requesting tech. */
    private JsonObject requestNewEvent(JsonObject req) {
        int type = SERVICE_TYPES.indexOf(s(req, "serviceType"));
        JsonObject user = srv.user(s(req, "userId"));
        JsonObject customer = srv.customer(s(req.getAsJsonObject("custData"), "custId"));
        JsonObject unitReq = arr(req, "unit").size() > 0 ? arr(req, "unit").get(0).getAsJsonObject() : new JsonObject();
        JsonObject unit = srv.unit(s(unitReq, "unitNumber").trim());
        if (type < 1) return fail("Unknown service type.");
        if (user == null) return fail("User not found.");
        if (customer == null) return fail("Customer not found.");
        if (unit == null || !s(unit, "customerId").equals(s(customer, "customerId"))) return fail("Unit not found for this customer.");
        if (!b(customer, "allowEventCreation")) return fail("Event creation is not allowed for this customer.");
        String vendor = s(req, "vendorCode").isEmpty() ? s(user, "vendorCode") : s(req, "vendorCode");
        JsonObject trouble = srv.find("troubleCodes", "id", s(unitReq, "troubleCodeId"));
        int eventNo = srv.nextId("events", "eventNo", 6100);
        String date = now().substring(0, 10);
        JsonObject event = new JsonObject();
        event.addProperty("eventNo", String.valueOf(eventNo));
        event.addProperty("eventType", type);
        event.addProperty("eventTypeDesc", SERVICE_TYPES.get(type));
        event.addProperty("vendorCode", vendor);
        event.addProperty("customerId", i(customer, "customerId"));
        event.addProperty("status", sequence(type).get(0));
        JsonArray techs = new JsonArray();
        techs.add(i(user, "userId"));
        event.add("techs", techs);
        event.addProperty("eventProviderId", s(srv.find("eventProviders", "vendorCode", vendor), "id"));
        JsonArray units = new JsonArray();
        units.add(s(unit, "unitNo"));
        event.add("units", units);
        JsonArray towLocations = new JsonArray();
        for (JsonElement e : arr(req, "address")) {
            JsonObject address = e.getAsJsonObject();
            if (i(address, "addressTypeId") == 2) {
                JsonObject stop = new JsonObject();
                stop.addProperty("StopNumber", towLocations.size() + 1);
                stop.addProperty("Street", s(address, "address1"));
                stop.addProperty("City", s(address, "city"));
                stop.addProperty("State", s(address, "state"));
                stop.addProperty("Zip", s(address, "postCode"));
                stop.addProperty("UnitNumber", s(address, "towUnitNumber"));
                stop.addProperty("Instructions", s(address, "locationDescription"));
                towLocations.add(stop);
            } else {
                event.addProperty("street", s(address, "address1"));
                event.addProperty("city", s(address, "city"));
                event.addProperty("state", s(address, "state"));
                event.addProperty("zip", s(address, "postCode"));
            }
        }
        event.add("towLocations", towLocations);
        event.addProperty("dateRequested", date);
        event.addProperty("dateDue", date);
        event.addProperty("dateCreated", date);
        event.addProperty("pointOfContact", s(req.getAsJsonObject("contact"), "name"));
        event.addProperty("pointOfContactPhoneNo", s(req.getAsJsonObject("contact"), "phone"));
        event.addProperty("assignment", s(trouble, "name"));
        event.addProperty("serviceDesc", s(trouble, "name"));
        event.addProperty("troubleCode", s(trouble, "name"));
        event.addProperty("notes", s(unitReq.getAsJsonObject("unitNote"), "note"));
        event.addProperty("engineHours", i(unitReq.getAsJsonObject("unitDetail"), "engineHours"));
        event.addProperty("mileage", s(unitReq.getAsJsonObject("unitDetail"), "mileage"));
        JsonObject tire = arr(unitReq, "tires").size() > 0 ? arr(unitReq, "tires").get(0).getAsJsonObject() : null;
        if (tire != null) {
            event.addProperty("position", s(srv.find("tirePositions", "id", s(tire, "tirePositionId")), "position"));
            event.addProperty("reasonForFailure", s(tire, "failureReason"));
            event.addProperty("dotOff", s(unitReq.getAsJsonObject("unitDetail"), "dotNumber"));
        }
        event.addProperty("bgsyncRequestId", String.valueOf(eventNo));
        srv.table("events").add(event);
        JsonObject r = ok();
        r.addProperty("id", eventNo);
        r.addProperty("eventNumber", eventNo);
        r.addProperty("eventTypeId", type);
        r.addProperty("eventStatusId", 1);
        r.addProperty("serviceNow", true);
        r.addProperty("createDateUtc", now());
        return r;
    }

    /**
     * Completes an event of the given type once it stands at its last step (next status Complete);
     * a yard check also needs every walk-around and PM/DOT inspection of its units done.
     */
    private JsonObject complete(JsonObject req, int type) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return withStatus(fail("Event not found."));
        if (!s(event, "dateCompleted").isEmpty()) return withStatus(fail("This event is already complete."));
        int eventType = i(event, "eventType");
        if (eventType != type && !(type == 3 && eventType == 6 && b(event, "isAnInspection"))) {
            return withStatus(fail("The event is not a " + (type == 4 ? "Yard Check" : SERVICE_TYPES.get(type)) + " event."));
        }
        if (!next(event).equals("Complete") && !s(event, "status").equals("Complete")) {
            return withStatus(fail("The event is not ready to be completed."));
        }
        if (type == 4 && !UnitApi.inspectionsDone(srv, event)) {
            return withStatus(fail("Inspections are still open for units of this yard check."));
        }
        if (type != 4 && s(req, "signatureBase64").isEmpty()) return withStatus(fail("A signature is required."));
        JsonObject completion = req.deepCopy();
        completion.remove("apiKey");
        event.add("completion", completion);
        event.addProperty("status", "Complete");
        event.addProperty("dateCompleted", now());
        event.addProperty("completedBy", s(req, "userId"));
        JsonObject r = withStatus(ok());
        r.addProperty("dateCompleted", s(event, "dateCompleted"));
        return r;
    }

    private JsonObject uploadEventDocument(JsonObject req) {
        JsonObject r = new JsonObject();
        String problem = srv.event(s(req, "eventNumber")) == null ? "Event not found." : s(req, "base64").isEmpty() ? "The document is empty." : "";
        if (problem.isEmpty()) {
            JsonObject document = req.deepCopy();
            document.remove("apiKey");
            document.addProperty("documentId", srv.nextId("documents", "documentId", 1));
            srv.table("documents").add(document);
        }
        r.addProperty("success", problem.isEmpty());
        r.addProperty("message", problem);
        return r;
    }

    /** The vendor's yards; with ignoreIsYardFlag also its customer locations that are not yards. */
    private JsonObject getYards(JsonObject req) {
        JsonArray yards = new JsonArray();
        for (JsonObject yard : srv.rows("yards", "vendorCode", s(req, "vendorCode"))) {
            if (!b(yard, "isYard") && !b(req, "ignoreIsYardFlag")) continue;
            JsonObject row = new JsonObject();
            row.addProperty("name", s(yard, "name"));
            row.addProperty("code", s(yard, "code"));
            yards.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("yards", yards);
        return r;
    }

    private JsonObject getVendorCustomers(JsonObject req) {
        String vendor = s(req, "vendorCode");
        if (srv.vendor(vendor) == null) return fail("Vendor not found.");
        JsonArray customers = new JsonArray();
        for (JsonElement e : srv.table("customers")) {
            JsonObject customer = e.getAsJsonObject();
            if (!contains(arr(customer, "vendors"), vendor)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("name", s(customer, "name"));
            row.addProperty("customerCode", s(customer, "customerCode"));
            customers.add(row);
        }
        JsonObject r = ok();
        r.add("customers", customers);
        return r;
    }

    private JsonObject getEventProviders(JsonObject req) {
        JsonObject user = srv.user(s(req, "userId"));
        JsonArray data = new JsonArray();
        for (JsonObject provider : srv.rows("eventProviders", "vendorCode", s(user, "vendorCode"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", s(provider, "id"));
            row.addProperty("name", s(provider, "name"));
            data.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    private JsonObject list(String table) {
        JsonObject r = ok();
        r.add(table, srv.table(table).deepCopy());
        return r;
    }

    private JsonObject getPhotoTypes(JsonObject req) {
        JsonArray types = new JsonArray();
        for (JsonElement e : srv.table("photoTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (!contains(arr(type, "eventTypes"), s(req, "eventType"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("photoTypeId", i(type, "photoTypeId"));
            row.addProperty("description", s(type, "description"));
            types.add(row);
        }
        JsonObject r = ok();
        r.add("photoTypes", types);
        return r;
    }

    // ---- event views and statuses ----

    /** An event as OpenEvent, OpenEventYard and EventDetails read it (their keys differ only in case). */
    private JsonObject view(JsonObject event, JsonObject user) {
        JsonObject customer = srv.customer(s(event, "customerId"));
        JsonArray units = arr(event, "units");
        JsonObject firstUnit = units.size() > 0 ? srv.unit(units.get(0).getAsString()) : null;
        JsonObject v = new JsonObject();
        for (String key : new String[]{"eventNo", "street", "city", "state", "dateRequested", "dateDue", "dateCreated", "refNo",
                "pointOfContact", "pointOfContactPhoneNo", "assignment", "notes", "serviceDesc", "troubleCode", "position",
                "reasonForFailure", "dotOff", "dotOn", "drNo", "eventProviderId", "bgsyncRequestId"}) {
            v.addProperty(key, s(event, key));
        }
        v.addProperty("zip", s(event, "zip"));
        v.addProperty("Zip", s(event, "zip"));
        v.addProperty("eventType", s(event, "eventType"));
        v.addProperty("EventTypeDesc", s(event, "eventTypeDesc"));
        v.addProperty("eventStatus", s(event, "status"));
        v.addProperty("eventProvider", s(srv.find("eventProviders", "id", s(event, "eventProviderId")), "name"));
        v.addProperty("customerId", s(event, "customerId"));
        v.addProperty("customerName", s(customer, "name"));
        v.addProperty("customerCode", s(customer, "customerCode"));
        v.addProperty("customerMaxInvoiceLimit", s(customer, "customerMaxInvoiceLimit"));
        v.addProperty("customerMaxRepairLimit", s(customer, "customerMaxRepairLimit"));
        v.addProperty("customerMileageRequired", b(customer, "customerMileageRequired"));
        v.addProperty("nationalAccountNum", s(customer, "nationalAccountNum"));
        v.addProperty("NationalAccountNum", s(customer, "nationalAccountNum"));
        v.add("Units", units);
        v.addProperty("unitNo", String.join(",", DispatchServer.strings(units)));
        v.add("TowLocations", arr(event, "towLocations"));
        v.addProperty("unitType", s(firstUnit, "unitType"));
        v.addProperty("VIN", s(firstUnit, "VIN"));
        v.addProperty("engineHours", i(event, "engineHours"));
        v.addProperty("isAnInspection", b(event, "isAnInspection"));
        v.addProperty("InspectionId", i(event, "inspectionId"));
        v.addProperty("otherTechsAssigned", user != null && otherTechs(event, user));
        boolean yardCheck = i(event, "eventType") == 4;
        v.addProperty("showSummary", yardCheck && UnitApi.anyUnitChecked(srv, event));
        v.addProperty("canCompleteEvent", yardCheck && UnitApi.inspectionsDone(srv, event));
        return v;
    }

    /** Assigned to technicians other than this user; a yard supervisor may work any event of the vendor. */
    private static boolean otherTechs(JsonObject event, JsonObject user) {
        JsonArray techs = arr(event, "techs");
        return !b(user, "isYardSupervisor") && techs.size() > 0 && !contains(techs, s(user, "userId"));
    }

    private JsonObject statusReply(JsonObject event) {
        JsonObject r = withStatus(ok());
        boolean done = !s(event, "dateCompleted").isEmpty();
        r.addProperty("currentStatus", done ? "Complete" : s(event, "status"));
        r.addProperty("nextStatus", done ? "Complete" : next(event));
        return r;
    }

    /** The status after the current one; "Resume" while paused; the last status stays last. */
    private String next(JsonObject event) {
        if (s(event, "status").equals("Paused")) return "Resume";
        List<String> sequence = sequence(event);
        int at = sequence.indexOf(s(event, "status"));
        return sequence.get(Math.min(at + 1, sequence.size() - 1));
    }

    private List<String> sequence(JsonObject event) {
        return sequence(i(event, "eventType"));
    }

    private List<String> sequence(int type) {
        return DispatchServer.strings(arr(srv.db.getAsJsonObject("statusSequences"), String.valueOf(type)));
    }

    private static JsonArray history(JsonObject event, String key) {
        if (!event.has(key)) event.add(key, new JsonArray());
        return event.getAsJsonArray(key);
    }

    private static JsonObject withStatus(JsonObject r) {
        r.addProperty("statusCode", 0);
        return r;
    }
}
