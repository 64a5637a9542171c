/*
 * Gathers the app's shared string keys, display labels, status words, numeric codes and limits as
 * static fields, so that screens, storage and network code all use one spelling of each. Java
 * copies compile-time constants into the classes that use them, so after a value changes here,
 * every class that reads it must be recompiled. EMPTY, the two booleans, the Integer ROLL_FOR
 * values and DEVICE_ID are not compile-time constants. Reading any of them initializes the class,
 * which runs Utility.getAndroidID() once. Many names share one value, and three nested interfaces
 * group notification, inspection and work item codes.
 */
package com.app.user.sureEcosystem.Tools;

/**
 * Has only static members and declares no constructor, so Java adds a public no-argument one.
 * Nothing in the class reads its own fields, so callers must keep every rule about these values.
 */
public class AppConstants {
    /**
     * Unlike BLANK, this field is not final, so an assignment anywhere changes what every later
     * reader sees. Because it is not a constant, the first read also initializes the class and
     * runs the DEVICE_ID lookup.
     */
    public static String EMPTY = "";
    public static final String EVENT_NUMBER = "event_no";
    public static final String EVENT_NUMBER_FOR_UNIT_DETAILS = "event_no_for_unit_details";
    /**
     * Held as the string "1" rather than an int, so compare it with equals. The same text is used
     * by EVENT_IS_AN_INSPECTION, REPAIR_TYPE_TIRE, EVENT_TYPE_TIRE and ITEM_WALK_AROUND, so the
     * value alone does not show which code was stored.
     */
    public static final String VENDOR_ID = "1";
    public static final String VENDOR_NAME = "Redwood Fleet Repair";
    public static final String CURRENT_MILEAGE = "Current Mileage";
    public static final String EVENT_IS_AN_INSPECTION = "1";
    public static final String BRAKE_SYSTEM_INSPECTION = "Brake system Inspection";
    /**
     * The value ends with a space, so an equals check against trimmed or retyped text fails; keep
     * the string exactly as written.
     */
    public static final String IN_CAB_STARTUP_INSPECTION = "In Cab/Startup Inspection ";
    public static final String STEER_AXLE_STEER_SYETEM = "Steer Axle & Steer System";
    public static final String DRIVE_AXLE_CHECKS = "Drive Axle Checks";
    public static final String COUPLING_DEVICES = "Coupling Devices";
    public static final String CHECK_LUBE_LINKAGE = "Check & Lube Linkage";
    public static final String FUEL_SYSTEM_CHECKS = "Fuel System Checks";
    public static final String ENGINE = "Engine";
    public static final String DOLLY_INSPECTION = "Dolly Inspection";
    public static final String Dry_Trailer_with_Lift_Gate_PM = "Dry Van Trailer with Lift Gate - PM";
    public static final String CARGO_BOX_AREA = "Cargo Box / Area";
    public static final String OPERATIONAL_CHECKS = "Operational Checks";
    /**
     * The spacing around the hyphen is part of the value; "Lift Gate - Annual" would not match it.
     */
    public static final String LIFE_GATE_ANNUAL = "Lift Gate- Annual";
    public static final String ENGINE_COMPARTMENT = "Engine Compartment";
    public static final String OUTSIDE_VEHICLE = "Outside Vehicle";
    public static final String UNDER_VEHICLE = "Under Vehicle";
    public static final String FINAL_PROCEDURE = "Final Procedure";
    /**
     * Repair type codes run from "1" to "6" and reuse exactly the strings of the EVENT_TYPE codes
     * below. A stored "3" means lights or mechanical only according to which field it was read
     * from, so keep the two sets in separate fields.
     */
    public static final String REPAIR_TYPE_TIRE = "1";
    public static final String REPAIR_TYPE_DOORS = "2";
    public static final String REPAIR_TYPE_LIGHTS = "3";
    public static final String REPAIR_TYPE_MUD_FLAPS = "4";
    public static final String REPAIR_TYPE_BREAKS = "5";
    public static final String REPAIR_TYPE_GENERAL = "6";
    /**
     * Event type codes are also strings. Compare them with equals, because == on a string built at
     * runtime, such as one parsed from a response, compares references and can be false even when
     * the text matches.
     */
    public static final String EVENT_TYPE_TIRE = "1";
    public static final String EVENT_TYPE_TOW = "2";
    public static final String EVENT_TYPE_MECHANICAL = "3";
    public static final String EVENT_TYPE_YARD_CHECK = "4";
    public static final String EVENT_TYPE_PMDOT = "5";
    public static final String EVENT_TYPE_ABF_EVENTS = "6";
    public static final String TROUBLE_ID = "trouble";
    /**
     * Shares the text "TowLocations" with FIELD_TOW_LOCATIONS and FIELD_IS_KILLED. In any map,
     * bundle or preference store keyed by these names there is one slot, and a write through one
     * name replaces what the others read.
     */
    public static final String FIELD_SERVICE_REQUEST_ID = "TowLocations";
    public static final String FIELD_SERVICE_DESCRIPTION = "serviceDesc";
    public static final String FIELD_SERVICE_PROVIDER_ID = "serviceProviderId";
    public static final String TAG_LABEL = "TAG";
    /**
     * Table names are case-sensitive strings, and the names from here down mix camelCase,
     * PascalCase and a "tbl" prefix. Use each one exactly as written for lookups to match.
     */
    public static final String TABLE_EVENT_DATA = "eventData";
    public static final String TABLE_REPAIR = "repairs";
    public static final String TABLE_WORK_ITEM = "WorkItem";
    public static final String TABLE_START_WORK_ITEM = "StartWorkItem";
    public static final String TABLE_BRAKE_THICKNESS = "pmDotBrakeThickness";
    public static final String TABLE_TIRE_AIR_PRESSURE = "pmDotTireAirPressure";
    public static final String TABLE_BRAKE_INSPECTION_SYSTEM = "breakInspectionSystem";
    public static final String TABLE_INSPECTION = "inspection";
    public static final String TABLE_OPEN_EVENT = "OpenEvent";
    public static final String TABLE_OPEN_EVENT_YARD = "OpenEventYard";
    public static final String TABLE_YARD_LIST = "YardList";
    public static final String TABLE_PHOTO_TYPES = "photoTypes";
    public static final String TABLE_EVENT_PHOTOS = "eventPhoto";
    public static final String TABLE_PHOTO_TYPES_UNIT_DETAILS_EVENT = "photoTypesForUnitDetailsEvent";

    public static final String TABLE_PM_DOT_QUESTION_ANSWER = "pmdotQuestionAnswer";

    public static final String TABLE_PM_DOT_BREAK_QUESTION_ANSWER = "pmdotBreakQuestionAnswer";

    public static final String TABLE_PM_DOT_TIRE_QUESTION_ANSWER = "pmdotTireQuestionAnswer";

    public static final String TABLE_PM_DOT_VEHICLE_QUESTION_ANSWER = "pmdotVehicleQuestionAnswer";

    public static final String TABLE_PM_DOT_ALL_QUESTION_ANSWER = "pmdotAllQuestionAnswer";

    public static final String TABLE_WALK_AROUND_TIRE_QUESTION_ANSWER = "walkAroundQuestionAnswer";

    public static final String TABLE_WALK_AROUND_NEW_QUESTION_ANSWER = "walkAroundNewQuestionAnswer";

