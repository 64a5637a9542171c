/*
 * Wraps the app's default SharedPreferences in typed getters and setters so screens can share
 * session values such as user, vendor, yard, event, unit and repair identifiers, flags and
 * coordinates, and it also saves, loads and deletes PNG images on external storage. Every setter
 * opens an editor, writes, and calls apply, which updates the in-memory values at once and writes
 * to disk in the background, so a getter called right after a setter sees the new value. Several
 * accessor pairs read and write the same key, so they are views of one stored value rather than
 * separate settings. Generic put and get methods accept any key, and the list variants flatten a
 * list into one delimited string.
 */
package com.app.user.sureEcosystem.Tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.user.sureEcosystem.Model.CreateUserModel;
import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.Model.ValidatePin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Each instance reads the same default preferences file for its context, so separate instances see
 * each other's writes; only the image folder state is per instance, and lastImagePath is shared by
 * all of them.
 */
public class TinyDB {

    /**
     * Key names are exposed as constants so callers can pass them to the generic accessors or
     * match them in change listeners; the TM care keys keep that VIN and unit apart from the plain
     * vinNo and unitNo keys.
     */
    public static final String IS_CALL_GET_OPEN_EVENTS ="isCallGetOpenEvents";
    public static final String CAN_GO_BACK_TO_OPEN_EVENTS ="canGoBackToOpenevents";
    public static final String CUSTOMER_MAX_REPAIRE_LIMIT ="customerMaxRepairLimit";
    public static final String UNIT_FOR_TM_CARE = "unitForTmCare";
    public static final String VIN_FOR_TMCARE = "vinForTmCare";
    /**
     * Static, so it holds the path of the most recent successful putImagePNG from any instance; it
     * starts empty and lives only in memory, not in preferences.
     */
    public static String lastImagePath = "";
    /**
     * Folder path relative to the external storage root; putImagePNG must set it before
     * setupFolderPath reads it.
     */
    String        DEFAULT_APP_IMAGEDATA_DIRECTORY;
    Context       mContext;
    /**
     * The folder last resolved by setupFolderPath, replaced on every save.
     */
    File          mFolder  = null;
    SharedPreferences preferences;
    /**
     * Scratch value used only while setPMDOTQuestionCount increments the stored counter; the
     * stored value, not this field, is what getPMDOTQuestionCount returns.
     */
    private int pmDotQuestionCountValue =0;


    //Public Constructor
    public TinyDB(Context context) {
        mContext = context;
        // The default preferences file is shared with any other code that uses it, so clear and
        // getAll act on those entries too.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setStringValue(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public String getStringValueForKey(String key){
        // A missing key reads as an empty string, so an empty result can't tell an unset key from
        // a stored empty value.
        return preferences.getString(key, "");
    }

