package com.app.user.sureEcosystem.Tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.app.user.sureEcosystem.Model.GetLatLongModel;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.UI.Activity.BaseActivity;
import com.app.user.sureEcosystem.UI.App;
import com.app.user.sureEcosystem.UI.Fragment.BaseFragment;
import com.app.user.sureEcosystem.UI.Fragment.LoginFragment;
import com.app.user.sureEcosystem.UI.Fragment.PauseReasonFragment;
import com.app.user.sureEcosystem.services.SendLocationStatusService;
import com.app.user.sureEcosystem.services.SendLoginStatusService;
import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Shared helpers: the preference store, toasts and popups, input filters, dates, images, network
 * and location checks, and the lookups between the spinner texts and the codes the server uses.
 * Every member is static. Helpers without a Context of their own use App.getContext().
 */
public final class Utility {

    private static final String CLASS_TAG = Utility.class.getSimpleName();
    private static TinyDB tinyDB;

    /**
     * The reason entered in the mileage/hub reading popup. It keeps its value until the popup is
     * answered again.
     */
    public static String reason = "";

    private Utility() {
    }

    /*-------------------------------------------Preferences------------------------*/

    /**
     * The one TinyDB of the app, made on first use over the application context.
     */
    public static synchronized TinyDB getTinyDB() {
        if (tinyDB == null) {
            tinyDB = new TinyDB(App.getContext());
        }
        return tinyDB;
    }

    /**
     * Settings.Secure.ANDROID_ID of this device. AppConstants.DEVICE_ID holds it.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*-------------------------------------------Messages------------------------*/