    public static final String TABLE_VIN_UNIT = "vinUnit";

    public static final String TABLE_EVENT_PROVIDER_LIST = "EventProviderList";

    public static final String TABLE_TIRE_PM_DOT_QUESTIONS = "tirePmDot";

    public static final String TABLE_BREAK_PM_DOT_QUESTIONS = "breakPmDot";

    public static final String TABLE_GENERAL_PM_DOT_QUESTIONS = "generalPmDot";

    public static final String TABLE_NEW_PM_DOT_QUESTIONS = "newPmDot";

    public static final String TABLE_VEHICLE_PM_DOT_QUESTIONS = "vehiclePmDot";

    public static final String TABLE_STATES = "States";

    /**
     * COLUMN_NAME's "name" is the same key as FIELD_YARD_NAME further down.
     */
    public static final String COLUMN_ABBREVIATION = "abbreviation";

    public static final String COLUMN_NAME = "name";

    public static final String TABLE_MECHANICAL_EVENT = "mechanicalEvent";

    public static final String TABLE_USER = "User";

    public static final String TABLE_UNSAVED_EVENT_PHOTOS = "unsavedEventPhoto";

    public static final String FIELD_IS_CANCELED = "";

    public static final String PREF_EVENT_NAME = "eventName";

    public static final String FIELD_CUSTOMER_CODE = "custCode";

    public static final String FIELD_SHOW_SUMMARY = "showSummary";

    public static final String FIELD_EVENT_PORVIDER = "eventProvider";

    /**
     * FIELD_EVENT_PORVIDERID, PREF_EVENT_PROVIDER_ID and FIELD_EVT_PROVIDER_ID all hold
     * "eventProviderId". FIELD_EVENT_PROVIDER_ID holds "event_id", so the similar names do not
     * share a key.
     */
    public static final String FIELD_EVENT_PORVIDERID = "eventProviderId";

    public static final String FIELD_CUSTOMER_NAME = "customerName";

    public static final String FIELD_NATIONAL_ACCOUNT_NO = "NationalAccountNum";

    public static final String FIELD_POINT_OF_CONTACT = "PointOfContact";

    public static final String FIELD_POINT_OF_CONTACT_PHONE_NUMBER = "PointOfContactPhoneNumber";

    public static final String FIELD_PHONE_NUMBER = "phoneNumber";

    public static final String FIELD_REPAIR_UNIT_NO = "unitNo";

    /**
     * Twenty keys whose values run from "etFrontMin1brs" to "etFrontMin20brs", declared starting
     * at 10. The number in each value matches the number in its name, so building "etFrontMin" + n
     * + "brs" for n = 10 gives exactly KEY_ETFRONTMNI10BRS.
     */
    public static final String KEY_ETFRONTMNI10BRS = "etFrontMin10brs";

    public static final String KEY_ETFRONTMNI11BRS = "etFrontMin11brs";

    public static final String KEY_ETFRONTMNI12BRS = "etFrontMin12brs";

    public static final String KEY_ETFRONTMNI13BRS = "etFrontMin13brs";

    public static final String KEY_ETFRONTMNI14BRS = "etFrontMin14brs";

    public static final String KEY_ETFRONTMNI15BRS = "etFrontMin15brs";

    public static final String KEY_ETFRONTMNI16BRS = "etFrontMin16brs";

    public static final String KEY_ETFRONTMNI17BRS = "etFrontMin17brs";

    public static final String KEY_ETFRONTMNI18BRS = "etFrontMin18brs";

    public static final String KEY_ETFRONTMNI19BRS = "etFrontMin19brs";

    public static final String KEY_ETFRONTMNI20BRS = "etFrontMin20brs";

    public static final String KEY_ETFRONTMNI1BRS = "etFrontMin1brs";

    public static final String KEY_ETFRONTMNI2BRS = "etFrontMin2brs";

    public static final String KEY_ETFRONTMNI3BRS = "etFrontMin3brs";

    public static final String KEY_ETFRONTMNI4BRS = "etFrontMin4brs";

    public static final String KEY_ETFRONTMNI5BRS = "etFrontMin5brs";

    public static final String KEY_ETFRONTMNI6BRS = "etFrontMin6brs";

    public static final String KEY_ETFRONTMNI7BRS = "etFrontMin7brs";

    public static final String KEY_ETFRONTMNI8BRS = "etFrontMin8brs";

    public static final String KEY_ETFRONTMNI9BRS = "etFrontMin9brs";

    /**
     * Twelve keys follow the same pattern with a "Cont" suffix. For example, "etFrontMin" + 3 +
     * "brsCont" equals KEY_ETFRONTMNI3BRSCONT. The counts of 20 and 12 match FIELD_TIRE_EDITTEXT_1
     * to 20 and FIELD_TIRE_CONT_EDITTEXT_1 to 12.
     */
    public static final String KEY_ETFRONTMNI10BRSCONT = "etFrontMin10brsCont";

    public static final String KEY_ETFRONTMNI11BRSCONT = "etFrontMin11brsCont";

    public static final String KEY_ETFRONTMNI12BRSCONT = "etFrontMin12brsCont";

    public static final String KEY_ETFRONTMNI1BRSCONT = "etFrontMin1brsCont";

    public static final String KEY_ETFRONTMNI2BRSCONT = "etFrontMin2brsCont";

    public static final String KEY_ETFRONTMNI3BRSCONT = "etFrontMin3brsCont";

    public static final String KEY_ETFRONTMNI4BRSCONT = "etFrontMin4brsCont";

    public static final String KEY_ETFRONTMNI5BRSCONT = "etFrontMin5brsCont";

    public static final String KEY_ETFRONTMNI6BRSCONT = "etFrontMin6brsCont";

    public static final String KEY_ETFRONTMNI7BRSCONT = "etFrontMin7brsCont";

    public static final String KEY_ETFRONTMNI8BRSCONT = "etFrontMin8brsCont";

    public static final String KEY_ETFRONTMNI9BRSCONT = "etFrontMin9brsCont";

    public static final String TABLE_TIRE_OR_BRAKES = "tblTireOrBrakes";

    /**
     * Carries the same "Cont" suffix as the brsCont keys and the FIELD_TIRE_CONT_EDITTEXT labels.
     */
    public static final String TABLE_TIRE_OR_BRAKES_CONT = "tblTireOrBrakesCont";

    public static final String TABLE_CREATED_EVENT_DATA = "tblCreatedEventData";

    /**
     * "InspectionId" differs from FIELD_INSPECTION_ID's "inspectionId" only in the first letter.
     * Keys are case-sensitive, so the two never address the same entry.
     */
    public static final String FIELD_EVENTS_INSPECTIONID = "InspectionId";

    public static final String FIELD_CAN_COMPLETE_EVENT = "canCompleteEvent";

    public static final String FIELD_IS_AN_INSPECTION = "isAnInspection";

    public static final String FIELD_PM_DOT_INSPECTION_TYPE_NUMBER = "inspectionTypeNumber";

    public static final String FIELD_EVENT_PROVIDER_ID = "event_id";

    public static final String PREF_EVENT_PROVIDER_ID = "eventProviderId";

    /**
     * Same text as FIELD_SERVICE_REQUEST_ID and FIELD_IS_KILLED, so all three read and write one
     * key.
     */
    public static final String FIELD_TOW_LOCATIONS = "TowLocations";

