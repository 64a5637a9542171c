// Stands in for the dispatch back end (a server that can't be had here): units, work items,
// inspections, repairs, cost approval and the yard-check summary.
package dispatchstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static dispatchstub.DispatchServer.arr;
import static dispatchstub.DispatchServer.b;
import static dispatchstub.DispatchServer.contains;
import static dispatchstub.DispatchServer.d;
import static dispatchstub.DispatchServer.fail;
import static dispatchstub.DispatchServer.i;
import static dispatchstub.DispatchServer.now;
import static dispatchstub.DispatchServer.ok;
import static dispatchstub.DispatchServer.s;

class UnitApi {
    private final DispatchServer srv;

    UnitApi(DispatchServer srv) {
        this.srv = srv;
        srv.onBlockable("/api/vmUnit/validate", this::vinScan);
        srv.on("/api/vmUnit/verifyCustomerUnit", this::verifyCustomerUnit);
        srv.onBlockable("/api/vmUnit/getWorkItems", this::getWorkItems);
        srv.on("/api/vmUnit/createWorkItem", this::createWorkItem);
        srv.onBlockable("/api/vmUnit/startWorkItem", this::startWorkItem);
        srv.onBlockable("/api/vmUnit/completeWorkItem", this::completeWorkItem);
        srv.onBlockable("/api/vmInspection/save", this::saveInspection);
        srv.onBlockable("/api/vmUnit/createRepair", this::createRepair);
        srv.on("/api/vmUnit/getRepair", this::getRepair);
        srv.on("/api/vmUnit/startRepairs", req -> setRepairs(req, "Started", "No repairs to start for this work item."));
        srv.on("/api/vmUnit/holdRepairs", req -> setRepairs(req, "On Hold", "No open repairs for this work item."));
        srv.on("/api/vmUnit/completeRepair", this::completeRepair);
        srv.on("/api/vmUnit/getRepairsNeeded", this::getRepairsNeeded);
        srv.on("/api/vmUnit/getTotalRepairsCompleted", this::getTotalRepairsCompleted);
        srv.onBlockable("/api/vmUnit/requestApproval", this::requestApproval);
        srv.onBlockable("/api/vmUnit/saveRepairPhoto", this::saveRepairPhoto);
        srv.on("/api/vmEvent/yardCheckSummary", this::yardCheckSummary);
    }

    /**
     * Checks the typed VIN (whole, its last digits, or the unit number) against the event's units.
     * A unit with no open work item answers without unit number and VIN, which the app reads as "no work items".
     */
    private JsonObject vinScan(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return status(fail("Event not found."));
        String typed = s(req, "VIN").trim();
        for (JsonElement e : arr(event, "units")) {
            JsonObject unit = srv.unit(e.getAsString());
            if (unit == null || typed.isEmpty()) continue;
            boolean match = s(unit, "VIN").equalsIgnoreCase(typed) || s(unit, "unitNo").equalsIgnoreCase(typed)
                    || (typed.length() >= 6 && s(unit, "VIN").toUpperCase().endsWith(typed.toUpperCase()));
            if (!match || (!s(req, "customerId").isEmpty() && !s(unit, "customerId").equals(s(req, "customerId")))) continue;
            JsonObject r = status(ok());
            if (!openWorkItems(event, s(unit, "VIN")).isEmpty()) {
                r.addProperty("unitNo", s(unit, "unitNo"));
                r.addProperty("VIN", s(unit, "VIN"));
            }
            return r;
        }
        return status(fail("The VIN you entered is invalid."));
    }

    /** The unit number at the yard (customer location) named by customerCode. */
    private JsonObject verifyCustomerUnit(JsonObject req) {
        JsonObject yard = srv.find("yards", "code", s(req, "customerCode"));
        if (yard == null || !s(yard, "vendorCode").equalsIgnoreCase(s(req, "vendorCode"))) return fail("Yard not found.");
        JsonObject unit = srv.unit(s(req, "unitNo").trim());
        if (unit != null && !s(unit, "customerId").equals(s(yard, "customerId"))) unit = null;
        return unitAnswer(unit, srv.customer(s(yard, "customerId")));
    }

