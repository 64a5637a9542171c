/*
 * Describes a status message for the server about a dispatched job: job and company identifiers,
 * contact details, an ETA and, in nested objects, the assigned driver and the assigned vehicle
 * with its position. Gson turns it into JSON using the capitalised keys from SerializedName,
 * nesting AssignedDriver, AssignedVehicle and its GeoPoint as sub-objects. The short constructor
 * fills only the DSP id, API key, phone and the two nested objects, and every other field stays
 * null until its setter is called. The nested classes are inner, not static, so code outside must
 * create them through an instance of this class.
 */
package com.app.user.sureEcosystem.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendLocationStatusToServerRequest {

    /**
     * Every JSON key in this class starts with a capital letter, while the Java fields start lower
     * case.
     */
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("BGSyncRequestID")
    @Expose
    private String bGSyncRequestID;
    @SerializedName("MotorClubKey")
    @Expose
    private String motorClubKey;
    @SerializedName("JobID")
    @Expose
    private String jobID;
    @SerializedName("MotorclubJobID")
    @Expose
    private String motorclubJobID;
    @SerializedName("ReferenceID")
    @Expose
    private String referenceID;
    @SerializedName("ResponseID")
    @Expose
    private String responseID;
    /**
     * As an Integer it is null until set. Gson by default omits null fields, whereas a primitive
     * int would always appear, as 0 when unset.
     */
    @SerializedName("BSCompanyID")
    @Expose
    private Integer bSCompanyID;
    @SerializedName("PurchaseOrder")
    @Expose
    private String purchaseOrder;
    @SerializedName("ContractorID")
    @Expose
    private String contractorID;
    /**
     * Declared as Object, so Gson writes whatever value is set according to its runtime type; a
     * String becomes a JSON string and an Integer becomes a number.
     */
    @SerializedName("LocationID")
    @Expose
    private Object locationID;
    /**
     * Also declared as Object and handled the same way as LocationID.
     */
    @SerializedName("AccessToken")
    @Expose
    private Object accessToken;
    @SerializedName("DspID")
    @Expose
    private String dspID;
    /**
     * An Integer, so under Gson's default null handling it stays out of the JSON until set.
     */
    @SerializedName("SourceType")
    @Expose
    private Integer sourceType;
    @SerializedName("Zip")
    @Expose
    private String zip;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("AssignedDriver")
    @Expose
    private AssignedDriver assignedDriver;
    @SerializedName("AssignedVehicle")
    @Expose
    private AssignedVehicle assignedVehicle;
    /**
     * Carried as text; this class enforces no format on it.
     */
    @SerializedName("ETA")
    @Expose
    private String eTA;

    /**
     * Leaves every field null, for callers that fill the request through setters one by one.
     */
    public SendLocationStatusToServerRequest() {
    }

    /**
     * The upper-case parameter names are plain arguments. dspID, apiKey and phone are assigned
     * directly, and the two nested objects are stored as the references passed in.
     */
    public SendLocationStatusToServerRequest(String DspID, String ApiKey, String Phone, AssignedDriver assignedDriver, AssignedVehicle assignedVehicle)
    {
        dspID = DspID;
        apiKey = ApiKey;
        phone = Phone;
        this.assignedDriver=assignedDriver;
        this.assignedVehicle=assignedVehicle;
    }

    public String getDspID() {
        return dspID;
    }

    public void setDspID(String dspID) {
        this.dspID = dspID;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getBGSyncRequestID() {
        return bGSyncRequestID;
    }

    public void setBGSyncRequestID(String bGSyncRequestID) {
        this.bGSyncRequestID = bGSyncRequestID;
    }

    public String getMotorClubKey() {
        return motorClubKey;
    }

    public void setMotorClubKey(String motorClubKey) {
        this.motorClubKey = motorClubKey;
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public String getMotorclubJobID() {
        return motorclubJobID;
    }

    public void setMotorclubJobID(String motorclubJobID) {
        this.motorclubJobID = motorclubJobID;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public String getResponseID() {
        return responseID;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public Integer getBSCompanyID() {
        return bSCompanyID;
    }

    public void setBSCompanyID(Integer bSCompanyID) {
        this.bSCompanyID = bSCompanyID;
    }

    public String getPurchaseOrder() {
        return purchaseOrder;
    }

    public void setPurchaseOrder(String purchaseOrder) {
        this.purchaseOrder = purchaseOrder;
    }

    public String getContractorID() {
        return contractorID;
    }

    public void setContractorID(String contractorID) {
        this.contractorID = contractorID;
    }

    public Object getLocationID() {
        return locationID;
    }

    public void setLocationID(Object locationID) {
        this.locationID = locationID;
    }

    public Object getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(Object accessToken) {
        this.accessToken = accessToken;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AssignedDriver getAssignedDriver() {
        return assignedDriver;
    }

    public void setAssignedDriver(AssignedDriver assignedDriver) {
        this.assignedDriver = assignedDriver;
    }

    public AssignedVehicle getAssignedVehicle() {
        return assignedVehicle;
    }

    public void setAssignedVehicle(AssignedVehicle assignedVehicle) {
        this.assignedVehicle = assignedVehicle;
    }

    public String getETA() {
        return eTA;
    }

    public void setETA(String eTA) {
        this.eTA = eTA;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Holds the driver's name and ID under the JSON keys "Name" and "ID". As an inner class it
     * needs an enclosing instance to create, as in request.new AssignedDriver().
     */
    public class AssignedDriver {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("ID")
        @Expose
        private String iD;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Vehicle details nested under "AssignedVehicle": an id, a name, a position as a GeoPoint, a
     * last-GPS-update string and a direction value.
     */
    public class AssignedVehicle {

        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * Refers to the GeoPoint inner class below, so the position is written as a nested object
         * with Latitude and Longitude keys.
         */
        @SerializedName("GeoPoint")
        @Expose
        private GeoPoint geoPoint;
        @SerializedName("GPSLastUpdate")
        @Expose
        private String gPSLastUpdate;
        /**
         * A Double wrapper, so an unknown direction can stay null, and Gson's default leaves it
         * out of the JSON.
         */
        @SerializedName("Direction")
        @Expose
        private Double direction;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public GeoPoint getGeoPoint() {
            return geoPoint;
        }

        public void setGeoPoint(GeoPoint geoPoint) {
            this.geoPoint = geoPoint;
        }

        public String getGPSLastUpdate() {
            return gPSLastUpdate;
        }

        public void setGPSLastUpdate(String gPSLastUpdate) {
            this.gPSLastUpdate = gPSLastUpdate;
        }

        public Double getDirection() {
            return direction;
        }

        public void setDirection(Double direction) {
            this.direction = direction;
        }

    }

    /**
     * Stores latitude and longitude as Double wrappers. For example, a point at 40.7 and -74.0 is
     * written as {"Latitude":40.7,"Longitude":-74.0}.
     */
    public class GeoPoint {

        @SerializedName("Latitude")
        @Expose
        private Double latitude;
        @SerializedName("Longitude")
        @Expose
        private Double longitude;

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

    }


}