    public static final String FIELD_EVENT_PROVIDER_NAME = "event_name";

    public static final String PREF_EVENT_PROVIDER_NAME = "eventProviderName";

    public static final String PREF_EVENT_CODE = "eventCode";

    public static final String NON_LOGGED_IN = "nonLoggedIn";

    /**
     * FIELD_EVENT_SELECTED_PHOTO_TYPE_ID holds the same "photoTypeId", so both names refer to one
     * key.
     */
    public static final String FIELD_PHOTO_TYPE_ID = "photoTypeId";

    public static final String FIELD_EVENT_IMAGE_TYPE = "imageType";

    public static final String FIELD_IS_EVENT_PHOTO = "isEventPhoto";

    public static final String FIELD_EVENT_PHOTO_BASE64 = "photoBase64";

    /**
     * The key is "Id" with a capital I. Lowercase "id" would be a different key.
     */
    public static final String FIELD_EVENT_PHOTO_ID = "Id";

    public static final String FIELD_EVENT_SELECTED_PHOTO_TYPE_ID = "photoTypeId";

    public static final String FIELD_EVT_PROVIDER_ID = "eventProviderId";

    public static final String FIELD_EVT_BGSYNC_REQUEST_ID = "bgsyncRequestId";

    /**
     * "bgSyncReqId" and FIELD_EVT_BGSYNC_REQUEST_ID's "bgsyncRequestId" are distinct keys despite
     * their similar names.
     */
    public static final String PREF_BgSync_Request_Id = "bgSyncReqId";

    public static final String APP_ID = "appId";

    /**
     * Status words are compared as exact text, including case and the inner spaces of "En Route",
     * "Scan Asset" and "At Drop". EVENT_PAUSE is "Paused" but EVENT_RESUME is "Resume", so neither
     * can be derived from the other by a suffix.
     */
    public static final String EVENT_ASSIGNED = "Assigned";
    public static final String EVENT_DISPATCHED = "Dispatched";
    public static final String EVENT_ARRIVED = "Arrived";
    public static final String EVENT_LOADED = "Loaded";
    public static final String EVENT_EN_ROUTE = "En Route";
    public static final String EVENT_COMPLETE = "Complete";
    public static final String EVENT_PENDING = "Pending";
    public static final String EVENT_PAUSE = "Paused";
    public static final String EVENT_RESUME = "Resume";
    public static final String EVENT_SCAN_ASSET = "Scan Asset";
    public static final String EVENT_ACCEPT = "Accept";
    public static final String EVENT_APPROVAL = "Approval";
    public static final String EVENT_ATDROP = "At Drop";
    public static final String EVENT_WORKING = "Working";

    /**
     * NOTES, FIELD_NOTES and FIELD_REPAIR_NOTES all hold "notes", so they address one key.
     */
    public static final String NOTES = "notes";

    public static final String FIELD_UNIT_NUMBER = "unitNumber";

    public static final String KEY_IS_FROM_ABF_INSPECTION = "isFromAbfInspection";

    public static final String KEY_IS_FROM_INSPECTION = "isFromInspection";

    public static final String KEY_INITIAL_INSPECTION_SCREEN = "initialInspectionScreen";

    /**
     * The five ABF inspection type ints 1 to 5 equal the INSPECTION_TYPE interface members in the
     * same order; for example, INSPECTION_ABF_TYPE_DOLLY and INSPECTION_TYPE.DOLLY are both 5.
     * Either set can be compared against the other's values.
     */
    public static final int INSPECTION_ABF_TYPE_Lift_Truck_PM_Sheet = 1;

    public static final int INSPECTION_ABF_TYPE_Trailer_PM = 2;

    public static final int INSPECTION_ABF_TYPE_Trailer_PM_FHWA_with_LiftGate = 3;

    public static final int INSPECTION_ABF_TYPE_Power_Unit = 4;

    public static final int INSPECTION_ABF_TYPE_DOLLY = 5;

    /**
     * ITEM_ABF codes "3", "5" and "6" have the same text as ITEM_TIRE, ITEM_LIGHTS and
     * ITEM_MUD_FLAPS. A stored item code therefore needs its context to be read correctly.
     */
    public static final String ITEM_ABF_LIFT_TRUCK_PM = "3";

    public static final String INSPECTION_TYPE_NUMBER_PREF_KEY = "inspectionTypeNumberKey";

    public static final String ITEM_ABF_TRAILER_W_LIFTGATE = "5";

    public static final String ITEM_ABF_DOLLY = "6";

    /**
     * These repair data keys are human-readable labels with spaces and a slash, while
     * KEY_REPAIR_DATA_ESTIMATED_PRICE is snake_case. Each must match its counterpart character for
     * character.
     */
    public static final String KEY_REPAIR_DATA_COMPLAINT = "Complaint";

    public static final String KEY_REPAIR_DATA_CORRECTION = "Correction";

    public static final String KEY_REPAIR_DATA_NOTES = "Notes";

    public static final String KEY_REPAIR_DATA_PARTS = "Parts";

    public static final String KEY_REPAIR_DATA_REASON = "Reason For Failure";

    public static final String KEY_REPAIR_DATA_TIRE_DOT = "Tire Dot";

    public static final String KEY_REPAIR_DATA_POSITION = "Position";

    public static final String KEY_REPAIR_DATA_LOCATION = "Location";

    public static final String KEY_REPAIR_DATA_DR = "DR";

    public static final String KEY_REPAIR_DATA_DOT_ON = "DOT On";

    public static final String KEY_REPAIR_DATA_DOT_OFF = "DOT Off";

    public static final String KEY_REPAIR_DATA_MILEAGE_HUB_READ = "Mileage/Hub Read";

    public static final String KEY_REPAIR_DATA_ESTIMATED_PRICE = "estimated_price";

    public static final String FIELD_DATE_CREATED = "dateCreated";

    public static final String FIELD_DATE_DUE = "dateDue";

    public static final String FIELD_DATE_REQUESTED = "dateRequested";

    public static final String FIELD_DATE_STARTED = "dateStarted";

    public static final String FIELD_S_NOTES = "sNotes";

    /**
     * Same "userId" as FIELD_USER_ID. FIELD_REPAIR_UNIT_NO, FIELD_WORK_ITEM_UNIT_NO and
     * FIELD_UNIT_NO likewise share "unitNo".
     */
    public static final String FIELD_REPAIR_USER_ID = "userId";

    public static final String ZERO = "0";

    /**
     * SERVED_DEVICE_ID and ANDROID_DEVICE are both the int 2, and I_DEVICE_TYPE is the string "2".
     * SAVED_DEVICE_ID just below is a key, "served_device_id", not a number, and its name differs
     * from this one by a single letter.
     */
    public static final int SERVED_DEVICE_ID = 2;

    public static final String SAVED_DEVICE_ID = "served_device_id";

    public static final int ANDROID_DEVICE = 2;

    /**
     * The two sort options are plain strings and are only distinguished by equals.
     */
    public static final String SORT_BY_DATE = "by_date";
    public static final String SORT_BY_CUSTOMER = "by_customer";

    public static final String UNIT_ROLL_FOR = "unitRollFor";

    public static final String NO_RESULT_FOUND = "No result found";

    public static final String NO_NETWORK_AVAILABLE = "No network available";