    private JsonObject unitAnswer(JsonObject unit, JsonObject customer) {
        JsonObject r = ok();
        r.addProperty("isValidUnit", unit != null);
        r.addProperty("allowEventCreation", unit != null && b(customer, "allowEventCreation"));
        r.addProperty("custId", s(customer, "customerId"));
        r.addProperty("customerMaxRepairLimit", s(customer, "customerMaxRepairLimit"));
        r.addProperty("unitType", s(unit, "unitType"));
        return r;
    }

    /** Open work items of the event, of one unit when a VIN is given ("0": all units); none left gives no list. */
    private JsonObject getWorkItems(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return status(fail("Event not found."));
        JsonObject r = status(ok());
        JsonArray items = new JsonArray();
        for (JsonObject item : openWorkItems(event, s(req, "VIN"))) items.add(workItemView(item, event));
        if (items.size() > 0) r.add("workItems", items);
        return r;
    }

    /** The ABF inspection work item of a unit; an open one of the same type is handed out again. */
    private JsonObject createWorkItem(JsonObject req) {
        JsonObject r = new JsonObject();
        JsonObject event = srv.event(s(req, "parentEventId"));
        JsonObject unit = srv.unit(s(req, "unitNo"));
        String type = s(req, "workItemType");
        if (event == null || unit == null || !contains(arr(event, "units"), s(unit, "unitNo")) || type.isEmpty() || type.equals("0")) {
            r.addProperty("workItemId", 0);
            return r;
        }
        for (JsonObject item : openWorkItems(event, s(unit, "VIN"))) {
            if (s(item, "workItemType").equals(type)) {
                r.addProperty("workItemId", i(item, "workItemId"));
                return r;
            }
        }
        JsonObject item = newWorkItem(event, unit, type, s(srv.db.getAsJsonObject("workItemTypes"), type), s(req, "dateDue"));
        item.addProperty("createdBy", s(req, "userId"));
        r.addProperty("workItemId", i(item, "workItemId"));
        return r;
    }

    private JsonObject startWorkItem(JsonObject req) {
        JsonObject item = srv.find("workItems", "workItemId", s(req, "workItemId"));
        if (item == null) return status(fail("Work item not found."));
        if (!s(item, "dateCompleted").isEmpty()) return status(fail("This work item is already complete."));
        if (s(item, "dateStarted").isEmpty()) item.addProperty("dateStarted", now());
        item.addProperty("startedBy", s(req, "userId"));
        JsonObject r = status(ok());
        r.addProperty("dateStarted", s(item, "dateStarted"));
        r.addProperty("workItemId", s(item, "workItemId"));
        return r;
    }

    /** Signs off an inspection work item as passed ("True") or failed; an ABF event with nothing left open is complete. */
    private JsonObject completeWorkItem(JsonObject req) {
        JsonObject item = srv.find("workItems", "workItemId", s(req, "workItemId"));
        if (item == null) return status(fail("Work item not found."));
        if (!s(item, "dateCompleted").isEmpty()) return status(fail("This work item is already complete."));
        if (s(req, "signatureBase64").isEmpty()) return status(fail("A signature is required."));
        item.addProperty("dateCompleted", now());
        item.addProperty("inspectionStatus", b(req, "inspectionStatus") ? "Passed" : "Failed");
        for (String key : new String[]{"unitReadyToRoll", "reasonNotReadyToRoll", "signatureBase64", "signatureImageType"}) {
            item.addProperty(key, s(req, key));
        }
        item.addProperty("completedBy", s(req, "userId"));
        closeAbfEventIfDone(srv.event(s(item, "eventNo")));
        return status(ok());
    }