    public void setIntValue(String key, int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getIntValueForKey(String key){
        // A missing key reads as -1, unlike getInt below, which takes the caller's default.
        return preferences.getInt(key, -1);
    }
    /*-------------------------------------------Registration Token------------------------*/
    // store+retrieve registration token
    public String getRegistrationToken()
    {
        return preferences.getString("registrationToken", "");
    }
    public void setRegistrationToken(String token)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("registrationToken", token);
        editor.apply();
    }
    /*-------------------------------------------Insepction Type Number------------------------*/
    public void setInspectionTypeNumber(int inpsectionNumber)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("inspectionTypeNumberKey", inpsectionNumber);
        editor.apply();
    }
    public int getInspectionTypeNumber()
    {
        // Reads 0 when no inspection type has been stored.
        return preferences.getInt("inspectionTypeNumberKey", 0);
    }
    /*-------------------------------------------Image Helper Functions------------------------*/
    //Returns Image in Bitmap format
    public Bitmap getImage(String imagePath) {
        Bitmap bitmap = null;
        try {
            // decodeFile gives null when the file can't be decoded, and any exception is
            // swallowed, so callers get null on every failure and must check for it.
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            //do nothing
        }
        return bitmap;
    }

    //Returns Saved Image Path
    public String getSavedImagePath() {
        // Returns the path from the last successful save in this process, or the empty string if
        // none has succeeded.
        return lastImagePath;
    }

    //Saves the bitmap as PNG in the given folder and returns its path
    public String putImagePNG(String theFolder, String theImageName, Bitmap theBitmap) {
        // The folder must be stored before setupFolderPath runs, because that method builds the
        // path from this field. Example: folder photos and name a.png give the external storage
        // root followed by /photos/a.png.
        DEFAULT_APP_IMAGEDATA_DIRECTORY = theFolder;
        String mImagePath = setupFolderPath(theImageName);
        // On failure the empty string is returned and lastImagePath keeps its previous value.
        if (!saveBitmapPNG(mImagePath, theBitmap)) {
            return "";
        }
        lastImagePath = mImagePath;
        return mImagePath;
    }
    /*---------------------------------------Vendor Details--------------------------------------*/

    public ValidatePin getVendorDetails(){
        // Builds the model from the vendorId and vendorName keys, which getVendorId, setVendorId
        // and getVendorName also use; missing keys give empty strings.
        ValidatePin service = new ValidatePin();
        service.serviceProviderCode = preferences.getString("vendorId", "");
        service.serviceProviderName = preferences.getString("vendorName", "");
        return service;
    }

    public void setVendorDetails(ValidatePin service){
        // Both fields go into one editor, so they are applied together.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vendorId", service.getServiceProviderCode());
        editor.putString("vendorName", service.getServiceProviderName());
        editor.apply();
    }
    /*--------------------Screen Tag ---------------------*/
    public String getScreenTag() {
        return preferences.getString("screenTag", "");
    }
    public void setScreenTag(String theKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("screenTag", theKey);
        editor.apply();
    }
    //customer name
    public void setCustomerName(String customerName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("customerName", customerName);
        editor.apply();
    }
    public String getCustomerName() {
        return preferences.getString("customerName", "");
    }
    //Unit Type
    public void setUnitType(String unitType) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored under prefUnitType, the key that isUnitTyprTractor reads.
        editor.putString("prefUnitType", unitType);
        editor.apply();
    }
    //Yard Name
    public String getYardName() {
        return preferences.getString("yardName", "");
    }
    public void setYardName(String yardName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("yardName", yardName);
        editor.apply();
    }

    //Event Provider Name
    public String getEventProviderName() {
        return preferences.getString("eventProviderName", "");
    }
    public void setEventProviderName(String eventProviderName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("eventProviderName", eventProviderName);
        editor.apply();
    }

    //Event Provider Id
    public String getEventProviderId() {
        // Unlike most string getters here, a missing provider id reads as the text 0 rather than
        // an empty string.
        return preferences.getString("eventProviderId", "0");
    }
    public void setEventProviderId(String eventProviderId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("eventProviderId", eventProviderId);
        editor.apply();
    }

    //BG Sync Request Id
    public String getBgSyncReqId() {
        // A missing sync request id also reads as the text 0.
        return preferences.getString("bgSyncReqId", "0");
    }
    public void setBgSyncReqId(String bgSyncReqId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bgSyncReqId", bgSyncReqId);
        editor.apply();
    }

    public String getYardCode() {
        return preferences.getString("yardCode", "");
    }
    public void setYardCode(String yardCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("yardCode", yardCode);
        editor.apply();
    }

    public String getEventName() {
        return preferences.getString("eventName", "");
    }

    public int getEventID() {
        // The event id is kept under the key eventCode and reads as -1 when unset.
        return preferences.getInt("eventCode", -1);
    }
    public void setEventName(String eventName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("eventName", eventName);
        editor.apply();
    }

    public void setEventId(int eventCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("eventCode", eventCode);
        editor.apply();
    }

    public boolean isUnitTyprTractor(){
        // An empty or missing type returns false; otherwise the match ignores case, so Tractor and
        // TRACTOR both return true.
        String unitType = preferences.getString("prefUnitType", "");
        if(!unitType.isEmpty()){
            if(unitType.equalsIgnoreCase("tractor")){
                return true;
            }
        }
        return false;
    }

    public String getLatLong(){
        String latLongValue = preferences.getString("latLong", "");
        // A missing or empty value comes back as a single comma instead of an empty string.
        return TextUtils.isEmpty(latLongValue)?",":latLongValue;
    }
    public void setLatLong(String latLong){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("latLong", latLong);
        editor.apply();
    }

    public GetLatLongModel getAddressLatLong(){
        GetLatLongModel model = new GetLatLongModel();
        // Coordinates are stored as floats, so they come back rounded to float precision, about
        // seven significant digits, and an unset pair reads as 0 and 0.
        model.setLat(preferences.getFloat("addressLat", 0));
        model.setLong(preferences.getFloat("addressLong", 0));
        return model;
    }
    public void setAddressLatLong(GetLatLongModel model){
        SharedPreferences.Editor editor = preferences.edit();
        // The double coordinates are narrowed to float here, so getAddressLatLong returns these
        // rounded values, not the originals.
        editor.putFloat("addressLat", (float)model.getLat());
        editor.putFloat("addressLong", (float)model.getLong());
        editor.apply();
    }
    public GetLatLongModel getCurrentLatLong(){
        GetLatLongModel model = new GetLatLongModel();
        // The current position uses its own keys, separate from the address pair, so setting one
        // never changes the other.
        model.setLat(preferences.getFloat("currentLat", 0));
        model.setLong(preferences.getFloat("currentLong", 0));
        return model;
    }
    public void setCurrentLatLong(GetLatLongModel model){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("currentLat", (float)model.getLat());
        editor.putFloat("currentLong", (float)model.getLong());
        editor.apply();
    }

    public String getCustomerId() {
        return preferences.getString("customerId", "");
    }

    public void setCustomerId(String customerId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("customerId", customerId);
        editor.apply();
    }

    public String getRepairId() {
        // Shares the repairId key with getImageUploadInProgressRepairId, so both return the same
        // value.
        return preferences.getString("repairId", "");
    }

    public void setRepairId(String getRepairId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("repairId", getRepairId);
        editor.apply();
    }

    public String getYardLocation() {
        return preferences.getString("location", "");
    }

    public void setYardLocation(String yardLocation) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("location", yardLocation);
        editor.apply();
    }

    public int getLoginSessionId() {
        // Reads 0 when no session id has been stored.
        return preferences.getInt("loginSessionId", 0);
    }
    public void setLoginSessionId(int loginSessionId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("loginSessionId", loginSessionId);
        editor.apply();
    }
    public String getEulaAccepted() {
        return preferences.getString("eulaAccepted", "");
    }
    public void setEulaAccepted(String eulaAccepted) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("eulaAccepted", eulaAccepted);
        editor.apply();
    }

    public boolean getYardsListAvailablity(){
        // Returns the stored flag, which defaults to false.
        boolean isYardsListAvailable = preferences.getBoolean("yardListAvailable", false);
        if(isYardsListAvailable){
            return true;
        }
        return false;
    }

    public void setYardsListAvailablity(Boolean isYardsListAvailable) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("yardListAvailable", isYardsListAvailable);
        editor.apply();
    }

    public String getEulaURL() {
        return preferences.getString("eulaUrl", "");
    }
    public void setEulaURL(String eulaURL) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("eulaUrl", eulaURL);
        editor.apply();
    }

    public String getMaxRepairCostBeforeApproval() {
        return preferences.getString("maxRepairCostBeforeApproval", "");
    }

    public void setMaxRepairCostBeforeApproval(String maxRepairCostBeforeApproval) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("maxRepairCostBeforeApproval", maxRepairCostBeforeApproval);
        editor.apply();
    }

    public String getVIN() {
        return preferences.getString("vinNo", "");
    }

    public void setVIN(String theVIN) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vinNo", theVIN);
        editor.apply();
    }

    public String getVINForTmCare() {
        // Uses its own key, so the TM care VIN never overwrites the value under vinNo.
        return preferences.getString(VIN_FOR_TMCARE, "");
    }

    public void setVINForTmCare(String theVIN) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(VIN_FOR_TMCARE, theVIN);
        editor.apply();
    }

    public String getWorkItemId() {
        return preferences.getString("workItemId", "");
    }
    public void setWorkItemId(String workitemId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("workItemId", workitemId);
        editor.apply();
    }

    public String getUnitNo() {
        return preferences.getString("unitNo", "");
    }
    public void setUnitNo(String unitNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("unitNo", unitNo);
        editor.apply();
    }

    public String getUnitNoForTmCare() {
        return preferences.getString(UNIT_FOR_TM_CARE, "");
    }
    public void setUnitNoForTmCare(String unitNo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UNIT_FOR_TM_CARE, unitNo);
        editor.apply();
    }

    public String getTroubleId() {
        return preferences.getString("trouble", "");
    }

    public void setTroubleId(String troublesId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("trouble", troublesId);
        editor.apply();
    }
    public void setCustomerMaxRepaireLimit(String customerMaxRepaireLimit){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CUSTOMER_MAX_REPAIRE_LIMIT, customerMaxRepaireLimit);
        editor.apply();
    }

    public String getCustomerMaxRepaireLimit(){
        // Defaults to the text 0 when unset, so a caller that parses it as a number gets zero
        // rather than an empty string.
        return preferences.getString(CUSTOMER_MAX_REPAIRE_LIMIT, "0");
    }
    public String getCurrentDate() {
        return preferences.getString("current_date", "");
    }

    public void setCurrentDate(String currentDate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_date", currentDate);
        editor.apply();
    }
    public int getUserId() {
        // The same userId key is written by setBasicUserDetails, so whichever setter ran last
        // wins.
        return preferences.getInt("userId", 0);
    }
    public void setUserId(int userId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userId", userId);
        editor.apply();
    }
    public boolean getIsDeviceRegistered() {
        return preferences.getBoolean("isDeviceRegistered", false);
    }

    public void setIsDeviceRegistered(boolean isRegistered) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isDeviceRegistered", isRegistered);
        editor.apply();
    }

    public String getVendorId() {
        // Same vendorId key that getVendorDetails and setVendorDetails use.
        return preferences.getString("vendorId", "");
    }

    public void setVendorId(String vendorId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("vendorId", vendorId);
        editor.apply();
    }
    public String getVendorName() {
        return preferences.getString("vendorName", "");
    }

    public String getUserName() {
        // Reads the userName key, which getLoginUsername, setLoginUsername and the basic user
        // details also use.
        return preferences.getString("userName", "");
    }

    public CreateUserModel getBasicUserDetails(){
        CreateUserModel model = new CreateUserModel();
        // Reads the same userId and userName keys that setUserId and setLoginUsername write, so
        // the model reflects whichever writer ran last; missing keys give 0 and an empty name.
        model.userId = preferences.getInt("userId", 0);
        model.userName = preferences.getString("userName", "");
        return model;
    }
    public void setBasicUserDetails(CreateUserModel model){
        SharedPreferences.Editor editor = preferences.edit();
        // Both keys are written in one apply, so they change together.
        editor.putInt("userId", model.userId);
        editor.putString("userName", model.userName);
        editor.apply();
    }
    public String getLoginUsername() {
        return preferences.getString("userName", "");
    }

    public void setLoginUsername(String username) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userName", username);
        editor.apply();
    }
    public String getLoginPassword() {
        // Reads an empty string when nothing is stored.
        return preferences.getString("prefPassword", "");
    }

    public void setLoginPassword(String password) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefPassword", password);
        editor.apply();
    }
    public String getCurrentEventNumber() {
        return preferences.getString("event_no", "");
    }

    public void setCurrentEventNumber(String eventNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_no", eventNumber);
        editor.apply();
    }
    public String getEventIdForUnitDetailsEvent() {
        // Uses a key separate from event_no, so it can hold a different event than
        // getCurrentEventNumber.
        return preferences.getString("event_no_for_unit_details", "");
    }
    public void setEventIdForUnitDetailsEvent(String eventNumber) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("event_no_for_unit_details", eventNumber);
        editor.apply();
    }
    public boolean getIsAllQuestionsAnsweredPmDot() {
        return preferences.getBoolean("isAllQuestionsAnswered", false);
    }

    public void setIsAllQuestionsAnsweredPmDot(boolean isAllQuestionsAnswered) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isAllQuestionsAnswered", isAllQuestionsAnswered);
        editor.apply();
    }
    public boolean getIsTireRepairPopUpShow() {
        return preferences.getBoolean("isTireRepairPopupShow", false);
    }

    public void setIsTireRepairPopUpShow(boolean isTireRepairPopupShow) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isTireRepairPopupShow", isTireRepairPopupShow);
        editor.apply();
    }

    public String getImageUploadInProgressRepairId() {
        // Uses the same repairId key as getRepairId and setRepairId, so setting either one changes
        // both.
        return preferences.getString("repairId", "");
    }

    public void setImageUploadInProgressRepairId(String currentRepairId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("repairId", currentRepairId);
        editor.apply();
    }
    public boolean getIsNewRepairCreated() {
        return preferences.getBoolean("isNewRepairCreated", false);
    }

    public void setIsNewRepairCreated(boolean isNewRepairCreated) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isNewRepairCreated", isNewRepairCreated);
        editor.apply();
    }
    public boolean getShowSummaryFlag() {
        return preferences.getBoolean("showSummaryFlagValue", false);
    }
    public void setShowSummaryFlag(boolean showSummaryFlag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showSummaryFlagValue", showSummaryFlag);
        editor.apply();
    }

    public static int PMDOTQuestionSize =0;
    public static final String PM_DOT_QUESTION_SIZE = "pm_dot_question_size";
    public static final String PM_DOT_QUESTION_COUNT = "pm_dot_question_count";
    public int getPMDOTQuestionSize() {
        // Reads the stored size, 0 when unset.
        return preferences.getInt(PM_DOT_QUESTION_SIZE, 0);
    }

    public void setPMDOTQuestionSize(int PMDOTQuestionSize) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PM_DOT_QUESTION_SIZE, PMDOTQuestionSize);
        editor.apply();
    }

    public void setPMDOTQuestionCount() {
        SharedPreferences.Editor editor = preferences.edit();
        // Reads the stored count and writes it back one higher; a missing count starts from 0, so
        // the first call stores 1 and a stored 4 becomes 5. Because apply updates memory at once,
        // back-to-back calls each see the previous increment.
        pmDotQuestionCountValue = preferences.getInt(PM_DOT_QUESTION_COUNT, 0);
        editor.putInt(PM_DOT_QUESTION_COUNT, ++pmDotQuestionCountValue);
        editor.apply();

    }
    public int getPMDOTQuestionCount() {
        // The counter only grows through setPMDOTQuestionCount; remove or clear on this key brings
        // it back to 0.
        return preferences.getInt(PM_DOT_QUESTION_COUNT, 0);
    }

