/*
 * Wraps ActiveAndroid Select, Delete and Update queries over the app's local tables so screens can
 * read, reset and seed cached data from one place. Most methods run a single query filtered by
 * work item id, event number, repair id or screen type. They return the rows, the first match, or
 * a fallback of "" or null when nothing matches; a few call get(0) directly and throw on an empty
 * result. The create...Table methods insert fixed inspection checklists for the get...Questions
 * readers, and the clearAll... methods empty those tables again. clearAllDataOnLogout empties the
 * user-scoped tables together, and instance() lazily creates one shared object that holds no data.
 */
package com.app.user.sureEcosystem.Database;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.app.user.sureEcosystem.Model.BreakPmDotQuestionTable;
import com.app.user.sureEcosystem.Model.CreatedEventDataModel;
import com.app.user.sureEcosystem.Model.EventDataModel;
import com.app.user.sureEcosystem.Model.EventProviderList;
import com.app.user.sureEcosystem.Model.GeneralPmDotQuestionTable;
import com.app.user.sureEcosystem.Model.InspectionBrakeSystemDataModel;
import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.Model.OpenEvent;
import com.app.user.sureEcosystem.Model.PhotoTypes;
import com.app.user.sureEcosystem.Model.PhotoTypesForUnitDetailsEvent;
import com.app.user.sureEcosystem.Model.PmDotAllQuestionsAnswers;
import com.app.user.sureEcosystem.Model.PmDotBreakThicknessDataModel;
import com.app.user.sureEcosystem.Model.PmDotQuestionAnswers;
import com.app.user.sureEcosystem.Model.PmDotTireAirPressureDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksContDataModel;
import com.app.user.sureEcosystem.Model.PmDotTireOrBreaksDataModel;
import com.app.user.sureEcosystem.Model.StartWorkItemModel;
import com.app.user.sureEcosystem.Model.StatesModel;
import com.app.user.sureEcosystem.Model.TirePmDotQuestionTable;
import com.app.user.sureEcosystem.Model.User;
import com.app.user.sureEcosystem.Model.VehiclePmDotQuestionTable;
import com.app.user.sureEcosystem.Model.VinScanModel;
import com.app.user.sureEcosystem.Model.WalkAroundQuestionAnswers;
import com.app.user.sureEcosystem.Model.WorkItem;
import com.app.user.sureEcosystem.Model.YardList;
import com.app.user.sureEcosystem.Request.CreateRepairRequest;
import com.app.user.sureEcosystem.Request.EventPhoto;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method builds a fresh ActiveAndroid query and runs it at once. No result is cached between
 * calls, so each read reflects the tables as they stand at that moment, including rows saved
 * directly by model objects elsewhere in the app.
 */
public class DBHelper {

    private static final String CLASS_TAG = DBHelper.class.getSimpleName();
    /**
     * Holds the shared object created on the first instance() call. The class has no other
     * per-instance fields, so sharing it only saves callers from constructing their own helper; a
     * second instance would behave the same.
     */
    private static DBHelper dbHelper;

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static DBHelper instance() {
        if (dbHelper == null) {
            dbHelper = new DBHelper();
        }
        return dbHelper;
    }


    /**
     * Returns every User row typed as the ActiveAndroid base Model, so callers cast each element
     * to User themselves. The cast to ArrayList relies on execute() handing back an ArrayList;
     * getPhotoTypes shows the alternative of copying into a concretely typed list.
     */
    public ArrayList<Model> getUserDetails() {
        return (ArrayList<Model>) new Select().from(User.class).execute();
    }

    /**
     * Reads all PhotoTypes rows and copies them into a list typed as PhotoTypes, so callers get
     * the concrete type instead of Model. An empty table yields an empty list, not null.
     */
    public ArrayList<PhotoTypes> getPhotoTypes() {
        ArrayList<Model> photoTypes = (ArrayList<Model>) new Select().from(PhotoTypes.class).execute();
        ArrayList<PhotoTypes> mPhotoTypes = new ArrayList<>();
        // The index loop copies in the order the query returned, which is the same order
        // getPhotoTypesDescription produces, so positions in the two lists line up while the table
        // is unchanged.
        for (int i = 0; i < photoTypes.size(); i++) {
            mPhotoTypes.add((PhotoTypes) photoTypes.get(i));
        }
        return mPhotoTypes;
    }

    /**
     * Empties the PhotoTypes table with one unconditional delete. Until rows are saved again, the
     * readers return empty lists and getPhotoTypesIdFromDescription throws on its get(0).
     */
    public void clearPhotoTypes() {
        new Delete().from(PhotoTypes.class).execute();
    }

    /**
     * Same reset for the separate unit-details photo-type table; the two photo-type tables are
     * cleared independently, so clearing one leaves the other's descriptions and ids in place.
     */
    public void clearPhotoTypesForUnitDetailsEvent() {
        new Delete().from(PhotoTypesForUnitDetailsEvent.class).execute();
    }

    /**
     * Removes all User rows. Afterwards getLoggedInUserNameForEventId returns an empty string, and
     * getServiceProviderId throws because it takes the first row without checking.
     */
    public void clearUserDetails() {
        new Delete().from(User.class).execute();
    }


    /**
     * Unordered read of every cached open event; the two sorted variants below differ from it only
     * in their ORDER BY clause.
     */
    public List<OpenEvent> getOpenEvents() {
        return new Select().from(OpenEvent.class).execute();
    }

    /**
     * Sorts by the customerName column ascending; rows with equal names come back in no guaranteed
     * relative order.
     */
    public List<OpenEvent> getOpenEventsByCustomer() {
        return new Select().from(OpenEvent.class)
                .orderBy("customerName ASC")
                .execute();
    }

    /**
     * Orders by the raw stored dateRequested values, largest first. SQLite compares whatever the
     * column holds, so the result is newest-first only when those stored values sort
     * chronologically.
     */
    public List<OpenEvent> getOpenEventsByDate() {
        return new Select().from(OpenEvent.class)
                .orderBy("dateRequested DESC")
                .execute();
    }

    /**
     * Deletes every OpenEvent row; clearAllDataOnLogout runs the same delete along with its other
     * tables.
     */
    public void clearOpenEvents() {
        new Delete().from(OpenEvent.class).execute();
    }

    /**
     * Unconditional delete of the yard list; logout does not clear this table.
     */
    public void clearYardList() {
        new Delete().from(YardList.class).execute();
    }

    /**
     * Unconditional delete of the event provider list; like the yard list, it is left alone by
     * clearAllDataOnLogout.
     */
    public void clearEventProvidersList() {
        new Delete().from(EventProviderList.class).execute();
    }

    /**
     * Removes every work item, unlike deleteWorkItemFromUnitDetails and deleteRepairFromWorkItem,
     * which delete by workItemId or repairId.
     */
    public void clearWorkItems() {
        new Delete().from(WorkItem.class).execute();
    }

    /**
     * Looks up the unit number stored for a scanned VIN. When no VinScanModel row matches, it
     * falls back to the unit number held in the app's TinyDB preferences, so a value is returned
     * even for VINs never scanned.
     */
    public String getUnitNoForVin(String vinNo) {
        // The VIN is bound as a query argument instead of being spliced into the clause, so any
        // characters in it are matched literally.
        List<Model> list = new Select().from(VinScanModel.class).where("vinNo=?", vinNo).execute();
        // The null and size checks guard the get(0); when several rows share one VIN, the first
        // row returned wins.
        if (list != null && list.size() > 0) {
            return ((VinScanModel) list.get(0)).getUnitNo();
        } else {
            return Utility.getTinyDB().getUnitNo();
        }
    }