    private JsonObject saveInspection(JsonObject req) {
        JsonObject item = srv.find("workItems", "workItemId", s(req, "workItemId"));
        if (item == null && srv.event(s(req, "eventNo")) == null) return status(fail("Work item not found."));
        if (arr(req, "inspectionData").size() == 0) return status(fail("The inspection has no answers."));
        JsonObject inspection = req.deepCopy();
        inspection.remove("apiKey");
        int id = srv.nextId("inspections", "inspectionId", 4000);
        inspection.addProperty("inspectionId", id);
        srv.table("inspections").add(inspection);
        if (item != null) item.addProperty("inspectionId", id);
        JsonObject r = status(ok());
        r.addProperty("inspectionId", String.valueOf(id));
        return r;
    }

    /**
     * A repair found during the inspection work item; it also becomes a repair work item of the unit,
     * approved when the tech can do it now within the customer's limit before approval.
     */
    private JsonObject createRepair(JsonObject req) {
        JsonObject parent = srv.find("workItems", "workItemId", s(req, "workItemId"));
        if (parent == null) return status(fail("Work item not found."));
        JsonObject event = srv.event(s(parent, "eventNo"));
        JsonObject unit = srv.unit(s(parent, "unitNo"));
        String price = "";
        for (JsonElement e : arr(req, "repairData")) {
            if (s(e.getAsJsonObject(), "fieldName").equals("estimated_price")) price = s(e.getAsJsonObject(), "fieldValue");
        }
        boolean approved = b(req, "canRepair") && d(price) <= d(s(srv.customer(s(event, "customerId")), "maxRepairCostBeforeApproval"));
        int repairId = srv.nextId("repairs", "repairId", 9100);
        JsonObject repair = new JsonObject();
        repair.addProperty("repairId", repairId);
        for (String key : new String[]{"workItemId", "repairType", "repairDescription", "estimatedCompletionDate", "hoursToComplete",
                "canRepair", "reasonUnableToRepair", "notes", "userId", "appLocalDate"}) {
            repair.addProperty(key, s(req, key));
        }
        repair.addProperty("eventNo", s(parent, "eventNo"));
        repair.addProperty("unitNo", s(unit, "unitNo"));
        repair.addProperty("VIN", s(unit, "VIN"));
        repair.addProperty("createdDate", now());
        repair.addProperty("status", "Needed");
        repair.addProperty("approved", approved);
        repair.add("repairData", arr(req, "repairData").deepCopy());
        srv.table("repairs").add(repair);
        String type = String.valueOf(i(req, "repairType") + 2);
        String description = s(req, "repairDescription").isEmpty() ? s(srv.db.getAsJsonObject("workItemTypes"), type) : s(req, "repairDescription");
        JsonObject item = newWorkItem(event, unit, type, description, s(req, "estimatedCompletionDate"));
        item.addProperty("approved", approved);
        item.addProperty("repairId", repairId);
        item.addProperty("repairType", i(req, "repairType"));
        item.addProperty("parentWorkItemId", s(parent, "workItemId"));
        repair.addProperty("repairWorkItemId", s(item, "workItemId"));
        JsonObject r = status(ok());
        r.addProperty("repairId", String.valueOf(repairId));
        return r;
    }

    private JsonObject getRepair(JsonObject req) {
        JsonObject repair = srv.find("repairs", "repairId", s(req, "repairId"));
        if (repair == null) return fail("Repair not found.");
        JsonObject view = repairView(repair);
        view.addProperty("nationalAccountNo", s(srv.customer(s(srv.event(s(repair, "eventNo")), "customerId")), "nationalAccountNum"));
        JsonObject r = ok();
        r.add("repair", view);
        return r;
    }

    /** startRepairs / holdRepairs: the work item's repairs not yet complete take the new state. */
    private JsonObject setRepairs(JsonObject req, String state, String none) {
        List<JsonObject> repairs = openRepairs(s(req, "workItemId"));
        if (repairs.isEmpty()) return fail(none);
        for (JsonObject repair : repairs) {
            repair.addProperty("status", state);
            repair.addProperty(state.equals("Started") ? "dateStarted" : "dateHeld", now());
        }
        return ok();
    }