/*-------------------------------------------Image Helpers------------------------*/
    //private setup folder path
    private String setupFolderPath(String theImageName) {
        // The folder is resolved under the root of external storage on every call.
        File sdCard = Environment.getExternalStorageDirectory();
        mFolder = new File(sdCard, DEFAULT_APP_IMAGEDATA_DIRECTORY);
        if (!mFolder.exists()) {
            // A failed mkdirs is only logged; the path is still returned, and the later file
            // creation fails, so saveBitmapPNG returns false.
            if (!mFolder.mkdirs()) {
                Log.e("While creatingsave path", "Default Save Path Creation Error");
            }
        }
        // Joined with a slash, and the image name is used as given, with no extension added.
        return mFolder.getPath() + '/' + theImageName;
    }

    //private save bitmap in PNG format
    private boolean saveBitmapPNG(String theImagePath, Bitmap theBtmap) {
        // A null path or bitmap returns false before anything on disk is touched.
        if (theImagePath == null || theBtmap == null)
            return false;

        File file = new File(theImagePath);
        // An existing file is deleted first so the new image replaces it; if that deletion fails,
        // nothing is written and false is returned.
        if (file.exists() && !file.delete()) {
            return false;
        }
        boolean result, isFileCreated = false, doFlush;
        OutputStream fos = null;
        try {
            // A failure here is only printed; the write below is still tried, but isFileCreated
            // stays false, so the method returns false.
            isFileCreated = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value of 100; result is false if
            // compression fails or the stream can't be opened.
            result = theBtmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            //swallow exception
            result = false;
            e.printStackTrace();
        } finally {
            try {
                // doFlush is true only when both flush and close succeed; if the stream never
                // opened, it is false.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                    doFlush = true;
                } else
                    doFlush = false;

            } catch (IOException e) {
                e.printStackTrace();
                doFlush = false;
                // After a flush or close failure, close is tried once more so the file handle is
                // released.
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // True only when the file was created, the bitmap compressed, and the stream flushed and
        // closed without error.
        return isFileCreated && result && doFlush;
    }

/* ----------------------------------------------------------------------------------
 * Varibles storage in SharedPreferences
 * ---------------------------------------------------------------------------------- */

    //GETTERS
    public int getInt(String key, int defaultValue) {
        // The generic getters pass the caller's default straight through for missing keys.
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        // Doubles are stored as text because SharedPreferences has no double type; the default is
        // turned into text so a missing key parses back to it. Example: an unset key with default
        // 2.5 reads 2.5, and a stored value that isn't a number also returns the default.
        String number = getString(key, String.valueOf(defaultValue));
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
//SETTERS
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putDouble(String key, double value) {
        // Stored as text via String.valueOf, so getDouble can parse the full double back, unlike
        // putFloat, which keeps only float precision.
        putString(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putList(String tag, ArrayList<String> list) {

        SharedPreferences.Editor editor = preferences.edit();
        // Elements are joined with a three-character delimiter and stored as one string; elements
        // must not contain that delimiter, since getList splits on it.
        String delimitedString = TextUtils.join("\u201a\u2017\u201a", list.toArray(new String[list.size()]));
        editor.putString(tag, delimitedString);
        editor.apply();
    }

    public ArrayList<String> getList(String tag) {

        String delimitedString = preferences.getString(tag, "");
        // TextUtils.split returns an empty array for an empty string, so a missing tag gives an
        // empty list; the result is a new, mutable ArrayList.
        return new ArrayList<>(Arrays.asList(TextUtils.split(delimitedString, "\u201a\u2017\u201a")));
    }


    public void putListInt(String key, ArrayList<Integer> intList, Context context) {

        // TextUtils.join writes each Integer through its toString, giving decimal text between
        // delimiters.
        Integer[] myIntList = intList.toArray(new Integer[intList.size()]);

        SharedPreferences.Editor editor = preferences.edit();
        String delimitedString = TextUtils.join("\u201a\u2017\u201a", myIntList);
        editor.putString(key, delimitedString);
        editor.apply();
    }

    public ArrayList<Integer> getListInt(String tag, Context context) {

        String delimitedString = preferences.getString(tag, "");
        ArrayList<String> strList = new ArrayList<>(Arrays.asList(TextUtils.split(delimitedString, "\u201a\u2017\u201a")));
        ArrayList<Integer> finalList = new ArrayList<>();
        for (int i = 0; i < strList.size(); i++) {
            // Each piece is parsed with Integer.parseInt, so a piece that isn't an integer throws
            // NumberFormatException; a missing key yields an empty list.
            finalList.add(Integer.parseInt(strList.get(i)));
        }
        return finalList;
    }

    public void putListBoolean(String key, ArrayList<Boolean> boolList) {

        ArrayList<String> mBoolList = new ArrayList<>();

        // Booleans are stored as the words true and false through putList, so they share its
        // delimiter format.
        for (Boolean b : boolList) {
            if (b)
                mBoolList.add("true");
            else
                mBoolList.add("false");
        }
        putList(key, mBoolList);
    }

    public ArrayList<Boolean> getListBoolean(String tag) {

        ArrayList<String> mBoolList = getList(tag);
        ArrayList<Boolean> mList = new ArrayList<>();

        for (String b : mBoolList) {
            // Only the exact lowercase text true maps to true; any other piece reads as false.
            if (b.equals("true"))
                mList.add(true);
            else
                mList.add(false);
        }
        return mList;
    }

    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putFloat(String key, float value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getFloat(String key) {
        // A missing key reads as 0, and there is no parameter for another default.
        return preferences.getFloat(key, 0f);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // Removes only this key, after which the getters fall back to their defaults.
        editor.remove(key);
        editor.apply();

    }

    public Boolean deleteImage(String path) {
        File file = new File(path);
        // Returns false when the file is missing or can't be deleted; the path is not checked
        // against the image folder.
        return file.delete();
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        // Wipes every key in the default preferences file, including the token, user, session and
        // image-unrelated values set through this class.
        editor.clear();
        editor.apply();
    }

    public Map<String, ?> getAll() {
        // Returns a map of all entries; SharedPreferences documents that callers must not modify
        // it.
        return preferences.getAll();
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps listeners through weak references, so the caller must hold its
        // own reference for callbacks to keep arriving.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public int getEventType() {
        // Reads -1 when no event type has been stored.
        return preferences.getInt("eventType", -1);
    }

    public void setEventType(int eventType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("eventType", eventType);
        editor.apply();
    }

    public void setIsCallGetOpenEvents(boolean flag){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_CALL_GET_OPEN_EVENTS, flag);
        editor.apply();
    }

    public boolean getIsCallGetOpenEvents(){
       // Unlike the other flags, this one defaults to true, so it reads true until false is
       // stored.
       return preferences.getBoolean(IS_CALL_GET_OPEN_EVENTS,true);
    }

}