    public static final String VEHICLE_DATA = "vehicle_data";

    public static final String CALL_NUMBER = "callNumber";

    public static final String GUEST_USER = "Guest User";

    public static final String FIELD_FIRST_NAME = "firstName";

    public static final String FIELD_LAST_NAME = "lastName";

    /**
     * EVENT_TYPE and FIELD_EVENT_TYPE hold the same "eventType" key.
     */
    public static final String EVENT_TYPE = "eventType";

    public static final String FIELD_CITY = "city";

    public static final String FIELD_STATE = "state";

    public static final String FIELD_IS_DEVICE_REGISTERED = "isDeviceRegistered";

    /**
     * Address and current positions use separate Lat and Long keys. Writing a coordinate to the
     * current pair leaves the address pair unchanged.
     */
    public static final String FIELD_ADDRESS_LAT = "addressLat";

    public static final String FIELD_ADDRESS_LONG = "addressLong";

    public static final String FIELD_CURRENT_LAT = "currentLat";

    public static final String FIELD_CURRENT_LONG = "currentLong";

    public static final String FIELD_USER_ID = "userId";

    public static final String FIELD_IS_FROM_NOTIFICATION = "isFromNotification";

    public static final String FIELD_NOTES = "notes";

    public static final String FIELD_DEVICE_ID = "deviceId";

    public static final String FIELD_EVENT_TYPE_DESCRIPTION = "EventTypeDesc";

    public static final String DESTINATION = "destination";

    public static final String COMPANY_PHONE_NO = "company_phone_number";

    public static final String CALL_PROVIDER_NAME = "call_provider_name";

    public static final String LAST_POSITION = "lastPosition";

    /**
     * IS_CANCELED's value is spelled "isCancelled" while CANCEL_AT is "canceled_at", and the keys
     * mix camelCase and snake_case. Copy each value exactly rather than deriving one from another.
     */
    public static final String IS_CANCELED = "isCancelled";

    public static final String CANCELLED_ACK = "cancelled_acknowledge";

    public static final String CANCEL_AT = "canceled_at";

    public static final String CANCEL_REASON = "cancel_reason";

    public static final String KILLED_AT = "killed_at";

    public static final String KILLED_ACK = "killed_acknowledge";

    public static final String IS_KILLED = "isKilled";

    public static final String NOTIFICATION_DATA = "notificationData";

    public static final String NOTIFICATION_TYPE = "notification_type";

    public static final String NOTIFICATION_MESSAGE = "notification_message";

    public static final String NOTIFICATION_MESSAGE_DETAIL = "notification_message_detail";

    public static final String NOTIFICATION_DEVICE_TYPE = "device_type";

    public static final String NOTIFICATION_DEVICE_ID = "device_id";

    /**
     * Interface fields are implicitly public static final. The int codes run from 0 to 5, while
     * codes 6, 7, 8 and 12 are strings. A code read as text must be parsed before it is compared
     * with the int members, and compared with equals for the string members; for example, "3"
     * parses to 3, which is CALL_UNDISPATCHED.
     */
    public interface NOTIFICATION_TYPES {

        int NORMAL = 0;
        int MISSED_ETA = 1;
        int THIRED_PARTY = 2;
        int CALL_UNDISPATCHED = 3;
        int CONVERSATION_REQUEST = 4;
        int LITE_VERSION_REQUEST = 5;
        String NOTIFICATION_SESSION_EXPIRE = "7";
        String e_DISPATCH_RECEIVED = "6";
        String NOTIFICATION_TYPE_HOURS_12 = "12";
        /**
         * "8" is also the text of GALLERY_IMAGES_PICKED_HOURS, so the two cannot be told apart by
         * value.
         */
        String NOTIFICATION_TYPE_HOURS_8 = "8";
    }

    public static final String FIELD_ASSIGNMENT = "assignment";

    public static final String FIELD_OTHER_TECH_ASSIGN = "otherTechsAssigned";

    public static final String FIELD_REFERENCE_NO = "refNo";

    /**
     * FIELD_PM_DOT_POSITION and FIELD_S_POSITION share "position", and FIELD_PM_DOT_SCREEN_TYPE
     * shares "screenType" with STRING_SCREEN_TYPE.
     */
    public static final String FIELD_PM_DOT_ANSWER = "answer";

    public static final String FIELD_PM_DOT_POSITION = "position";

    public static final String FIELD_PM_DOT_SCREEN_TYPE = "screenType";

    public static final String FIELD_PM_DOT_QUESTION_TYPE = "questionType";

    /**
     * Odd-numbered tire labels are tread depths and even-numbered ones are PSI readings, in
     * position pairs. For example, 5 is "Tread Depth RFO" and 6 is "PSI - RFO", and the ten
     * positions cover RF and LF plus eight outer and inner positions.
     */
    public static final String FIELD_TIRE_EDITTEXT_1 = "Tread Depth RF";

    public static final String FIELD_TIRE_EDITTEXT_2 = "PSI - RF";

    public static final String FIELD_TIRE_EDITTEXT_3 = "Tread Depth LF";

    public static final String FIELD_TIRE_EDITTEXT_4 = "PSI - LF";

    public static final String FIELD_TIRE_EDITTEXT_5 = "Tread Depth RFO";

    public static final String FIELD_TIRE_EDITTEXT_6 = "PSI - RFO";

    public static final String FIELD_TIRE_EDITTEXT_7 = "Tread Depth RFI";

    public static final String FIELD_TIRE_EDITTEXT_8 = "PSI - RFI";

    public static final String FIELD_TIRE_EDITTEXT_9 = "Tread Depth LFO";

    public static final String FIELD_TIRE_EDITTEXT_10 = "PSI - LFO";

    public static final String FIELD_TIRE_EDITTEXT_11 = "Tread Depth LFI";

    public static final String FIELD_TIRE_EDITTEXT_12 = "PSI - LFI";

    public static final String FIELD_TIRE_EDITTEXT_13 = "Tread Depth RRO";

    public static final String FIELD_TIRE_EDITTEXT_14 = "PSI - RRO";

    /**
     * This label has a leading and a trailing space, and label 17 has a leading space. Equality
     * against trimmed text fails, so keep the spaces.
     */
    public static final String FIELD_TIRE_EDITTEXT_15 = " Tread Depth RRI ";

    public static final String FIELD_TIRE_EDITTEXT_16 = "PSI - RRI";

    public static final String FIELD_TIRE_EDITTEXT_17 = " Tread Depth LRO";

    public static final String FIELD_TIRE_EDITTEXT_18 = "PSI - LRO";

    public static final String FIELD_TIRE_EDITTEXT_19 = "Tread Depth LRI";

    public static final String FIELD_TIRE_EDITTEXT_20 = "PSI - LRI";

    /**
     * Labels 1 to 6 are push rod travel and 7 to 12 are brake lining, each in the order R Steer,
     * RF Axle, RR Axle, L Steer, LF Axle, LR Axle. Label 5 begins with a space.
     */
    public static final String FIELD_TIRE_CONT_EDITTEXT_1 = "Push Rod Travel R Steer";

    public static final String FIELD_TIRE_CONT_EDITTEXT_2 = "Push Rod Travel RF Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_3 = "Push Rod Travel RR Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_4 = "Push Rod Travel L Steer";