    /**
     * Returns the customer id of the first open event with this event number. Callers must treat
     * an empty string as not found, because that is the only signal when no event matches.
     */
    public String getCustomerIdForEventId(String eventNo) {
        List<Model> list = new Select().from(OpenEvent.class)
                .where("eventNo=?", eventNo).execute();
        if (list != null && list.size() > 0) {
            return ((OpenEvent) list.get(0)).getCustomerId();
        }
        return "";
    }

    /**
     * Unlike getCustomerIdForEventId, there is no empty-result branch here: with no matching open
     * event, get(0) throws. Callers should pass only event numbers already present in the
     * OpenEvent table.
     */
    public String getCustomerNameForEventId(String eventNo) {
        return ((OpenEvent) new Select().from(OpenEvent.class)
                .where("eventNo=?", eventNo).execute().get(0)).getCustomerName();
    }

    /**
     * Takes no event at all: it builds a display name from the first stored User row. For first
     * name "A" and last name "B" the result is "A B"; a null part appears as the text "null"
     * through string concatenation.
     */
    public String getLoggedInUserNameForEventId() {
        ArrayList<Model> user = (ArrayList<Model>) new Select().from(User.class).execute();
        // An empty User table returns an empty string instead of throwing, the opposite of
        // getServiceProviderId's behaviour.
        if (user.size() > 0) {
            User user2 = (User) user.get(0);
            return user2.getFirstName() + " " + user2.getLastName();
        }
        return "";
    }


    /**
     * Deletes every walk-around answer saved for one work item and leaves other work items'
     * answers untouched; deleteQuestionAnswerFromWalkAroundQueAns removes a single question
     * instead.
     */
    public void clearWalkAroundQuestionAnswersForWorkItemId(String workItemId) {
        new Delete().from(WalkAroundQuestionAnswers.class)
                .where("workItemId = ?", workItemId).execute();
    }

    /**
     * Returns the walk-around answers for one work item in storage order; an unknown id gives an
     * empty list.
     */
    public List<WalkAroundQuestionAnswers> getWalkAroundQuestionAnswersForWorkItemId(String workItemId) {
        return new Select().from(WalkAroundQuestionAnswers.class)
                .where("workItemId = ?", workItemId).execute();
    }

    /**
     * Builds the list of photo-type descriptions in query order. A chosen description is turned
     * back into its id with getPhotoTypesIdFromDescription, which matches on the exact text.
     */
    public ArrayList<String> getPhotoTypesDescription() {
        List<Model> photoTypes = new Select().from(PhotoTypes.class).execute();
        ArrayList<String> mPhotoTypes = new ArrayList<>();
        for (int i = 0; i < photoTypes.size(); i++) {
            mPhotoTypes.add(((PhotoTypes) photoTypes.get(i)).getDescription());
        }
        return mPhotoTypes;
    }

    /**
     * Same as getPhotoTypesDescription but reads the unit-details photo-type table, so the two
     * description lists can differ in content and length.
     */
    public ArrayList<String> getPhotoTypesDescriptionForUnitDetailsEvent() {
        List<Model> photoTypes = new Select().from(PhotoTypesForUnitDetailsEvent.class).execute();
        ArrayList<String> mPhotoTypes = new ArrayList<>();
        for (int i = 0; i < photoTypes.size(); i++) {
            mPhotoTypes.add(((PhotoTypesForUnitDetailsEvent) photoTypes.get(i)).getDescription());
        }
        return mPhotoTypes;
    }

    /**
     * Reverse of getPhotoTypesDescription: it matches the description exactly and returns the
     * photoTypeId of the first matching row. With duplicate descriptions only the first row's id
     * is reachable; with no match get(0) throws.
     */
    public int getPhotoTypesIdFromDescription(String description) {
        return ((PhotoTypes) new Select().from(PhotoTypes.class)
                .where("description =?", description).execute().get(0)).getPhotoTypeId();
    }

    /**
     * Counterpart of getPhotoTypesIdFromDescription for the unit-details table; the same
     * exact-match rule and the same exception on an empty result apply.
     */
    public int getPhotoTypesIdFromDescriptionForUnitDetailsEvent(String description) {
        return ((PhotoTypesForUnitDetailsEvent) new Select().from(PhotoTypesForUnitDetailsEvent.class)
                .where("description =?", description).execute().get(0)).getPhotoTypeId();
    }

    /**
     * Inserts the nine general checklist items as fresh models. Nothing here removes existing rows
     * first; clearAllGeneralQuestions is the matching delete to run before seeding again.
     */
    public void createGeneralQUestionTable() {

        // The third argument counts 0 to 8 in display order. The vehicle, brake and tire tables
        // use 200 to 208, 100 to 103 and 300 to 302, so the values stay distinct across all four
        // checklist tables.
        GeneralPmDotQuestionTable l1 = new GeneralPmDotQuestionTable("Check Landing Gear", "General", 0);
        l1.save();
        GeneralPmDotQuestionTable l2 = new GeneralPmDotQuestionTable("Check Glad Hands", "General", 1);
        l2.save();
        // The second argument is a category label. Most items use "General", while this one and
        // two later ones use "Lights", "Doors" and "Mud Flap".
        GeneralPmDotQuestionTable l3 = new GeneralPmDotQuestionTable("Check Lights and Reflectors", "Lights", 2);
        l3.save();
        GeneralPmDotQuestionTable l4 = new GeneralPmDotQuestionTable("Inspect Exterior", "General", 3);
        l4.save();
        GeneralPmDotQuestionTable l5 = new GeneralPmDotQuestionTable("Inspect Registration Holder / License Plate", "General", 4);
        l5.save();
        GeneralPmDotQuestionTable l6 = new GeneralPmDotQuestionTable("Inspect Interior", "General", 5);
        l6.save();
        GeneralPmDotQuestionTable l7 = new GeneralPmDotQuestionTable("Check Door Assembly and Operation If Empty", "Doors", 6);
        l7.save();
        GeneralPmDotQuestionTable l8 = new GeneralPmDotQuestionTable("Inspect Impact / ICC Bumper", "General", 7);
        l8.save();
        GeneralPmDotQuestionTable l9 = new GeneralPmDotQuestionTable("Inspect Mud Flaps / Brackets", "Mud Flap", 8);
        l9.save();
    }

    /**
     * Reads back the rows seeded by createGeneralQUestionTable in storage order; no ORDER BY is
     * applied, so display order depends on insertion.
     */
    public List<GeneralPmDotQuestionTable> getGeneralPmDotQuestions() {
        return new Select().from(GeneralPmDotQuestionTable.class).execute();
    }

    /**
     * These readers each return their whole table unfiltered; the matching create and clearAll
     * methods fill and empty them.
     */
    public List<VehiclePmDotQuestionTable> getVehiclePmDotQuestions() {
        return new Select().from(VehiclePmDotQuestionTable.class).execute();
    }

    public List<BreakPmDotQuestionTable> getBreakPmDotQuestions() {
        return new Select().from(BreakPmDotQuestionTable.class).execute();
    }