    /**
     * Short toast on the application context. Calls from other threads are posted to the main
     * thread.
     */
    public static void showToast(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Short toast on the given context; a fragment that is no longer attached passes null, and
     * then the application context is used.
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            showToast(message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the message of a caught exception.
     */
    public static void printErrorMessage(String message) {
        Logger.log(CLASS_TAG, "" + message);
    }

    /**
     * A message under the app name with an OK button that closes it.
     */
    public static void showErrorMessagePopup(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A message that only its one button closes.
     */
    public static void showOneButtonPopUp(Context context, String message, String title, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks whether to cancel the registration. The first button keeps the user on the screen; the
     * second cancels the registration and goes back to the login screen.
     */
    public static void showTwoButtonPopUp(final BaseActivity activity, String message, String title,
                                          String stayButtonText, String cancelButtonText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(stayButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(cancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!activity.popBackStack(LoginFragment.CLASS_TAG)) {
                            activity.setFragment(new LoginFragment(), true);
                        }
                    }
                })
                .show();
    }

    /**
     * Logout confirmation with the standard texts.
     */
    public static void showLogoutPopup(BaseActivity activity) {
        showLogoutPopup(activity, activity.getString(R.string.message_are_you_sure_you_want_to_logout),
                activity.getString(R.string.logout_popup_dialog_title), activity.getString(R.string.btn_yes),
                activity.getString(R.string.btn_no));
    }

    /**
     * Logout confirmation. Yes stops the status services and logs out on the server; the login
     * screen follows in loadLoginFragmentOnLogout. BaseActivity.isDialogShowing is true while the
     * popup is shown, so BaseActivity shows it again after the activity is recreated.
     */
    public static void showLogoutPopup(final BaseActivity activity, String message, String title,
                                       String yesText, String noText) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.stopService(new Intent(activity, SendLoginStatusService.class));
                        if (isMyServiceRunning(SendLocationStatusService.class, activity)) {
                            activity.stopService(new Intent(activity, SendLocationStatusService.class));
                        }
                        activity.showProgressDialog(R.string.please_wait);
                        activity.restClient.userLogout(String.valueOf(getTinyDB().getUserId()), activity);
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseActivity.isDialogShowing = false;
            }
        });
        BaseActivity.isDialogShowing = true;
        dialog.show();
    }

    /**
     * Asks why no mileage/hub reading is entered. OK stores the text in reason, and in
     * BaseFragment.reason, which the tire screen checks on its next submit.
     */
    public static void showMileageHubReadingPopUpDialog(BaseActivity activity) {
        final EditText etReason = new EditText(activity);
        etReason.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.toast_please_enter_mileage_hub)
                .setView(etReason)
                .setPositiveButton(R.string.pop_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reason = etReason.getText().toString().trim();
                        BaseFragment.reason = reason;
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Hides the soft keyboard. A null view falls back to the activity's focused view.
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (activity == null) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /*-------------------------------------------Navigation------------------------*/

    public static void loadPauseReasonFragment(BaseActivity activity) {
        activity.setFragment(new PauseReasonFragment(), true);
    }

    /**
     * After a logout: empties the back stack and shows the login screen as its new root.
     */
    public static void loadLoginFragmentOnLogout(BaseActivity activity) {
        activity.clearStack();
        activity.setFragment(new LoginFragment(), true);
    }

    /*-------------------------------------------Device------------------------*/

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the device can place a call: it has telephony or an app that handles ACTION_DIAL.
     */
    public static boolean isCallingSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                || new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")).resolveActivity(packageManager) != null;
    }

    public static int getRandomNumber() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    /*-------------------------------------------Text------------------------*/

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The number with every separator removed, e.g. "555-123-4567" gives "5551234567".
     */
    public static String getPlanNumber(String number, String separator) {
        return number == null ? "" : number.replace(separator, "");
    }

    /**
     * Groups the digits 3-3-4 with the separator, e.g. "5551234567" gives "555-123-4567". Digits
     * past the tenth stay in the last group.
     */
    public static String getFormatedNumber(String digits, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 6) {
                builder.append(separator);
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Work item type of an inspection type: INSPECTION_TYPE 1 to 5 give WORK_ITEM_TYPE "10" to
     * "14"; any other number gives "0".
     */
    public static String getWorkItemIdForInspectionTypeId(int inspectionTypeNumber) {
        switch (inspectionTypeNumber) {
            case AppConstants.INSPECTION_TYPE.LIFT_TRUCK_PM:
                return AppConstants.WORK_ITEM_TYPE.LIFT_TRUCK_PM;
            case AppConstants.INSPECTION_TYPE.TRAILER_PM:
                return AppConstants.WORK_ITEM_TYPE.TRAILER_PM;
            case AppConstants.INSPECTION_TYPE.TRAILER_W_LIFTGATE_PM:
                return AppConstants.WORK_ITEM_TYPE.TRAILER_W_LIFTGATE_PM;
            case AppConstants.INSPECTION_TYPE.POWER_UNIT_PM:
                return AppConstants.WORK_ITEM_TYPE.POWER_UNIT_PM;
            case AppConstants.INSPECTION_TYPE.DOLLY:
                return AppConstants.WORK_ITEM_TYPE.DOLLY;
            default:
                return AppConstants.ZERO;
        }
    }

    /*-------------------------------------------Input filters------------------------*/

    /**
     * Digits with at most the given number of decimals, e.g. 2 for a price.
     */
    public static InputFilter getInputFilter(int decimals) {
        return new DecimalDigitsInputFilter(-1, decimals);
    }

    /**
     * At most digitsBeforeZero digits before the decimal point and digitsAfterZero after it.
     */
    public static InputFilter getInputFilterForTime(int digitsBeforeZero, int digitsAfterZero) {
        return new DecimalDigitsInputFilter(digitsBeforeZero, digitsAfterZero);
    }

    /**
     * Mileage/hub reading: at most seven whole digits and the given number of decimals.
     */
    public static InputFilter getInputFilterForCreateEventMileageHub(int decimals) {
        return new DecimalDigitsInputFilter(7, decimals);
    }

    /**
     * Accepts an edit only when the whole resulting text is a decimal number within the limits. A
     * negative digitsBefore sets no limit before the point.
     */
    private static class DecimalDigitsInputFilter implements InputFilter {
        private final Pattern pattern;

        DecimalDigitsInputFilter(int digitsBefore, int digitsAfter) {
            String before = digitsBefore < 0 ? "[0-9]*" : "[0-9]{0," + digitsBefore + "}";
            String after = digitsAfter > 0 ? "(\\.[0-9]{0," + digitsAfter + "})?" : "";
            pattern = Pattern.compile(before + after);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            return pattern.matcher(result).matches() ? null : "";
        }
    }

    /*-------------------------------------------Dates------------------------*/

    private static String formatNow(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date());
    }

    /**
     * Local date and time, AppConstants.DATE_FORMAT_TIME.
     */
    public static String getCurrentDateAndTime() {
        return formatNow(AppConstants.DATE_FORMAT_TIME, null);
    }

    /**
     * Local date, AppConstants.DATE_FORMAT.
     */
    public static String getCurrentDate() {
        return formatNow(AppConstants.DATE_FORMAT, null);
    }

    /**
     * Local date without separators (MMddyyyy), for file names.
     */
    public static String getToDaysDate() {
        return formatNow("MMddyyyy", null);
    }

    /**
     * Local time without separators (HHmmss), for file names.
     */
    public static String getCurrentTime() {
        return formatNow("HHmmss", null);
    }

    public static String getCurrentSystemDateTimeToUpdateStatus() {
        return formatNow(AppConstants.DATE_FORMAT_TIME, null);
    }

    public static String getCurrentSystemDateTimeToUpdateStatusInUTC() {
        return formatNow(AppConstants.DATE_FORMAT_TIME, TimeZone.getTimeZone("UTC"));
    }

    public static String getCurrentSystemDateTimeInUTC() {
        return formatNow(AppConstants.DATE_FORMAT_TIME, TimeZone.getTimeZone("UTC"));
    }

    /**
     * Whole hours from the given time (ms since the epoch) until now.
     */
    public static String ConvertedTwoDateDifferenecInHours(long timeInMillis) {
        return String.valueOf((System.currentTimeMillis() - timeInMillis) / (60 * 60 * 1000));
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss", UTC) shown in local time as "MM/dd/yyyy hh:mm a". Text
     * in another form is returned as it is.
     */
    public static String getDatetimeFormateChanged(String serverDateTime) {
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = serverFormat.parse(serverDateTime);
            return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(date);
        } catch (ParseException e) {
            Logger.log(CLASS_TAG, "date not parsed: " + serverDateTime);
            return serverDateTime;
        }
    }

    /*-------------------------------------------Images------------------------*/

    /**
     * The bitmap as Base64 JPEG text; a null bitmap gives "".
     */
    public static String convertToBase64String(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 image text; null when it is empty or no image.
     */
    public static Bitmap convertBase64ToBitmap(String base64) {
        if (isEmpty(base64)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Logger.log(CLASS_TAG, "not base64: " + e.getMessage());
            return null;
        }
    }

    /**
     * A new, empty JPEG file in the app's pictures folder for the camera to write to, as a file://
     * Uri; its getPath() is the file path.
     */
    public static Uri getPhotoOutputMediaFileUri(Context context) throws IOException {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = new File(directory, "IMG_" + formatNow("yyyyMMdd_HHmmss_SSS", null) + "." + AppConstants.IMAGE_TYPE_JPEG);
        if (!file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return Uri.fromFile(file);
    }

    /*-------------------------------------------Location------------------------*/

    /**
     * Address of the last stored location fix (TinyDB current lat/long); null when there is no
     * fix or no address for it.
     */
    public static Address getAddressFromLatLong() {
        GetLatLongModel latLong = getTinyDB().getCurrentLatLong();
        if (latLong.getLat() == 0 && latLong.getLong() == 0) {
            return null;
        }
        return getAddress(App.getContext(), latLong.getLat(), latLong.getLong());
    }

    /**
     * The device's last known location as one line of address text; null when there is none. The
     * caller holds the location permission.
     */
    @SuppressLint("MissingPermission")
    public static String getcurrentAddress(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null) {
                return null;
            }
            Address address = getAddress(context, location.getLatitude(), location.getLongitude());
            if (address == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(address.getAddressLine(i));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.log(CLASS_TAG, "no current address: " + e.getMessage());
            return null;
        }
    }

    private static Address getAddress(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return addresses != null && !addresses.isEmpty() ? addresses.get(0) : null;
        } catch (IOException | IllegalArgumentException e) {
            Logger.log(CLASS_TAG, "geocoder: " + e.getMessage());
            return null;
        }
    }

    /**
     * Coordinates of an address text; null when the geocoder finds none.
     */
    public static LatLng getLatLongFromAddress(String address) {
        try {
            List<Address> addresses = new Geocoder(App.getContext(), Locale.getDefault()).getFromLocationName(address, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.log(CLASS_TAG, "geocoder: " + e.getMessage());
        }
        return null;
    }

    /*-------------------------------------------Spinner codes------------------------*/
    // Item 0 of R.array.failure_reason and R.array.position is the prompt, which has no code.
    // A failure reason's server code is its index in R.array.failure_reason as text ("1" for
    // the first reason). A tire position's abbreviation is the first letter of each word of its
    // text ("Right Front Outer" gives "RFO").

    private static String[] getFailureReasons() {
        return App.getContext().getResources().getStringArray(R.array.failure_reason);
    }

    private static String[] getTirePositions() {
        return App.getContext().getResources().getStringArray(R.array.position);
    }

    /**
     * Server code of a failure reason text; "" for the prompt or an unknown text.
     */
    public static String getCodeForReasonForFailure(String reasonText) {
        String[] reasons = getFailureReasons();
        for (int i = 1; i < reasons.length; i++) {
            if (reasons[i].equals(reasonText)) {
                return String.valueOf(i);
            }
        }
        return "";
    }

    /**
     * Spinner index of a failure reason code. A reason text (as the create tire event screen
     * sends it) gives its own index; anything else gives 0, the prompt.
     */
    public static int getPosotionOfReasonForFailureFromCode(String code) {
        String[] reasons = getFailureReasons();
        for (int i = 1; i < reasons.length; i++) {
            if (String.valueOf(i).equals(code) || reasons[i].equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Failure reason text of a code. Anything that is not a code is returned as it is.
     */
    public static String getReasonForFailureFromCode(String code) {
        int index = getPosotionOfReasonForFailureFromCode(code);
        return index > 0 ? getFailureReasons()[index] : code;
    }

    /**
     * Abbreviation of a tire position text; "" for the prompt or an unknown text.
     */
    public static String getAbbreviationForTirePosition(String positionText) {
        String[] positions = getTirePositions();
        for (int i = 1; i < positions.length; i++) {
            if (positions[i].equals(positionText)) {
                return abbreviate(positions[i]);
            }
        }
        return "";
    }

    /**
     * Spinner index of a tire position abbreviation. A position text gives its own index; anything
     * else gives 0, the prompt.
     */
    public static int getTirePositionFromAbbreviation(String abbreviation) {
        String[] positions = getTirePositions();
        for (int i = 1; i < positions.length; i++) {
            if (abbreviate(positions[i]).equalsIgnoreCase(abbreviation) || positions[i].equals(abbreviation)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Tire position text of an abbreviation. Anything that is not an abbreviation is returned as
     * it is.
     */
    public static String getTirePositionValueFromAbbreviation(String abbreviation) {
        int index = getTirePositionFromAbbreviation(abbreviation);
        return index > 0 ? getTirePositions()[index] : abbreviation;
    }

    private static String abbreviate(String text) {
        StringBuilder builder = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                builder.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return builder.toString();
    }
}