    public static final String FIELD_TIRE_CONT_EDITTEXT_5 = " Push Rod Travel LF Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_6 = "Push Rod Travel LR Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_7 = "Brake Linning R Steer";

    public static final String FIELD_TIRE_CONT_EDITTEXT_8 = "Brake Linning RF Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_9 = "Brake Linning RR Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_10 = "Brake Linning L Steer";

    public static final String FIELD_TIRE_CONT_EDITTEXT_11 = "Brake Linning LF Axle";

    public static final String FIELD_TIRE_CONT_EDITTEXT_12 = "Brake Linning LR Axle";

    public static final String FIELD_S_POSITION = "position";

    /**
     * FIELD_S_REASON_FOR_FAILURE ("reasonForFailure") and FIELD_S_REASON ("reason") are separate
     * keys.
     */
    public static final String FIELD_S_REASON_FOR_FAILURE = "reasonForFailure";

    public static final String FIELD_S_REASON = "reason";

    public static final String FIELD_S_LOCATION = "sLocation";

    public static final String FIELD_S_TIRE_DOT = "tireDot";

    public static final String FIELD_S_ENGINE_HOURS = "engineHours";

    public static final String FIELD_S_MILEAGE_HUB_READ = "sMileageHubRead";

    public static final String FIELD_S_ESTIMATED_PRICE = "sEstimatedPrice";

    public static final String FIELD_S_PARTS = "sParts";

    public static final String FIELD_S_COMPLAINT = "sComplaint";

    public static final String FIELD_S_ESTIMATED_TIME = "sEstimatedTime";

    public static final String FIELD_S_APPROVED_BY = "approvedBy";

    public static final String FIELD_IS_KILLED = "TowLocations";

    /**
     * FIELD_QUESTION and FIELD_PM_DOT_QUESTION share "question". FIELD_S_QUESTION is the distinct
     * "selectedQuestion".
     */
    public static final String FIELD_QUESTION = "question";

    public static final String FIELD_S_QUESTION = "selectedQuestion";

    public static final String FIELD_PM_DOT_QUESTION = "question";

    public static final String FIELD_QUESTION_TYPE = "questionType";

    public static final String FIELD_TIRE_POSITION = "tirePosition";

    /**
     * Sixteen tire keys, each built as "tire" + Front or Rear + Max, Min, High or Low + 1 or 2;
     * for example, "tire" + "Rear" + "Low" + 2 gives "tireRearLow2".
     */
    public static final String FIELD_TIRE_FRONT_MAX_1 = "tireFrontMax1";

    public static final String FIELD_TIRE_FRONT_MIN_1 = "tireFrontMin1";

    public static final String FIELD_TIRE_FRONT_HIGH_1 = "tireFrontHigh1";

    public static final String FIELD_TIRE_FRONT_LOW_1 = "tireFrontLow1";

    public static final String FIELD_TIRE_FRONT_MAX_2 = "tireFrontMax2";

    public static final String FIELD_TIRE_FRONT_MIN_2 = "tireFrontMin2";

    public static final String FIELD_TIRE_FRONT_HIGH_2 = "tireFrontHigh2";

    public static final String FIELD_TIRE_FRONT_LOW_2 = "tireFrontLow2";

    public static final String FIELD_TIRE_REAR_MAX_1 = "tireRearMax1";

    public static final String FIELD_TIRE_REAR_MIN_1 = "tireRearMin1";

    public static final String FIELD_TIRE_REAR_HIGH_1 = "tireRearHigh1";

    public static final String FIELD_TIRE_REAR_LOW_1 = "tireRearLow1";

    public static final String FIELD_TIRE_REAR_MAX_2 = "tireRearMax2";

    public static final String FIELD_TIRE_REAR_MIN_2 = "tireRearMin2";

    public static final String FIELD_TIRE_REAR_HIGH_2 = "tireRearHigh2";

    public static final String FIELD_TIRE_REAR_LOW_2 = "tireRearLow2";

    /**
     * Brake and slack keys follow "brake" or "slack" + Front or Rear + Max or Min, giving eight
     * keys in all.
     */
    public static final String FIELD_BRAKE_FRONT_MAX = "brakeFrontMax";

    public static final String FIELD_BRAKE_FRONT_MIN = "brakeFrontMin";

    public static final String FIELD_BRAKE_REAR_MAX = "brakeRearMax";

    public static final String FIELD_BRAKE_REAR_MIN = "brakeRearMin";

    public static final String FIELD_SLACK_FRONT_MAX = "slackFrontMax";

    public static final String FIELD_SLACK_FRONT_MIN = "slackFrontMin";

    public static final String FIELD_SLACK_REAR_MAX = "slackRearMax";

    public static final String FIELD_SLACK_REAR_MIN = "slackRearMin";

    /**
     * The edit keys all start with "edtEdt", and front and slack front use a lowercase "front"
     * while rear uses "Rear".
     */
    public static final String FIELD_EDIT_FRONT1 = "edtEdtfront1";

    public static final String FIELD_EDIT_FRONT2 = "edtEdtfront2";

    public static final String FIELD_EDIT_REAR1 = "edtEdtRear1";

    public static final String FIELD_EDIT_REAR2 = "edtEdtRear2";

    public static final String FIELD_EDIT_SLACK_FRONT1 = "edtEdtSlackfront1";

    public static final String FIELD_EDIT_SLACK_FRONT2 = "edtEdtSlackfront2";

    public static final String FIELD_EDIT_SLACK_REAR1 = "edtEdtSlackRear1";

    public static final String FIELD_EDIT_SLACK_REAR2 = "edtEdtSlackRear2";

    public static final String FIELD_ANSWER_TYPE = "answerType";

    /**
     * The two answer type markers differ from each other and are larger than every other integer
     * code in this class, so neither can equal another code here by chance.
     */
    public static final int ANSWER_TYPE_EDITTEXT = 888888;

    public static final int ANSWER_TYPE_RADIO_BUTTON = 999999;

    public static final String FIELD_PARENT_EVENT_ID = "parentEventId";

    public static final String FIELD_FILE_TYPE_DESCRIPTION = "fileTypeDescription";

    public static final String FIELD_IS_REPAIR_PHOTO = "isRepairPhoto";

    public static final String FIELD_DATE_COMPLETED = "dateCompleted";

    public static final String FIELD_DESCRIPTION = "description";

    /**
     * FIELD_CREATED_REPAIR_ID and FIELD_REPAIR_ID both hold "repairId", and
     * FIELD_REPAIR_WORK_ITEM_ID shares "workItemId" with FIELD_WORK_ITEM_ID.
     */
    public static final String FIELD_CREATED_REPAIR_ID = "repairId";

    /**
     * The value begins with uppercase "PM", unlike the walk-around key below it.
     */
    public static final String FIELD_PMDOT_INSPECTION_EVENT_ID = "PMInspectionEventId";

    public static final String FIELD_WALK_AROUND_INSPECTION_EVENT_ID = "walkAroundInspectionEventId";

    public static final String FIELD_APPROVED = "approved";

    public static final String FIELD_DENIED = "denied";

    public static final String LOGIN_SESSION_ID = "loginSessionId";

    public static final String FIELD_REPAIR_ID = "repairId";

    public static final String FIELD_REPAIR_CAN_REPAIR = "canRepair";

    public static final String FIELD_REPAIR_REASON_UNABLE_TO_REPAIR = "reasonUnableToRepair";