    public List<TirePmDotQuestionTable> getTirePmDotQuestions() {
        return new Select().from(TirePmDotQuestionTable.class).execute();
    }

    /**
     * Returns every seeded inspection question across all screen codes; the overload below narrows
     * the result to one screen.
     */
    public List<InspectionNewQuestionTable> getInspectionNewQuestion() {
        return new Select().from(InspectionNewQuestionTable.class).execute();
    }

    /**
     * Reads TirePmDotQuestionTable and so returns the same rows as getTirePmDotQuestions. The
     * two-argument getTireOrBreaksData overload further down reads a different, per-work-item
     * table.
     */
    public List<TirePmDotQuestionTable> getTireOrBreaksData() {
        return new Select().from(TirePmDotQuestionTable.class).execute();
    }

    /**
     * Filters by the screen code given to the InspectionNewQuestionTable constructor, such as
     * "QUE100". A code with no seeded rows gives an empty list.
     */
    public List<InspectionNewQuestionTable> getInspectionNewQuestion(String number) {
        return new Select().from(InspectionNewQuestionTable.class).
                where("questionScreenNumber = ?", number).execute();
    }

    /**
     * ActiveAndroid joins chained where calls with AND, so this returns only the questions on that
     * screen that also have the given answer type. For "QUE112" with the edit-text type, that is
     * the single Current Mileage row.
     */
    public List<InspectionNewQuestionTable> getInspectionNewQuestionAnswerType(String number, int type) {
        return new Select().from(InspectionNewQuestionTable.class).
                where("questionScreenNumber = ?", number)
                .where("answerType = ?", type).execute();
    }

    /**
     * Seeds the nine vehicle checklist items numbered 200 to 208. Like the other seeders it only
     * inserts; clearAllVehicleQuestions is the matching reset.
     */
    public void createVehicleQUestionTable() {

        VehiclePmDotQuestionTable vh1 = new VehiclePmDotQuestionTable("Check Upper Coupler and Kingpin", "General",
                200);
        vh1.save();

        VehiclePmDotQuestionTable vh2 = new VehiclePmDotQuestionTable("Inspect Electrical Wiring", "General",
                201);
        vh2.save();


        VehiclePmDotQuestionTable vh3 = new VehiclePmDotQuestionTable("Inspect Frames / Cross Members", "General",
                202);
        vh3.save();

        VehiclePmDotQuestionTable vh4 = new VehiclePmDotQuestionTable("Inspect Sliding Assembly(if applicable)", "General",
                203);
        vh4.save();

        VehiclePmDotQuestionTable vh5 = new VehiclePmDotQuestionTable("Inspect Torque Arms and Equalizer", "General",
                204);
        vh5.save();

        VehiclePmDotQuestionTable vh6 = new VehiclePmDotQuestionTable("Inspect Suspension and U-Bolts", "General",
                205);
        vh6.save();

        VehiclePmDotQuestionTable vh7 = new VehiclePmDotQuestionTable("Inspect Axle Alignment", "General",
                206);
        vh7.save();

        VehiclePmDotQuestionTable vh8 = new VehiclePmDotQuestionTable("Lube Entire Unit", "General",
                207);
        vh8.save();

        // This text differs in wording and capitalisation from the same item seeded under QUE130
        // and QUE125, so exact-text matches against one copy miss the others.
        VehiclePmDotQuestionTable vh9 = new VehiclePmDotQuestionTable("Part(s) of Vehicle or Condition of loading such that the spare tire or any part of the load or dunnage can fall onto the roadway", "General",
                208);
        vh9.save();
    }

    /**
     * Seeds four brake items numbered 100 to 103; the last one carries the category "General"
     * rather than "Breaks".
     */
    public void createBreakQUestionTable() {

        BreakPmDotQuestionTable vh1 = new BreakPmDotQuestionTable("Check Brakes / Drums / Chambers / Wheel Seals / ABS Sensor / Wiring", "Breaks",
                100);
        vh1.save();

        BreakPmDotQuestionTable vh2 = new BreakPmDotQuestionTable("Check Brake Adjustment / Slack Adjuster / Linings", "Breaks",
                101);
        vh2.save();


        BreakPmDotQuestionTable vh3 = new BreakPmDotQuestionTable("Check Brake Valves / Tubing / Hoses / Clamps", "Breaks",
                102);
        vh3.save();

        BreakPmDotQuestionTable vh4 = new BreakPmDotQuestionTable("Check Air Tanks and Drain Water", "General",
                103);
        vh4.save();


    }

    /**
     * Seeds three tire items numbered 300 to 302; only the first is in the "Tires" category.
     */
    public void createTireQUestionTable() {

        TirePmDotQuestionTable vh1 = new TirePmDotQuestionTable("Check Tires, Condition, Cuts, Punctures", "Tires",
                300);
        vh1.save();

        TirePmDotQuestionTable vh2 = new TirePmDotQuestionTable("Check Wheels / Hubs / Studs / Nuts", "General",
                301);
        vh2.save();

        TirePmDotQuestionTable vh3 = new TirePmDotQuestionTable("Check Tire Inflation System (if applicable)", "General",
                302);
        vh3.save();

    }

    /**
     * Empties the inspection question table that createInspectionNewQuestionTable fills; the saved
     * answers are left untouched.
     */
    public void clearAllNewQuestions() {
        new Delete().from(InspectionNewQuestionTable.class).execute();
    }

    /**
     * Each of these four deletes empties one seeded checklist table without touching saved
     * answers, so the seeders can be run again afterwards.
     */
    public void clearAllVehicleQuestions() {
        new Delete().from(VehiclePmDotQuestionTable.class).execute();
    }

    public void clearAllGeneralQuestions() {
        new Delete().from(GeneralPmDotQuestionTable.class).execute();
    }

    public void clearAllBrakeQuestions() {
        new Delete().from(BreakPmDotQuestionTable.class).execute();
    }

    public void clearAllTireQuestions() {
        new Delete().from(TirePmDotQuestionTable.class).execute();
    }