    private JsonObject completeRepair(JsonObject req) {
        JsonObject repair = srv.find("repairs", "repairId", s(req, "repairId"));
        if (repair == null) return fail("Repair not found.");
        if (s(repair, "status").equals("Complete")) return fail("This repair is already complete.");
        JsonArray data = arr(repair, "repairData");
        for (JsonElement e : arr(req, "repairData")) {
            String field = s(e.getAsJsonObject(), "fieldName");
            data.asList().removeIf(old -> s(old.getAsJsonObject(), "fieldName").equals(field));
            data.add(e.deepCopy());
        }
        repair.add("repairData", data);
        repair.addProperty("status", "Complete");
        repair.addProperty("dateCompleted", now());
        JsonObject item = srv.find("workItems", "workItemId", s(repair, "repairWorkItemId"));
        if (item != null && s(item, "dateCompleted").isEmpty()) item.addProperty("dateCompleted", now());
        closeAbfEventIfDone(srv.event(s(repair, "eventNo")));
        JsonObject r = ok();
        r.addProperty("repairId", i(repair, "repairId"));
        return r;
    }

    private JsonObject getRepairsNeeded(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject repair : openRepairs(s(req, "workItemId"))) list.add(repairView(repair));
        JsonObject r = new JsonObject();
        if (list.size() > 0) r.add("repairsNeeded", list);
        return r;
    }

    private JsonObject getTotalRepairsCompleted(JsonObject req) {
        int done = 0;
        for (JsonObject repair : repairsOf(s(req, "workItemId"))) {
            if (s(repair, "status").equals("Complete")) done++;
        }
        JsonObject r = ok();
        r.addProperty("repairsCompleted", done);
        return r;
    }

    /** Records the request; within the customer's limit before approval it is approved at once, else it waits. */
    private JsonObject requestApproval(JsonObject req) {
        JsonObject item = srv.find("workItems", "workItemId", s(req, "workItemId"));
        if (item == null) return status(fail("Work item not found."));
        JsonObject customer = srv.customer(s(req, "customerId"));
        if (customer == null) customer = srv.customer(s(srv.event(s(item, "eventNo")), "customerId"));
        boolean approved = d(s(req, "estimatedPrice")) <= d(s(customer, "maxRepairCostBeforeApproval"));
        JsonObject approval = req.deepCopy();
        approval.remove("apiKey");
        approval.addProperty("approvalId", srv.nextId("approvals", "approvalId", 1));
        approval.addProperty("status", approved ? "Approved" : "Pending");
        approval.addProperty("at", now());
        srv.table("approvals").add(approval);
        for (JsonObject repair : openRepairs(s(item, "workItemId"))) {
            repair.addProperty("approved", approved);
            JsonObject repairItem = srv.find("workItems", "workItemId", s(repair, "repairWorkItemId"));
            if (repairItem != null) repairItem.addProperty("approved", approved);
        }
        JsonObject r = status(ok());
        r.addProperty("inspectionId", s(item, "inspectionId"));
        return r;
    }

    private JsonObject saveRepairPhoto(JsonObject req) {
        if (srv.find("repairs", "repairId", s(req, "repairId")) == null) return status(fail("Repair not found."));
        if (s(req, "base64Image").isEmpty()) return status(fail("The photo is empty."));
        JsonObject photo = new JsonObject();
        photo.addProperty("photoId", srv.nextId("repairPhotos", "photoId", 1));
        for (String key : new String[]{"repairId", "userId", "photoTypeId", "imageType", "base64Image"}) photo.addProperty(key, s(req, key));
        srv.table("repairPhotos").add(photo);
        return status(ok());
    }

    /** Per checked unit: its walk-around / PM DOT inspections and its repairs. */
    private JsonObject yardCheckSummary(JsonObject req) {
        JsonObject event = srv.event(s(req, "eventNo"));
        if (event == null) return fail("Event not found.");
        JsonArray units = new JsonArray();
        double hours = 0;
        for (JsonElement e : arr(event, "units")) {
            JsonObject unit = srv.unit(e.getAsString());
            JsonArray inspections = new JsonArray(), repairs = new JsonArray();
            for (JsonObject item : srv.rows("workItems", "eventNo", s(event, "eventNo"))) {
                String type = s(item, "workItemType");
                boolean started = !s(item, "dateStarted").isEmpty() || !s(item, "dateCompleted").isEmpty();
                if (!s(item, "unitNo").equals(s(unit, "unitNo")) || !(type.equals("1") || type.equals("2")) || !started) continue;
                JsonObject row = new JsonObject();
                row.addProperty("description", s(item, "workItemDescription"));
                row.addProperty("dateCompleted", s(item, "dateCompleted"));
                row.addProperty("status", s(item, "inspectionStatus"));
                row.addProperty("completed", !s(item, "dateCompleted").isEmpty());
                row.addProperty("workItemId", s(item, "workItemId"));
                row.addProperty("fleetNetEventId", i(item, "inspectionId"));
                inspections.add(row);
            }
            for (JsonObject repair : srv.rows("repairs", "eventNo", s(event, "eventNo"))) {
                if (!s(repair, "unitNo").equals(s(unit, "unitNo")) || !s(repair, "status").equals("Complete")) continue;
                JsonObject row = new JsonObject();
                row.addProperty("description", s(repair, "repairDescription"));
                row.addProperty("dateCompleted", s(repair, "dateCompleted"));
                row.addProperty("status", s(repair, "status"));
                row.addProperty("completed", true);
                row.addProperty("workItemId", s(repair, "workItemId"));
                row.addProperty("repairType", s(repair, "repairType"));
                row.addProperty(s(repair, "repairType").equals("1") ? "tireEventId" : "repairEventId", s(repair, "repairId"));
                repairs.add(row);
                hours += d(s(repair, "hoursToComplete"));
            }
            if (inspections.size() + repairs.size() == 0) continue;
            JsonObject checked = new JsonObject();
            checked.addProperty("unitNo", s(unit, "unitNo"));
            checked.addProperty("VIN", s(unit, "VIN"));
            checked.add("inspections", inspections);
            checked.add("repairs", repairs);
            units.add(checked);
        }
        JsonObject r = ok();
        r.add("unitsChecked", units);
        r.addProperty("totalHoursWorked", String.format(Locale.US, "%.2f", hours));
        r.addProperty("canCompleteEvent", inspectionsDone(srv, event));
        return r;
    }

    // ---- helpers, also used for the open-event flags ----

    /** Some unit was checked, and no unit that was begun has a walk-around or PM/DOT inspection left open. */
    static boolean inspectionsDone(DispatchServer srv, JsonObject event) {
        List<String> begun = new ArrayList<>();
        for (JsonObject item : srv.rows("workItems", "eventNo", s(event, "eventNo"))) {
            if (!s(item, "dateCompleted").isEmpty() || !s(item, "dateStarted").isEmpty()) begun.add(s(item, "unitNo"));
        }
        for (JsonObject item : srv.rows("workItems", "eventNo", s(event, "eventNo"))) {
            String type = s(item, "workItemType");
            boolean inspection = type.equals("1") || type.equals("2");
            if (inspection && begun.contains(s(item, "unitNo")) && s(item, "dateCompleted").isEmpty()) return false;
        }
        return !begun.isEmpty() && s(event, "dateCompleted").isEmpty();
    }

    /** Some work item of the event has been completed. */
    static boolean anyUnitChecked(DispatchServer srv, JsonObject event) {
        for (JsonObject item : srv.rows("workItems", "eventNo", s(event, "eventNo"))) {
            if (!s(item, "dateCompleted").isEmpty()) return true;
        }
        return false;
    }

    private List<JsonObject> openWorkItems(JsonObject event, String vin) {
        List<JsonObject> list = new ArrayList<>();
        boolean allUnits = vin.isEmpty() || vin.equals("0");
        for (JsonObject item : srv.rows("workItems", "eventNo", s(event, "eventNo"))) {
            boolean unit = allUnits || s(item, "VIN").equalsIgnoreCase(vin) || s(item, "unitNo").equalsIgnoreCase(vin);
            if (unit && s(item, "dateCompleted").isEmpty()) list.add(item);
        }
        return list;
    }

    private JsonObject newWorkItem(JsonObject event, JsonObject unit, String type, String description, String due) {
        JsonObject item = new JsonObject();
        item.addProperty("workItemId", srv.nextId("workItems", "workItemId", 8500));
        item.addProperty("workItemType", type);
        item.addProperty("eventNo", s(event, "eventNo"));
        item.addProperty("unitNo", s(unit, "unitNo"));
        item.addProperty("VIN", s(unit, "VIN"));
        item.addProperty("workItemDescription", description);
        item.addProperty("dueDate", due);
        item.addProperty("approved", true);
        srv.table("workItems").add(item);
        return item;
    }

    private JsonObject workItemView(JsonObject item, JsonObject event) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"workItemId", "workItemType", "dueDate", "workItemDescription", "unitNo", "dateCompleted"}) {
            v.addProperty(key, s(item, key));
        }
        v.addProperty("vinNo", s(item, "VIN"));
        v.addProperty("approved", b(item, "approved"));
        v.addProperty("denied", b(item, "denied"));
        for (String key : new String[]{"repairId", "repairType", "inspectionId"}) v.addProperty(key, i(item, key));
        v.addProperty("eventId", i(event, "eventNo"));
        v.addProperty("eventType", i(event, "eventType"));
        v.addProperty("inspectionType", i(event, "inspectionId"));
        v.addProperty("walkAroundInspectionEventId", s(item, "workItemType").equals("1") ? i(item, "inspectionId") : 0);
        v.addProperty("PMInspectionEventId", s(item, "workItemType").equals("2") ? i(item, "inspectionId") : 0);
        return v;
    }

    /** Repairs found during the work item, or the repair a repair work item stands for. */
    private List<JsonObject> repairsOf(String workItemId) {
        List<JsonObject> list = srv.rows("repairs", "workItemId", workItemId);
        for (JsonObject repair : srv.rows("repairs", "repairWorkItemId", workItemId)) {
            if (!list.contains(repair)) list.add(repair);
        }
        return list;
    }

    private List<JsonObject> openRepairs(String workItemId) {
        List<JsonObject> list = repairsOf(workItemId);
        list.removeIf(repair -> s(repair, "status").equals("Complete"));
        return list;
    }

    private JsonObject repairView(JsonObject repair) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"repairId", "repairDescription", "repairType", "estimatedCompletionDate", "createdDate",
                "unitNo", "VIN", "userId", "workItemId"}) {
            v.addProperty(key, s(repair, key));
        }
        v.addProperty("approved", b(repair, "approved"));
        v.add("repairData", arr(repair, "repairData"));
        return v;
    }

    /** An ABF inspection event is done once no work item of it is left open. */
    private void closeAbfEventIfDone(JsonObject event) {
        if (event == null || i(event, "eventType") != 6 || b(event, "isAnInspection") || !s(event, "dateCompleted").isEmpty()) return;
        if (!openWorkItems(event, "").isEmpty() || !anyUnitChecked(srv, event)) return;
        event.addProperty("status", "Complete");
        event.addProperty("dateCompleted", now());
    }

    private static JsonObject status(JsonObject r) {
        r.addProperty("statusCode", 0);
        return r;
    }
}