    public static final String FIELD_REPAIR_ESTIMATED_COMPLITION_DATE = "estimatedCompletionDate";

    public static final String FIELD_REPAIR_HOURS_TO_COMPLETE = "hoursToComplete";

    public static final String FIELD_REPAIR_APP_LOCAL_DATE = "appLocalDate";

    public static final String FIELD_REPAIR_TYPE = "repairType";

    public static final String FIELD_REPAIR_DESCRIPTION = "repairDescription";

    /**
     * "VIN" in capitals is a separate key from FIELD_VIN_NO's "vinNo".
     */
    public static final String FIELD_REPAIR_VIN = "VIN";

    public static final String FIELD_REPAIR_NOTES = "notes";

    public static final String FIELD_REPAIR_WORK_ITEM_ID = "workItemId";

    public static final String FIELD_RESULT = "result";

    public static final String REQUEST_ID = "request_id";

    public static final String REGISTRATION_ID = "registration_id";

    public static final String ABF_EVENT = "abfEvent";

    /**
     * The radio choices are exact strings, and RB_NA is lowercase "na", so a case-sensitive
     * comparison with "NA" fails.
     */
    public static final String RB_PASS = "Pass";

    public static final String RB_REPAIR_NEEDED = "Repair Needed";

    public static final String RB_NA = "na";

    /**
     * The message text and GALLERY_IMAGES_PICKED_HOURS both say 8 hours, so change them together.
     * The hour count is a string and must be parsed; read as hours, 8 h is 28,800,000 ms.
     */
    public static final String ERROR_MSG_GALLERY_IMAGES_PICKED_HOURS = "Please select photo which is not older than 8 hrs";

    public static final String GALLERY_IMAGES_PICKED_HOURS = "8";

    /**
     * These are boxed Integers, and 201 to 203 lie outside the range Java caches for
     * Integer.valueOf. Two separately boxed 202 values can differ under ==, so compare them with
     * equals or intValue. Reading one also initializes the class.
     */
    public static final Integer ROLL_FOR_YARD_CHAEK = 201;

    public static final Integer ROLL_FOR_ABF = 203;

    public static final Integer ROLL_FOR_OTHER_EVENT = 202;

    public static final String REASON_NOT_READY_TO_ROLL = "reasonNotReadyToRoll";

    public static final String PREF_YARD_NAME = "yardName";

    public static final String PREF_YARD_CODE = "yardCode";

    /**
     * FIELD_YARD_CODE is "code", and FIELD_YARD_NAME reuses COLUMN_NAME's "name".
     */
    public static final String FIELD_YARD_CODE = "code";

    public static final String FIELD_YARD_NAME = "name";

    public static final String PREF_UNIT_TYPE = "prefUnitType";

    public static final String UNIT_TYPE_TRACTOR = "tractor";

    public static final String YARD_LST_AVAILALE = "yardListAvailable";



    public static final String S_CURRENT_DATE = "current_date";


    public static final String INSPECTION = "Inspection";

    public static final String Lift_Truck_Preventive_Maintenance_Diesel = "Lift Truck Preventive Maintenance";

    public static final String Power_Unit_Preventive_Maintenance = "Power Unit Preventive Maintenance";

    public static final String LIFE_GATE_PERIODIC_INSPECTION = "Lift Gate Periodic Inspection";

    /**
     * The value ends with a space, like IN_CAB_STARTUP_INSPECTION, so keep it exactly as written.
     */
    public static final String REEFER_STARTUP_INSPECTION = "Reefer Start-Up Inspection ";

    public static final String REEFER_UNIT_EXAMINATION = "Reefer Unit Examination";


    /**
     * TIRES holds the same "Tires" as QUESTION_TYPE_PM_DOT_TIRE, and BRAKES the same "Brakes" as
     * S_REPAIR_TYPE_BREAKS.
     */
    public static final String TIRES = "Tires";

    public static final String BRAKES = "Brakes";

    public static final String SAFETY = "Safety";

    public static final String SAFE_LOADING = "Safe Loading";

    public static final String UPRIGHT_FRONT_ENDS_CHECKS = "Upright / Front End Checks";

    public static final String LIFETAGATE = "Liftagate";

    public static final String SIGNATURE = "Signature";

    public static final String STEERING = "Steering";

    public static final String QUESTION_TYPE_PM_DOT_VEHICLE = "Vehicle";

    public static final String QUESTION_TYPE_PM_DOT_MUD_FLAPS = "Mud Flap";

    /**
     * The question type is "Breaks", while the repair type S_REPAIR_TYPE_BREAKS is "Brakes". A
     * brake question type and a brake repair type therefore do not compare equal.
     */
    public static final String QUESTION_TYPE_PM_DOT_BREAK = "Breaks";

    public static final String QUESTION_TYPE_PM_DOT_DOOR = "Doors";

    public static final String QUESTION_TYPE_PM_DOT_LIGHT = "Lights";

    public static final String QUESTION_TYPE_PM_DOT_GENERAL = "General";

    public static final String QUESTION_TYPE_PM_DOT_TIRE = "Tires";

    /**
     * S_REPAIR_TYPE_MECHANICAL and S_REPAIR_TYPE_GENERAL are both "General", so a stored value
     * cannot show which one was meant.
     */
    public static final String S_REPAIR_TYPE_MECHANICAL = "General";

    public static final String S_REPAIR_TYPE_GENERAL = "General";

    /**
     * The repair type strings are singular "Tire" and plural "Mud Flaps", while the matching
     * question types are "Tires" and "Mud Flap". Each pair therefore differs by one letter.
     */
    public static final String S_REPAIR_TYPE_TIRE = "Tire";

    public static final String S_REPAIR_TYPE_DOORS = "Doors";

    public static final String S_REPAIR_TYPE_LIGHTS = "Lights";

    public static final String S_REPAIR_TYPE_BREAKS = "Brakes";

    public static final String S_REPAIR_TYPE_MUD_FLAPS = "Mud Flaps";

    public static final String STRING_SCREEN_TYPE = "screenType";

    public static final String WORK_IN_PROGRESS = "Work in progress !!";

    /**
     * Item codes run as strings from "1" to "9" and overlap the REPAIR_TYPE, EVENT_TYPE and
     * ITEM_ABF string codes.
     */
    public static final String ITEM_WALK_AROUND = "1";

    public static final String ITEM_PM_DOT = "2";

    public static final String ITEM_TIRE = "3";

    public static final String ITEM_DOORS = "4";

    public static final String ITEM_LIGHTS = "5";

    public static final String ITEM_MUD_FLAPS = "6";

    public static final String ITEM_BRAKES = "7";

    public static final String ITEM_MECHANICAL = "8";

    public static final String ITEM_EVENT = "9";

    /**
     * These strings are capitalized. Boolean.parseBoolean ignores case and reads them correctly,
     * but Boolean.toString gives "true" or "false", which do not equal them under equals.
     */
    public static final String TRUE_BOOLEAN_VALUE = "True";

    public static final String FALSE_BOOLEAN_VALUE = "False";

    public static final String PHOTO_POSITION_LIST = "photoPositionList";

    public static final String IS_ALL_QUESTIONS_ANSWERED = "isAllQuestionsAnswered";

    public static final String QUESTION_SCREEN_NUMBER = "questionScreenNumber";