    /**
     * Seeds the full inspection checklist for many screen codes in one pass. Each constructor
     * takes the text, a category, the screen code, an answer type, a group number (1, 3, 4 or 5
     * here) and a sequence number. Within one group the sequence numbers never repeat, because
     * each screen gets its own band: QUE100 uses 0 to 15 and QUE101 starts at 25.
     */
    public void createInspectionNewQuestionTable() {
        // sNumber is read when each row is constructed, so a row belongs to whichever screen code
        // was assigned most recently above it. Moving a block across a reassignment moves its
        // questions to another screen.
        String sNumber = "QUE100";
        InspectionNewQuestionTable vh1 = new InspectionNewQuestionTable("Horn / Backup Alarm", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 0);
        vh1.save();


        // A free-text question among radio-button ones; getInspectionNewQuestionAnswerType
        // separates these edit-text rows from the rest of the screen.
        InspectionNewQuestionTable vh2 = new InspectionNewQuestionTable("Hours", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 1, 1);
        vh2.save();


        // vh1 is reused for the following rows. The previous object has already been saved by this
        // point, so pointing the variable at a new row discards nothing stored.
        vh1 = new InspectionNewQuestionTable("Warning Devices ( B / U Alarm, Strobes, etc.)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 2);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Overhead Guard", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 3);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Load Backrest", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 4);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Mast, Fork or Chain Damaged / Excessive Wear", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 5);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Lights", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 6);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Tire Damage / Excessive Wear", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 7);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Brakes-Service or Parking", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 8);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Operator Restraint System", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 9);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Capacity Plate and Warn Decals", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 10);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Operator Training ", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 11);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("LP Tank Bracket", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 12);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("LP Tank Data Code", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 13);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Fire Extinguisher", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 14);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hood Latches", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 15);
        vh1.save();


        // Group 1 continues with screen QUE101, whose band starts at 25, leaving 16 to 24 unused
        // after QUE100's 0 to 15.
        sNumber = "QUE101";
        vh1 = new InspectionNewQuestionTable("Fluid Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 25);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Neutral Strating Switch", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 26);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Instruments / Gauges / Warning Lights", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 27);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Service Breaks-Firm Resistance", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 28);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Parking Brake-No Drive Through", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 29);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inching Pedal / Clutch-No Slipping ", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 30);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Directional Control Lever", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 31);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hydraulic Control Levers", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 32);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Frame and Sheet Metal Damage", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 33);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Exhaust / Emissions", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 34);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Steering Responsiveness", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 35);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Unusual Noise", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 36);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Mast and Carriage Operations", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 37);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Attachment Operations", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 38);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Starting System", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 39);
        vh1.save();

        // QUE102 takes 50 to 62, then QUE103 73 to 79, QUE104 90 to 93, QUE105 104 to 108, QUE106
        // 119 and QUE107 130 to 138, each band starting above the previous one.
        sNumber = "QUE102";
        vh1 = new InspectionNewQuestionTable("Engine Running Condition", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 50);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Battery Cable Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 51);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Engine Coolant Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 52);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Radiator Cap, Hoses, and Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 53);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Belt and Fan Blade Condition", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 54);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Shroud and Fan Drive", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 55);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Transmission Oil Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 56);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change Engine Oil and Filter", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 57);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Differential Oil Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 58);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hydraulic Oil Level and Filter Cap", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 59);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hydraulic System and Control Valve", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 60);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Tilt Cylinder, Line and Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 61);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Master Cylinder and Resevoir", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 62);
        vh1.save();

        sNumber = "QUE103";
        vh1 = new InspectionNewQuestionTable("Governor RPM", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 73);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Tank, Lines, Fuel Cap", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 74);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("LP Fillings and Hose", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 75);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Filter Lockoff / Carburetor", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 76);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Fuel Filter and Filter Bowl", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 77);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Air Filter / Connections and Hoses", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 78);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Choke Cable", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 79);
        vh1.save();

        sNumber = "QUE104";
        vh1 = new InspectionNewQuestionTable("Park Brake", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 90);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Clutch Inching Pedal", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 91);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Accelerator Pedal", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 92);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Monotrol Pedal / Levers", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 93);
        vh1.save();

        sNumber = "QUE105";
        vh1 = new InspectionNewQuestionTable("Check Lube Fittings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 104);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Steer Axle Mounting Hardware", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 105);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check King Pins and Bushings, Tie Rods, and Spindles", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 106);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Steer Cylinder and Lines", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 107);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Steer Wheels and Mtg. Hardware", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 108);
        vh1.save();

        sNumber = "QUE106";
        vh1 = new InspectionNewQuestionTable("Drive Wheels & Mtg. Hardware", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 119);
        vh1.save();

        sNumber = "QUE107";
        vh1 = new InspectionNewQuestionTable("Upright Mtg. & Lube Fittings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 130);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hanger Caps, Bushings & Hardware", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 131);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Upright Rollers / Bearing Strips", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 132);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Chains, Chain Anchors, Chain Adjustment", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 133);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Carriage Rollers & Mountin Hardware", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 134);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Lift Cylinders", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 135);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Fork Wear", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 136);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Fork Pins & Locks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 137);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Attachment Mtg. Hardware & Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 1, 138);
        vh1.save();


        // Group 3 restarts the sequence at 0 and stores the general PM/DOT items again under
        // QUE129. Sequence 0 therefore occurs in group 1 too, so a sequence number alone does not
        // identify a question.
        sNumber = "QUE129";
        vh1 = new InspectionNewQuestionTable("Check Landing Gear", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 0);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Glad Hands", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 1);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Lights & Reflectors", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 2);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Exterior", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 3);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Registration Holder / License Plate", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 4);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Interior", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 5);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Door Assembly & Operation If Empty", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 6);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Impact / ICC Bumper", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 7);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Mud Flaps / Brackets", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 8);
        vh1.save();

        sNumber = "QUE130";

        vh1 = new InspectionNewQuestionTable("Check Upper Coupler and Kingpin", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 40);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Electrical Wiring", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 41);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Frames / Cross members", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 42);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Sliding Assemble (if applicable)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 43);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Torque Arms and Equalizer", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 44);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Suspension and U-Bolts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 45);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Axle Alignment", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 46);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Lube Entire Unit", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 47);
        vh1.save();

        // The text spans three lines joined by embedded newlines, which are stored as part of the
        // question; any code comparing question text has to include those characters.
        vh1 = new InspectionNewQuestionTable("Part(S) of vehicle or condition of loading such that\n" +
                "the spare tire or any part of the load or dunnage\n" +
                "can fall onto the roadway", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 48);
        vh1.save();

        // QUE111 uses 20 to 23, a band below QUE130's 40 to 48 although it is seeded after it. The
        // bands, not the insertion order, keep group 3's sequence numbers apart.
        sNumber = "QUE111";
        vh1 = new InspectionNewQuestionTable("Check Brakes / Drums / Chambers / Wheel Seals / ABS Sensor / Wiring", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 20);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Brake Adjustment / Slack Adjustment / Linings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 21);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Brake Valves / Tubing / Hoses / Clamps", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 22);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Air Tanks and Drain Water", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 23);
        vh1.save();


        sNumber = "QUE131";
        vh1 = new InspectionNewQuestionTable("Check Tires, Condition, Cuts, Punctures", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 50);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Wheels / Hubs / Studs / Nuts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 51);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Tire Inflation System (if applicable)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 52);
        vh1.save();


        // QUE109 holds 60 to 72 and QUE110 80 to 82, completing group 3 without overlapping
        // QUE131's 50 to 52.
        sNumber = "QUE109";
        vh1 = new InspectionNewQuestionTable("Visual Inspection", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 60);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Oil Level (With Platform Down)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 61);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Controls and Connection (Check for loose wires, Grounds need to be clean and tight, etc.)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 62);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Load test batteries", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 63);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check  battery terminals for tightness and corrosion", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 64);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Cylinder, Cylinder Pins and Retaining Bolts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 65);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Make sure all Warning Labels are Present", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 66);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check complete function of gate/ cycle gate completely", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 67);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check All Welds", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 68);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Support Chains", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 69);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Grease All Zerks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 70);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Hydraulic Fluid Hoses for Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 71);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Test Pressure Relief Vavle", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 72);
        vh1.save();

        sNumber = "QUE110";
        vh1 = new InspectionNewQuestionTable("Change Oil", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 80);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Carbon Brushes On Electric Motor", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 81);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Include All Periodic Inspections Checks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 3, 82);
        vh1.save();

        // Group 4 restarts at 0 with QUE112, whose band is 0 to 20, and runs through QUE122, whose
        // band is 170 to 180.
        sNumber = "QUE112";
        vh1 = new InspectionNewQuestionTable("Check with Key on Engine off, Warning Lights Alarms/Buzzers", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 0);
        vh1.save();

        // Free-text answer; the other edit-text rows in group 4 are the steering free play, DEF
        // fluid test, anti-freeze concentration and alternator output readings.
        vh1 = new InspectionNewQuestionTable("Current Mileage", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 4, 1);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("ABS System Warning Passes Self Test", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 2);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Engine Light / Active Faults Indicated", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 3);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Starter Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 4);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Engine Operation (RPM-Idle-Noise)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 5);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check All Gauges-Lights-Horn and Back-Up Alarm", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 6);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Verify Parking Brake Holding Capacity", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 7);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Brake Operation-Air", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 8);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Apply and Release Brakes 10 Times-Check Low Air Warning Buzzer and Light", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 9);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Verify Parking Brake Valve Pops at min 20 PSI", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 10);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Hydraulic Brakes", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 11);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Booster Operations", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 12);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Steering Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 13);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Windshield Wiper and Washer Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 14);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Washer Fluid Level Fill as Needed", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 15);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Heater, Defroster, and A/C Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 16);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Interior Lights- Condition / Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 17);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Inspect Seat and Seat Belt Condition / Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 18);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect All Safely Equipment (Triangles, Fire Extinguisher, Mounting Bracket)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 19);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Interior for Any Damage", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 20);
        vh1.save();


        sNumber = "QUE113";
        vh1 = new InspectionNewQuestionTable("Inspect Lights, Reflectors, Safety Decals, Reflective Tape", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 30);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Exterior / Glass / Mirrors / Lights for Any Damage", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 31);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Inspect Cargo Light", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 32);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Wiper Arm / Blade Condition", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 33);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check and Lube Steps / Latches / Locks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 34);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Doors / Hinges and Seals", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 35);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Cab/Body Mounts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 36);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Fuel Tank Straps / Fuel Cap / Leaks / Lines and Hoses", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 37);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Inspect Mud Flaps / Check Operation of Rollup Door", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 38);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check License Plate Holder", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 39);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Front and Rear Bumper", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 40);
        vh1.save();


        sNumber = "QUE114";
        vh1 = new InspectionNewQuestionTable("Inspect for Oil Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 50);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Lubricate Chassis", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 51);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Cab / Engine / Transmission Mounting ", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 52);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Transmission Fluid Level and Vents", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 53);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Inspect Driveline/U-Joints and Center Bearings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 54);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Check Rear Axle Fluid Level and Vents", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 55);
        vh1.save();


        vh1 = new InspectionNewQuestionTable("Inspect Suspension and Air Ride System(Spring Hanger, Shackles, U-Bolts, Springs and Torque Rods)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 56);
        vh1.save();


        // Sequence 57 is not used in QUE114, so its band jumps from 56 to 58 here.
        vh1 = new InspectionNewQuestionTable("Inspect Air Brake System-Drain Tanks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 58);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Exhaust System", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 59);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect ABS system Components", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 60);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check all Wheel Seals for Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 61);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Cross Member / Frame Rails / Mount Bolts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 62);
        vh1.save();

        sNumber = "QUE115";
        vh1 = new InspectionNewQuestionTable("Check All Steering Components, Bushings, Bearings and King Pins or Ball Joints for Excessive Play ", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 70);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Lubricate All Steering and suspension Components", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 71);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Front Hub Oil", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 72);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Record Free Play in Steering Wheel", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 4, 73);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Steering System / Box / Shaft / Joints", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 74);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Power Steering Fluid Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 75);
        vh1.save();

        sNumber = "QUE116";
        vh1 = new InspectionNewQuestionTable("Check Engine Oil Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 80);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change Engine Oil and Oil Filter", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 81);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change Centrifugal Oil Filter (If Equipped)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 82);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change Fuel Filter (s) / Water Separator", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 83);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check DEF Fluid Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 84);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Test DEF Fluid", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 4, 85);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change DEF Filter Every 150,00 Miles or 3,500 Hours", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 86);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Air Rest. Gauge-Replace Air Filter As Needed", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 87);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Air Intake System Piping and Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 88);
        vh1.save();

        // The question text ends with a newline that is stored with it, so an exact-text match
        // against this question must include that trailing character.
        vh1 = new InspectionNewQuestionTable("Inspect All Hoses and Connections\n", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 89);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Change Coolant Filter (As Needed)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 90);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect and Clean Radiator Fins (Low Pressure Air)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 91);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Water Pump and Fittings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 92);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Record Anti-Freeze / DCA Concentration", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 4, 93);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Fan Blades and Check Clutch operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 94);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Belts, Pulleys and Adjust Tension (If Necessary)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 95);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Air Compressor / Power Steering Pump", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 96);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Turbocharger / Exhaust Components", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 97);
        vh1.save();

        // This row gets 99 and the next gets 98, so insertion order and sequence order are
        // reversed for this pair.
        vh1 = new InspectionNewQuestionTable("Inspect PVC System / Crankcase Vent Filter", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 99);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Diesel Engine Vacuum Pump and Filters", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 98);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check and Record Alternator Output (VDC)", "General",
                sNumber, AppConstants.ANSWER_TYPE_EDITTEXT, 4, 100);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Battery Connection and Inspect Cables", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 101);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Clean Battery Terminals", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 102);
        vh1.save();

        sNumber = "QUE117";
        vh1 = new InspectionNewQuestionTable("Inspect Tire Condition / Adjust Pressure", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 110);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Wheels for Cracks and Missing or Loose Nuts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 111);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Torque Wheel Fasteners", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 112);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Tires: Condition, Cuts, Punctures", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 113);
        vh1.save();

        sNumber = "QUE118";
        vh1 = new InspectionNewQuestionTable("Check 5th Wheel Adjustment, Mounting and Slide Operation. Lubricate If Needed", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 120);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Pintle Hooks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 121);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Inspect Safety Devices", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 122);
        vh1.save();


        // QUE125 sits between QUE118 and QUE119 in both insertion and sequence order, 130 and 131,
        // so screen codes need not follow their numeric order.
        sNumber = "QUE125";
        vh1 = new InspectionNewQuestionTable("Part(s) of vehicle or condition of Loading Such That The Spare Tire or Any Part of the Load or Dunnage Can Fall Onto the Roadway", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 130);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Protection Against Shifting cargo", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 131);
        vh1.save();


        sNumber = "QUE119";
        vh1 = new InspectionNewQuestionTable("Check Lines, Hoses and Parking Brake", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 140);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Push Rod Travel, Adjust Brakes if Needed", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 141);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Drum and Rotor Wear Condition", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 142);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Brake Pedal Treadle Assembly and Pivot Pins for Proper Operation, Excessive Wear, Corrosion or Damage", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 143);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Operation of Any Electric, Hydraulic or Vacuum Brake Systems", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 144);
        vh1.save();

        vh1 = new InspectionNewQuestionTable("Check Hydraulic and Brake Fluid Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 145);
        vh1.save();


        sNumber = "QUE120";
        vh1 = new InspectionNewQuestionTable("Run Engine & Recheck Oil Level", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 150);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Reset Oil Change light (If Applicable)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 151);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Engine for Oil Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 152);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Install PM Sticker", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 153);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Install DOT Sticker", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 154);
        vh1.save();


        sNumber = "QUE121";
        vh1 = new InspectionNewQuestionTable("Inspect Exterior for Damage", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 160);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Lights and Reflectors", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 161);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Interior Lights and Switches", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 162);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Registration and / or License Plate Holder", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 163);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Doors / Hinges and Operation (Rear and Side)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 164);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Door Latch and Hold Back (Rear and Side)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 165);
        vh1.save();
        // Like the hose question in QUE116, this text ends in a stored newline that exact-text
        // comparisons must include.
        vh1 = new InspectionNewQuestionTable("Inspect Interior for Damage / Condition\n", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 166);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Roof Vent Operation", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 167);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect for Roof Leaks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 168);
        vh1.save();
        // created but not saved
        vh1 = new InspectionNewQuestionTable("Lubricate Door Hinges and / Or Rollers and Operator", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 169);


        sNumber = "QUE122";
        vh1 = new InspectionNewQuestionTable("Perform Visual Inspection", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 170);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Welds/ Fasteners", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 171);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Hydraulic Hoses", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 172);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Cylinder / Cylinder Pins", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 173);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Oil Level (With Platform Down)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 174);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check All Electrical Connections", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 175);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Battery/ Battery Terminals / Cables", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 176);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Carbon Brushes on Electric Motor", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 177);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Grease All Zerks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 178);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Liftgate Operation for Functionality", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 179);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Test Pressure Relief Vavle", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 4, 180);
        vh1.save();


        // Group 5 restarts at 0 with QUE126, then QUE127 uses 20 to 22 and QUE128 33 to 36.
        sNumber = "QUE126";
        vh1 = new InspectionNewQuestionTable("Check Glad Hands", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 0);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Lights and Reflectors", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 1);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Electrical Wiring", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 2);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Air Ride System", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 3);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("5Th Wheel", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 4);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Tow Hooks", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 5);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Frames/Corss members", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 6);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Mud Flaps/Brackets", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 7);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Inspect Suspension and U-bolts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 8);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Lube entire unit", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 9);
        vh1.save();

        sNumber = "QUE127";
        vh1 = new InspectionNewQuestionTable("Check Tires, Condition, Cuts, Punctures", "Tires",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 20);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Wheels / Hubs / Stubs / Nuts", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 21);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Tire Inflation System(if applicable)", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 22);
        vh1.save();

        sNumber = "QUE128";
        vh1 = new InspectionNewQuestionTable("Check Brake/Drums/Chambers/Wheel Seals/ABS Sensor/Wiring", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 33);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Brake Adjustment / Slack Adjusters / Linings", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 34);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Brake Valves / Tubing / Hoses / Clamps", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 35);
        vh1.save();
        vh1 = new InspectionNewQuestionTable("Check Air Tanks and drain water", "General",
                sNumber, AppConstants.ANSWER_TYPE_RADIO_BUTTON, 5, 36);
        vh1.save();

    }

    /**
     * Returns every repair request recorded against one work item, in storage order; an unknown id
     * gives an empty list.
     */
    public List<CreateRepairRequest> getRepairDataFromWorkItemId(String workItemId) {
        return new Select().from(CreateRepairRequest.class)
                .where("workItemId = ?", workItemId).execute();
    }

    /**
     * Deletes the repairs that match both the work item and the exact question text, so repairs
     * raised from other questions on the same work item stay.
     */
    public void deleteRepairFormDB(String workItemId, String questionText) {
        new Delete().from(CreateRepairRequest.class)
                .where("workItemId = ?", workItemId)
                .where("selectedQuestion = ?", questionText).execute();
    }

    /**
     * Reads the service provider code from the first User row. With no user stored, get(0) throws,
     * so this works only while a user row exists.
     */
    public String getServiceProviderId() {
        return ((User) new Select().from(User.class)
                .execute().get(0)).getServiceProviderCode();
    }

    /**
     * True when at least one StartWorkItemModel row carries this work item id; duplicate rows
     * still give true. The boxed Boolean is always true or false, never null.
     */
    public Boolean isWorkItemIdAlreadyStarted(String workItemId) {
        List<StartWorkItemModel> startWorkItemList = new Select()
                .from(StartWorkItemModel.class).where("workItemId = ?", workItemId).execute();
        if (startWorkItemList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes WorkItem rows, not repair requests, whose repairId equals the number.
     * CreateRepairRequest rows with that id stay until deleteRepairFromDb removes them.
     */
    public void deleteRepairFromWorkItem(int repairId) {
        new Delete().from(WorkItem.class).where("repairId = ?", repairId).execute();
    }

    /**
     * Unfiltered read of the whole work item table in storage order.
     */
    public List<WorkItem> getWorkItems() {
        return new Select().from(WorkItem.class).execute();
    }

    /**
     * Returns a list rather than one row; getWorkItemTypeFromDb uses only the first of these
     * matches.
     */
    public List<WorkItem> getWorkItemsForWorkItemId(String workItemId) {
        return new Select().from(WorkItem.class).where("workItemId =? ", workItemId).execute();
    }

    /**
     * Maps a repair id to the question text it was raised for, using the first matching repair
     * request. It returns null, not an empty string, when no repair has that id.
     */
    public String getQuestionFromRepairId(String repairId) {
        List<CreateRepairRequest> list = new Select().from(CreateRepairRequest.class)
                .where("repairId = ?", repairId).execute();
        if (list.size() > 0) {
            return list.get(0).getSelectedQuestion();
        } else {
            return null;
        }
    }

    /**
     * Removes the repair request rows with this id; the related WorkItem rows, EventDataModel rows
     * and photos are deleted by separate methods.
     */
    public void deleteRepairFromDb(String repairId) {
        new Delete().from(CreateRepairRequest.class).where("repairId = ?", repairId).execute();

    }

    /**
     * Returns all repairs on one work item raised for one question; this is the read counterpart
     * of deleteRepairFormDB, using the same two AND conditions.
     */
    public List<CreateRepairRequest> getExtraRepairsFromDb(String selectedQuestion,
                                                           String workItemId) {
        return new Select().from(CreateRepairRequest.class)
                .where("selectedQuestion = ?", selectedQuestion)
                .where("workItemId = ?", workItemId)
                .execute();
    }

    /**
     * Removes one question's walk-around answer for a work item, matching the question text
     * exactly.
     */
    public void deleteQuestionAnswerFromWalkAroundQueAns(String question, String workItemId) {
        new Delete().from(WalkAroundQuestionAnswers.class)
                .where("question = ?", question).where("workItemId = ?", workItemId).execute();
    }

    /**
     * Returns the PM/DOT answers of one work item on one screen type, in storage order, across all
     * inspection and question types stored there.
     */
    public List<PmDotAllQuestionsAnswers> getQuestionAnswersForWorkItemIdAndType(String workItemId, int type) {
        return new Select().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type).execute();
    }

    /**
     * Narrows getQuestionAnswersForWorkItemIdAndType to answers whose question has one answer
     * type, for example only the edit-text questions on that screen.
     */
    public List<PmDotAllQuestionsAnswers> getQuestionAnswersForWorkItemIdAndTypeAnswerType(String workItemId, int type, int answerType) {
        // The subquery collects queId values from the newPmDot table whose answerType matches and
        // whose inspectionTypeNumber equals that of the outer pmdotAllQuestionAnswer row. A queId
        // used in several inspection types therefore counts only where its own type has the wanted
        // answer type.
        return new Select().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type)
                .where("queId IN (SELECT queId FROM newPmDot WHERE answerType = ? AND inspectionTypeNumber = pmdotAllQuestionAnswer.inspectionTypeNumber)", answerType).execute();
    }

    /**
     * Adds questionType as a third AND condition, compared as text against the given string.
     */
    public List<PmDotAllQuestionsAnswers> getQuestionAnswersForWorkItemIdAndTypeAndQuesType(String workItemId, int type, String quType) {
        return new Select().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type).where("questionType = ?", quType).execute();
    }

    /**
     * Deletes every answer of a work item on one screen type, across all inspection types and
     * question types stored under it; the two variants below narrow this further.
     */
    public void clearQuestionAnswersForWorkItemIdAndType(String workItemId, int type) {
        new Delete().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type).execute();
    }

    /**
     * Clears only one inspection type within that screen, for screens that share a screen type.
     */
    public void clearQuestionAnswersForWorkItemIdAndTypeAndInspectionType(String workItemId, int type, int inspectionTypeNumber) {
        // If a work item's answers on one screen type carry inspection types 3 and 4, passing 3
        // removes the type-3 rows and leaves the type-4 rows, which
        // clearQuestionAnswersForWorkItemIdAndType would have deleted too.
        new Delete().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type).where("inspectionTypeNumber = ?", inspectionTypeNumber).execute();
    }

    /**
     * Narrows the per-screen delete to one question type, leaving other question types' answers on
     * that screen in place.
     */
    public void clearQuestionAnswersForWorkItemIdAndTypeQuesType(String workItemId, int type, String quType) {
        new Delete().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", type).where("questionType = ?", quType).execute();
    }

    /**
     * Returns all answers of a work item across every screen, sorted by queId ascending; answers
     * sharing a queId keep no guaranteed relative order.
     */
    public List<PmDotAllQuestionsAnswers> getAllQuestionAnswersForWorkItemId(String workItemId) {
        return new Select().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .orderBy("queId ASC").execute();
    }

    /**
     * The int argument is compared with inspectionTypeNumber, not screenType, so this collects one
     * inspection type's answers across screens, sorted by queId.
     */
    public List<PmDotAllQuestionsAnswers> getAllQuestionAnswersForWorkItemIdForAbf(String workItemId, int type) {
        return new Select().from(PmDotAllQuestionsAnswers.class)
                .where("workItemId = ?", workItemId)
                .where("inspectionTypeNumber = ?", type).orderBy("queId ASC").execute();
    }

    /**
     * Returns the type of the first work item with this id, or an empty string when none exists,
     * so callers can compare the result without a null check.
     */
    public String getWorkItemTypeFromDb(String workItemId) {
        List<WorkItem> list = new Select().from(WorkItem.class).where("workItemId = ?", workItemId).execute();
        if (list.size() > 0) {
            return list.get(0).getWorkItemType();
        }
        return "";
    }

    /**
     * Removes one question's PM/DOT answer for a work item across all screen types, since no
     * screen condition is applied.
     */
    public void deleteQuestionAnswerFromPmDotQueAns(String question, String workItemId) {
        new Delete().from(PmDotAllQuestionsAnswers.class)
                .where("question = ?", question).where("workItemId = ?", workItemId).execute();
    }

    /**
     * Overwrites the stored answer with the literal "Pass" rather than deleting the row, the
     * alternative to deleteQuestionAnswerFromPmDotQueAns when the answer row should remain.
     */
    public void updateQuestionAnswerFromPmDotQueAns(String question, String workItemId) {
        new Update(PmDotAllQuestionsAnswers.class).set("answer = ?", "Pass")
                .where("question = ?", question).where("workItemId = ?", workItemId).execute();
    }

    /**
     * Replaces the cached event data for the model's event number.
     */
    public void saveEventData(EventDataModel dataModel) {
        // The delete runs before save(); reversing the two would also remove the row just written,
        // because it carries the same event number.
        deleteEventDataForEventNo(dataModel.getEventNo());
        dataModel.save();
    }

    /**
     * Can also be called on its own to drop an event's cached data; it does not touch the event's
     * photos, which deleteEventPhotosForEventNo removes.
     */
    public void deleteEventDataForEventNo(String eventNo) {
        new Delete().from(EventDataModel.class)
                .where("eventNo = ?", eventNo).execute();
    }

    /**
     * EventDataModel holds both event- and repair-related rows; this deletes only those whose
     * repairId matches.
     */
    public void deleteRepairDataForRepairId(String repairId) {
        new Delete().from(EventDataModel.class)
                .where("repairId = ?", repairId).execute();
    }

    /**
     * Deletes the photos attached to one repair; photos linked only by event number are
     * unaffected.
     */
    public void deleteRepairPhotosForRepairId(String repairIdforPhoto) {
        new Delete().from(EventPhoto.class)
                .where("repairId = ?", repairIdforPhoto).execute();
    }


    /**
     * Deletes every photo row carrying this work item id, whatever its repair or event link.
     */
    public void deleteRepairPhotosForWorkItemId(String workItemId) {
        new Delete().from(EventPhoto.class)
                .where("workItemId = ?", workItemId).execute();
    }

    /**
     * Deletes photos by event number. The same table also holds repair photos, which
     * getRepairPhotosForSync picks out by a non-null repairId.
     */
    public void deleteEventPhotosForEventNo(String eventNo) {
        new Delete().from(EventPhoto.class)
                .where("eventNo = ?", eventNo).execute();
    }

    /**
     * Returns the first cached data row for the event, or null. saveEventData's delete-then-save
     * order keeps a single row per event number when data is stored through it.
     */
    public EventDataModel getEventData(String eventNo) {
        List<EventDataModel> mEventData = new Select().from(EventDataModel.class)
                .where("eventNo = ?", eventNo).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the photos with this event number in storage order, or an empty list.
     */
    public List<EventPhoto> getEventPhoto(String eventNo) {
        return new Select().from(EventPhoto.class)
                .where("eventNo = ?", eventNo).execute();
    }

    /**
     * Repair counterpart of getEventData: it looks up EventDataModel by repairId and returns null
     * when absent.
     */
    public EventDataModel getRepairData(String repairId) {
        List<EventDataModel> mEventData = new Select().from(EventDataModel.class)
                .where("repairId = ?", repairId).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }

    /**
     * The argument is compared with repairId, so a repair id belongs here even though the
     * parameter is named eventNo.
     */
    public List<EventPhoto> getRepairPhoto(String eventNo) {
        return new Select().from(EventPhoto.class)
                .where("repairId = ?", eventNo).execute();
    }

    /**
     * Clears brake thickness entries for one work item and one screen type;
     * deleteBreakThicknessData removes them for every screen type of the work item.
     */
    public void clearBreakThicknessData(String workItemId, int screenType) {
        new Delete().from(PmDotBreakThicknessDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
    }

    /**
     * Returns the first brake thickness row for the work item and screen type, or null when
     * nothing was saved; only that first row is ever read back.
     */
    public PmDotBreakThicknessDataModel getBreakThicknessData(String workItemId, int screenType) {
        List<PmDotBreakThicknessDataModel> mEventData = new Select().from(PmDotBreakThicknessDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }

    /**
     * Clears tire air pressure entries for one work item and screen type, leaving the same work
     * item's other screen types intact.
     */
    public void clearTireAirPressureData(String workItemId, int screenType) {
        new Delete().from(PmDotTireAirPressureDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
    }
    /**
     * Clears brake system inspection entries for one work item and screen type; logout does not
     * delete this table.
     */
    public void clearBrakeSystemInspectionData(String workItemId, int screenType) {
        new Delete().from(InspectionBrakeSystemDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
    }


    /**
     * Per-screen delete for the tire-or-brakes entry table, keyed the same way as the other
     * measurement tables.
     */
    public void clearTireOrBreakData(String workItemId, int screenType) {
        new Delete().from(PmDotTireOrBreaksDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
    }
    /**
     * Per-screen delete for the continuation tire-or-brakes table, which is cleared separately
     * from the main one.
     */
    public void clearTireOrBreakContData(String workItemId, int screenType) {
        new Delete().from(PmDotTireOrBreaksContDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
    }

    /**
     * Same single-row pattern as getBreakThicknessData for tire air pressure; null means nothing
     * was saved for that work item and screen.
     */
    public PmDotTireAirPressureDataModel getTireAirPressureData(String workItemId, int screenType) {
        List<PmDotTireAirPressureDataModel> mEventData = new Select().from(PmDotTireAirPressureDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }
    /**
     * Returns the first brake system inspection row for the pair, or null when none exists.
     */
    public InspectionBrakeSystemDataModel getBrakeSystemInspectionData(String workItemId, int screenType) {
        List<InspectionBrakeSystemDataModel> mEventData = new Select().from(InspectionBrakeSystemDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }
    /**
     * Per-work-item tire-or-brakes entry data; not the same as the no-argument
     * getTireOrBreaksData, which reads the tire question table.
     */
    public PmDotTireOrBreaksDataModel getTireOrBreaksData(String workItemId, int screenType) {
        List<PmDotTireOrBreaksDataModel> mEventData = new Select().from(PmDotTireOrBreaksDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }
    /**
     * Reads the continuation tire-or-brakes row for the pair, returning null when the screen has
     * no saved entry.
     */
    public PmDotTireOrBreaksContDataModel getTireOrBreaksContData(String workItemId, int screenType) {
        List<PmDotTireOrBreaksContDataModel> mEventData = new Select().from(PmDotTireOrBreaksContDataModel.class)
                .where("workItemId = ?", workItemId)
                .where("screenType = ?", screenType).execute();
        if (mEventData.size() > 0) {
            return mEventData.get(0);
        } else {
            return null;
        }
    }

    /**
     * Removes brake thickness rows for every screen type of the work item, unlike
     * clearBreakThicknessData.
     */
    public void deleteBreakThicknessData(String workItemId) {
        new Delete().from(PmDotBreakThicknessDataModel.class)
                .where("workItemId = ?", workItemId)
                .execute();
    }

    /**
     * Removes tire air pressure rows for every screen type of the work item.
     */
    public void deleteTireAirPressureData(String workItemId) {
        new Delete().from(PmDotTireAirPressureDataModel.class)
                .where("workItemId = ?", workItemId).execute();
    }

    /**
     * Deletes all WorkItem rows with this id; its repair requests and photos are cleared by
     * deleteAllRepairsForWorkItemId and deleteRepairPhotosForWorkItemId.
     */
    public void deleteWorkItemFromUnitDetails(String workItemId) {
        new Delete().from(WorkItem.class).where("workItemId = ?", workItemId).execute();
    }

    /**
     * Removes every repair request on one work item, whatever question each was raised for.
     */
    public void deleteAllRepairsForWorkItemId(String workItemId) {
        new Delete().from(CreateRepairRequest.class).where("workItemId = ?", workItemId).execute();
    }

    /**
     * Returns work items whose denied flag is false and whose repairType is greater than 0, so
     * rows with a repairType of 0 are excluded.
     */
    public List<WorkItem> getDeniedRepairsFormWorkItems() {
        return new Select().from(WorkItem.class)
                .where("denied = ?", false).where("repairType > ?", 0).execute();
    }

    /**
     * Deletes a single photo by its row id; Id is ActiveAndroid's primary key column, so at most
     * one row matches.
     */
    public void deletePhotoForPhotoId(long photoId) {
        new Delete().from(EventPhoto.class)
                .where("Id = ?", photoId).execute();
    }

    /**
     * Photos with a repair id go to repair sync and photos without one go to event sync; under SQL
     * NULL rules each photo falls into exactly one of the two lists.
     */
    public List<EventPhoto> getRepairPhotosForSync() {
        return new Select().from(EventPhoto.class)
                .where("repairId IS NOT NULL").execute();
    }

    /**
     * Counterpart of getRepairPhotosForSync that picks the photos with no repair id.
     */
    public List<EventPhoto> getEventPhotosForSync() {
        return new Select().from(EventPhoto.class)
                .where("repairId IS NULL").execute();
    }

    /**
     * Returns every stored state row in storage order.
     */
    public List<StatesModel> getStatesList() {
        return new Select().from(StatesModel.class).execute();
    }

    /**
     * Matches the state name exactly and returns its abbreviation, or an empty string when no
     * state has that name.
     */
    public String getStateAbbreviationFromStateName(String stateName) {
        List<StatesModel> list = new Select().from(StatesModel.class)
                .where("name = ?", stateName).execute();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getAbbreviation();
        } else {
            return "";
        }
    }

    /**
     * Returns the first created-event row whose eventNo equals the number, or null when none
     * matches.
     */
    public CreatedEventDataModel getCreatedEventDataByEventNumber(int eventNumber, int userId) {
        List<CreatedEventDataModel> list = new Select().from(CreatedEventDataModel.class)
                .where("eventNo = ?", eventNumber).execute();
        if (list == null || list.isEmpty() || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Removes the created-event rows for this event number that also carry the given user id; the
     * same event number stored under another user stays.
     */
    public void deleteCreatedEventDataByEventNo(int eventNumber, int userId) {
        new Delete().from(CreatedEventDataModel.class).where("eventNo = ?", eventNumber)
                .where("userId = ?", userId).execute();
    }

    /**
     * Logout empties twelve tables: events, work items, the user, both photo-type lists, answer
     * tables, event data, brake thickness and air pressure entries, and photos. The seeded
     * question tables, repair requests, start markers, VIN scans, states, yards, providers, brake
     * system, tire-or-brake and created-event data are kept.
     */
    public void clearAllDataOnLogout() {
        // Each delete runs as its own statement with no surrounding transaction in this method, so
        // an exception partway leaves the earlier tables emptied and the later ones intact.
        new Delete().from(OpenEvent.class).execute();
        new Delete().from(WorkItem.class).execute();
        new Delete().from(User.class).execute();
        new Delete().from(PhotoTypes.class).execute();
        new Delete().from(PmDotQuestionAnswers.class).execute();
        new Delete().from(WalkAroundQuestionAnswers.class).execute();
        new Delete().from(EventDataModel.class).execute();
        new Delete().from(PmDotBreakThicknessDataModel.class).execute();
        new Delete().from(PmDotTireAirPressureDataModel.class).execute();
        new Delete().from(PhotoTypesForUnitDetailsEvent.class).execute();
        new Delete().from(EventPhoto.class).execute();
        new Delete().from(PmDotAllQuestionsAnswers.class).execute();
    }
}
