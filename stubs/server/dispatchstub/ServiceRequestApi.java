// Stands in for the dispatch back end (a server that can't be had here): the service requests
// that reach the app as push notifications, and the technician's answers to them.
package dispatchstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import static dispatchstub.DispatchServer.i;
import static dispatchstub.DispatchServer.now;
import static dispatchstub.DispatchServer.s;

class ServiceRequestApi {
    private final DispatchServer srv;

    ServiceRequestApi(DispatchServer srv) {
        this.srv = srv;
        srv.on("/api/vmServiceRequest/getServiceRequestDetail", this::getDetail);
        srv.on("/api/vmServiceRequest/sendServiceRequestResponse", this::sendResponse);
        srv.on("/api/vmServiceRequest/SendServiceDispatchResponse", this::sendDispatchResponse);
    }

    private JsonObject getDetail(JsonObject req) {
        JsonObject request = srv.find("serviceRequests", "service_request_id", s(req, "service_request_id"));
        JsonObject r = new JsonObject();
        r.addProperty("success", request != null);
        r.addProperty("errorMessage", request != null ? "" : "Service request not found.");
        if (request != null) r.add("data", request.deepCopy());
        return r;
    }

    /**
     * "reply" answers an open request once (Yes / No / Request call me); "cancel" and "killed"
     * acknowledge a cancelled or killed request once.
     */
    private JsonObject sendResponse(JsonObject req) {
        JsonObject request = srv.find("serviceRequests", "service_request_id", s(req, "service_request_id"));
        String type = s(req, "request_response_type"), answer = s(req, "response");
        String problem = null;
        if (request == null) {
            problem = "Service request not found.";
        } else if (type.equals("cancel") || type.equals("killed")) {
            String flag = type.equals("cancel") ? "isCancelled" : "isKilled", ack = type.equals("cancel") ? "cancelled_acknowledge" : "killed_acknowledge";
            if (i(request, flag) != 1) problem = "This service request was not " + (type.equals("cancel") ? "cancelled." : "killed.");
            else if (i(request, ack) == 1) problem = "This service request has already been acknowledged.";
            else request.addProperty(ack, 1);
        } else if (i(request, "isCancelled") == 1 || i(request, "isKilled") == 1) {
            problem = "This service request is no longer open.";
        } else if (i(request, "service_acknowledge") == 1) {
            problem = "This service request has already been answered.";
        } else if (!Arrays.asList("Yes", "No", "Request call me").contains(answer)) {
            problem = "Please answer whether you can fulfil the request.";
        } else if (!answer.equals("No") && i(req, "eta") <= 0) {
            problem = "Please enter an ETA.";
        } else if (answer.equals("Request call me") && s(req, "contact_number").length() < 12) {
            problem = "Please enter a 10 digit phone number.";
        } else {
            request.addProperty("service_acknowledge", 1);
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", problem == null);
        if (problem != null) {
            JsonObject message = new JsonObject();
            message.addProperty("description", problem);
            JsonArray messages = new JsonArray();
            messages.add(message);
            r.add("errorMessage", messages);
            return r;
        }
        request.addProperty("served_device_id", i(req, "served_device_id"));
        request.addProperty("served_user_id", i(req, "served_user_id"));
        JsonObject row = req.deepCopy();
        row.remove("api_key");
        row.addProperty("at", now());
        srv.table("serviceResponses").add(row);
        return r;
    }

    /** Acknowledges the call number dispatched for a request. */
    private JsonObject sendDispatchResponse(JsonObject req) {
        JsonObject request = srv.find("serviceRequests", "service_request_id", s(req, "service_request_id"));
        boolean known = request != null && !s(request, "callNumber").isEmpty();
        if (known) request.addProperty("dispatch_acknowledge", now());
        JsonObject r = new JsonObject();
        r.addProperty("success", known);
        return r;
    }
}