    /**
     * The side comes from the value's prefix, not from the name. The MIN names carry the
     * right-side positions RR and RF, and the MAX names carry LR and LF. Slack values are in
     * inches and brake lining values in 16ths.
     */
    public static final String KEY_SLACK_REAR_MIN = "RR-Slack Adjuster Push Rod travel in inches";

    public static final String KEY_SLACK_REAR_MAX = "LR-Slack Adjuster Push Rod travel in inches";

    public static final String KEY_SLACK_FRONT_MIN = "RF-Slack Adjuster Push Rod travel in inches";

    public static final String KEY_SLACK_FRONT_MAX = "LF-Slack Adjuster Push Rod travel in inches";

    public static final String KEY_BRAKE_REAR_MIN = "RR-Brake Lining thickness in 16th";

    public static final String KEY_BRAKE_FRONT_MIN = "RF-Brake Lining thickness in 16th";

    public static final String KEY_BRAKE_REAR_MAX = "LR-Brake Lining thickness in 16th";

    public static final String KEY_BRAKE_FRONT_MAX = "LF-Brake Lining thickness in 16th";

    /**
     * Each of eight wheel positions has a _1 tread depth label in 32nds and a _2 PSI label. As
     * with the slack labels, the position is in the value; for example, KEY_TIRE_REAR_MIN_1
     * carries LFI. Unlike FIELD_TIRE_EDITTEXT, these labels omit plain RF and LF.
     */
    public static final String KEY_TIRE_REAR_MIN_1 = "LFI-Tread Depth in 32nds";

    public static final String KEY_TIRE_REAR_MIN_2 = "LFI-Tire PSI";

    public static final String KEY_TIRE_REAR_MAX_1 = "LFO-Tread Depth in 32nds";

    public static final String KEY_TIRE_REAR_MAX_2 = "LFO-Tire PSI";

    public static final String KEY_TIRE_FRONT_HIGH_1 = "RRI-Tread Depth in 32nds";

    public static final String KEY_TIRE_FRONT_HIGH_2 = "RRI-Tire PSI";

    public static final String KEY_TIRE_FRONT_MAX_1 = "RFI-Tread Depth in 32nds";

    public static final String KEY_TIRE_FRONT_MAX_2 = "RFI-Tire PSI";

    public static final String KEY_TIRE_FRONT_MIN_1 = "RFO-Tread Depth in 32nds";

    public static final String KEY_TIRE_FRONT_MIN_2 = "RFO-Tire PSI";

    public static final String KEY_TIRE_REAR_HIGH_1 = "LRO-Tread Depth in 32nds";

    public static final String KEY_TIRE_REAR_HIGH_2 = "LRO-Tire PSI";

    public static final String KEY_TIRE_REAR_LOW_1 = "LRI-Tread Depth in 32nds";

    public static final String KEY_TIRE_REAR_LOW_2 = "LRI-Tire PSI";

    public static final String KEY_TIRE_FRONT_LOW_1 = "RRO-Tread Depth in 32nds";

    public static final String KEY_TIRE_FRONT_LOW_2 = "RRO-Tire PSI";

    public static final String EVENT_ACKNOLEDGED = "Acknowledge";

    public static final String SERVICE_ACK = "service_acknowledge";

    public static final String TROUBLE_CODE_ID = "troubleCodeId";

    /**
     * Thirty-three codes, from QUE100 to QUE132, whose values equal their names. "QUE" + n
     * therefore yields the same string; for example, "QUE" + 117 equals QUE117.
     */
    public static final String QUE100 = "QUE100";

    public static final String QUE101 = "QUE101";

    public static final String QUE102 = "QUE102";

    public static final String QUE103 = "QUE103";

    public static final String QUE104 = "QUE104";

    public static final String QUE105 = "QUE105";

    public static final String QUE106 = "QUE106";

    public static final String QUE107 = "QUE107";

    public static final String QUE108 = "QUE108";

    public static final String QUE109 = "QUE109";

    public static final String QUE110 = "QUE110";

    public static final String QUE111 = "QUE111";

    public static final String QUE112 = "QUE112";

    public static final String QUE113 = "QUE113";

    public static final String QUE114 = "QUE114";

    public static final String QUE115 = "QUE115";

    public static final String QUE116 = "QUE116";

    public static final String QUE117 = "QUE117";

    public static final String QUE118 = "QUE118";

    public static final String QUE119 = "QUE119";

    public static final String QUE120 = "QUE120";

    public static final String QUE121 = "QUE121";

    public static final String QUE122 = "QUE122";

    public static final String QUE123 = "QUE123";

    public static final String QUE124 = "QUE124";

    public static final String QUE125 = "QUE125";

    public static final String QUE126 = "QUE126";

    public static final String QUE127 = "QUE127";

    public static final String QUE128 = "QUE128";

    public static final String QUE129 = "QUE129";

    public static final String QUE130 = "QUE130";

    public static final String QUE131 = "QUE131";

    public static final String QUE132 = "QUE132";

    public static final int INVALID_ID = -1;

    public static final String SERVICE_PROVIDER_ID = "service_provider_id";

    public static final String SERVICE_REQUEST_ID = "service_request_id";

    public static final String DISPATCH_SW_PROVIDER_ID = "dispatch_software_provider_id";

    public static final String SERVICE_TYPE = "service_type";

    /**
     * The name says DATE but the value is "service_type_data", and callers must use the value.
     */
    public static final String SERVICE_TYPE_DATE = "service_type_data";

    /**
     * The device type appears in three forms: the text "android" here, the int ANDROID_DEVICE and
     * the string I_DEVICE_TYPE "2".
     */
    public static final String DEVICE_TYPE = "android";

    public static final String CLICK_ACTION = "click_action";

    /**
     * Same value as DECIMAL_PLACES_1 further down, so either name gives one decimal place.
     */
    public static final int NUMBER_OF_DECIMAL_PLACES_1 = 1;

    public static final String BLANK = "";

    /**
     * "Tire" has the same text as S_REPAIR_TYPE_TIRE.
     */
    public static final String SERVICE_TYPE_TIRE = "Tire";

    public static final String SERVICE_TYPE_MECHANICAL = "Mechanical";

    public static final String SERVICE_TYPE_TOW = "Tow";

    public static final String DASH = "-";

    public static final String LOCATION_STRING = "location";

    /**
     * A comma separator; joining a latitude of 12.5 and a longitude of 77.25 with it gives
     * "12.5,77.25".
     */
    public static final String GEO_CODE = ",";

    public static final String FIELD_STREET = "street";

    public static final String FIELD_ZIP = "zip";

    public static final String I_DEVICE_TYPE = "2";

    /**
     * These are SimpleDateFormat-style patterns: MM is the month and mm the minute, and HH is a 0
     * to 23 hour. Swapping MM and mm changes the meaning. With zero padding, the first ten
     * characters of a DATE_FORMAT_TIME string match DATE_FORMAT.
     */
    public static final String DATE_FORMAT_TIME = "MM/dd/yyyy HH:mm:ss";

    public static final String DATE_FORMAT = "MM/dd/yyyy";

    public static final int CODE_SYSTEM_OFFLINE = 801;

    /**
     * Declared as a double, so it compares directly with a parsed price; 15000 is 15000.0.
     */
    public static final double ESTIMATED_PRICE_LIMIT = 15000;

    public static final String FIELD_CUSTOMER_ID = "customerId";

    public static final String FIELD_CUSTOMER_MILEAGE_REQUIRED = "customerMileageRequired";

    public static final String FIELD_CUSTOMER_MAX_REPAIRE_LIMIT = "customerMaxRepairLimit";

    public static final String FIELD_CUSTOMER_MAX_INVOICE_LIMIT = "customerMaxInvoiceLimit";

    public static final String FIELD_MAX_REPAIR_COST_BEFORE_APPROVAL = "maxRepairCostBeforeApproval";

    public static final String FIELD_VENDOR_ID = "vendorId";

    public static final String FIELD_VENDOR_NAME = "vendorName";

    public static final String FIELD_VENDOR_CODE = "vendorCode";

    public static final String FIELD_QUE_ID = "queId";

    public static final String FIELD_WORK_ITEM_ID = "workItemId";

    public static final String FIELD_WORK_ITEM_TYPE = "workItemType";

    public static final String FIELD_WORK_ITEM_DESCRIPTION = "workItemDescription";

    public static final String FIELD_WORK_ITEM_UNIT_NO = "unitNo";

    public static final String FIELD_EVENT_ID = "eventId";

    public static final String FIELD_INSPECTION_ID = "inspectionId";

    public static final String FIELD_EVENT_TYPE = "eventType";

    public static final String FIELD_EVENT_STATUS = "eventStatus";

    public static final String FIELD_ERROR_MESSAGE = "errorMessage";

    public static final String FIELD_VIN_NO = "vinNo";

    /**
     * A standard vehicle identification number is 17 characters long, so a length check compares
     * against this value.
     */
    public static final int VIN_DIGIT_LENGTH = 17;

    public static final String FIELD_DUE_DATE = "dueDate";

    public static final String FIELD_UNIT_NO = "unitNo";

    public static final String FIELD_EVENT_NO = "eventNo";

    public static final String FIELD_UNIT_TYPE = "unitType";

    public static final String FIELD_INSPECTION_TYPE = "inspectionType";

    public static final String FIELD_INSPECTION_TYPE_NUMBER = "inspectionTypeNumber";

    public static final String FIELD_USER_NAME = "userName";

    /**
     * FIELD_USER_PASSWORD ("password") and FIELD_PASSWORD ("prefPassword") are different keys
     * despite the similar names.
     */
    public static final String FIELD_USER_PASSWORD = "password";

    public static final String FIELD_PASSWORD = "prefPassword";

    public static final String FIELD_LAT_LONG = "latLong";

    public static final String FIELD_COMPLAINT = "complaint";

    /**
     * COMPLAINT and FIELD_COMPLAINT both hold lowercase "complaint". KEY_REPAIR_DATA_COMPLAINT's
     * "Complaint" is a separate key.
     */
    public static final String COMPLAINT = "complaint";

    public static final String FIELD_CORRECTION = "correction";

    public static final String FIELD_CAUSE = "cause";

    public static final String FIELD_DR_NO = "drNo";

    public static final String FIELD_DOT_ON = "dotOn";

    public static final String FIELD_DOT_OFF = "dotOff";

    public static final String FIELD_UNITS = "units";

    public static final String SELECTED_PHOTO_LIST = "selectedPhotoList";

    public static final String IMAGE_URI = "imageURI";

    public static final String FIELD_PHOTO_STRING = "photoString";

    public static final long INTERVAL = 1000;

    /**
     * Both values are longs, and START_TIME is 45 times INTERVAL, so a count that steps down by
     * INTERVAL from START_TIME reaches zero after 45 steps.
     */
    public static final long START_TIME = 45000;

    public static final int DECIMAL_PLACES_1 = 1;

    /**
     * View ids are the strings "0" to "4". VIEW_ID_NOT_FOUND has the same text as ZERO.
     */
    public static final String VIEW_ID_NOT_FOUND = "0";

    public static final String VIEW_ID_REGISTER = "1";

    public static final String VIEW_ID_IDENTIFY_USER = "2";

    public static final String VIEW_ID_LOGIN = "3";

    public static final String VIEW_ID_FIND_EVENT = "4";

    public static final String SCREEN_TAG = "screenTag";

    public static final String REGISTRATION_TOKEN = "registrationToken";

    /**
     * Evaluated once, when the class is initialized, by calling Utility.getAndroidID(). If that
     * call throws, initialization fails with ExceptionInInitializerError and later uses of the
     * class fail as well.
     */
    public static final String DEVICE_ID = Utility.getAndroidID();

    /**
     * Members are implicitly public static final ints from 1 to 5, equal to the
     * INSPECTION_ABF_TYPE constants.
     */
    public interface INSPECTION_TYPE {

        int LIFT_TRUCK_PM = 1;

        int TRAILER_PM = 2;

        int TRAILER_W_LIFTGATE_PM = 3;

        int POWER_UNIT_PM = 4;

        int DOLLY = 5;
    }

    /**
     * Each work item type string is the matching INSPECTION_TYPE value plus 9; for example,
     * POWER_UNIT_PM 4 becomes "13" and DOLLY 5 becomes "14".
     */
    public interface WORK_ITEM_TYPE {

        String LIFT_TRUCK_PM = "10";

        String TRAILER_PM = "11";

        String TRAILER_W_LIFTGATE_PM = "12";

        String POWER_UNIT_PM = "13";

        String DOLLY = "14";
    }

    public static final String NEED_STORAGE_PERMISSON = "Need storage permission";

    public static final String DSP_API_KEY = "YOUR_DSP_API_KEY";

    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * This and the following boolean are mutable and start as false. There is one copy for the
     * whole process, so any class that sets one changes it for every reader.
     */
    public static boolean showPopupDialog;

    public static boolean setStartButtonClickable;

    /**
     * Lowercase with no dot, and the JPEG value is "jpeg", not "jpg".
     */
    public static final String IMAGE_TYPE_PNG = "png";

    public static final String IMAGE_TYPE_JPEG = "jpeg";

    public static final String FIELD_IS_YARD_SUPERVISOR = "isYardSupervisor";

    public static final int DSP_ID = 20;

    public static final String IS_IS_TIRE_REPAIR_POPUP_SHOW = "isTireRepairPopupShow";

    public static final String EULA_URL = "eulaUrl";

    public static final String SHOW_LOGOUT_POP_UP = "showLogoutPopup";


    public static final String IS_UNIT_READY_TO_ROLL = "isUnitReadyToRoll";

    public static final String EULA_ACCEPTED = "eulaAccepted";

    public static final String IS_NEW_REPAIR_CREATED = "isNewRepairCreated";

    /**
     * The decimal place constants are declared out of numeric order, as 2, 40 and 3.
     */
    public static final int NUMBER_OF_DECIMAL_PLACES_2 = 2;
    public static final int NUMBER_OF_DECIMAL_PLACES_40 = 40;
    public static final int NUMBER_OF_DECIMAL_PLACES_3 = 3;
    public static final String KEY_SCREEN_LABEL = "screenLabel";

    /**
     * The int origin codes 101 to 103 do not overlap the Integer ROLL_FOR codes 201 to 203, so one
     * value cannot be mistaken for the other set.
     */
    public static final int IS_FROM_REPAIR = 101;
    public static final int IS_FROM_OTHER = 102;
    public static final int IS_FROM_FIND_EVENT = 103;
}
