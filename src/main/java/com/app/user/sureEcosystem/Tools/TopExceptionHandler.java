/*
 * Builds a plain-text crash report from a throwable and hands it to an e-mail app. The report
 * covers the stack trace, one level of cause, device and build fields, the app version and the
 * locale. On an uncaught exception, submit writes the report to a private app file, then queues
 * this object on the activity's UI thread. There, run reads the file back, logs it and starts an
 * ACTION_SEND e-mail intent. The file is deleted only once an e-mail activity was found. After
 * submit returns, the exception is passed on to whichever default handler was set when this object
 * was built.
 */
package com.app.user.sureEcosystem.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class TopExceptionHandler implements Thread.UncaughtExceptionHandler, Runnable {
    public static final String ExceptionReportFilename = "HelpStack.trace";
    /**
     * The Activity to use to report the exception.  Also used to
     * start an Intent to report the exception.
     */
    private Activity app = null;

    /**
     * The previous exception handler -- if there was one.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;

    private static final String MSG_SendTo1 = "crash-reports@reports.example";
    private static final String MSG_SendTo2 = "support@reports.example";
    private static final String MSG_Subject_Tag = "Exception Report";
    private static final String MSG_BODY = "Please help by sending this email. No personal information is being sent (you can check by reading the rest of the email).";

    /**
     * The default handler is read here, at construction, so build this object before setting it as
     * the default handler; otherwise it would chain to itself.
     */
    public TopExceptionHandler(Activity app) {
        this.app = app;
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler(); // collect
        // existing
        // handler
    }

    /**
     * Saves the report and schedules sending before handing the exception on, because the chained
     * handler may end the process.
     */
    public void uncaughtException(Thread t, Throwable e) {
        submit(e);

        if (defaultUEH != null)
            defaultUEH.uncaughtException(t, e);
    }

    public String getDebugReport(Throwable e) {
        // The pattern numbers frames with a trailing dot: index 0 prints as "1." and index 11 as
        // "12.".
        DecimalFormat formatter = new DecimalFormat("#0.");
        String report = app.getPackageName()
                + " generated the following exception:\n";
        report += e.toString() + "\n\n";
        StackTraceElement[] arr = e.getStackTrace();
        // The header and footer are written only when frames exist, so an exception with an empty
        // stack adds just its toString line.
        if (arr.length > 0) {
            report += "--------- Stack trace ---------\n";
            for (int i = 0; i < arr.length; i++) {
                report += formatter.format(i + 1)
                        + "\t"
                        + arr[i].toString()
                        + "\n";
            }
            report += "-------------------------------\n\n";
        }
        // Only the direct cause is reported; a cause of the cause is not followed.
        Throwable cause = e.getCause();
        if (cause != null) {
            report += "----------- Cause -----------\n";
            report += cause.toString() + "\n\n";
            arr = cause.getStackTrace();
            for (int i = 0; i < arr.length; i++) {
                report += formatter.format(i + 1)
                        + "\t"
                        + arr[i].toString()
                        + "\n";
            }
            report += "-----------------------------\n\n";
        }

        PackageManager pm = app.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            pi = new PackageInfo();
            pi.versionName = "unknown";
            pi.versionCode = 69;
        }

        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter2 = new SimpleDateFormat(
                "yyyy.MM.dd_HH.mm.ss_zzz");

        report += "-------- Environment --------\n";
        report += "Time\t=" + formatter2.format(now) + "\n";
        report += "Device\t=" + android.os.Build.FINGERPRINT + "\n";
        // MANUFACTURER is read by reflection; if that fails, the exception is dropped and the Make
        // line is left out of the report.
        try {
            report += "Make\t="
                    + android.os.Build.class.getField("MANUFACTURER").get(null) + "\n";
        } catch (SecurityException e1) {
            // ignored
        } catch (NoSuchFieldException e1) {
            // ignored
        } catch (IllegalArgumentException e1) {
            // ignored
        } catch (IllegalAccessException e1) {
            // ignored
        }
        report += "Model\t=" + android.os.Build.MODEL + "\n";
        report += "Product\t=" + android.os.Build.PRODUCT + "\n";
        report += "App\t\t=" + app.getPackageName() + ", version "
                + pi.versionName + " (build " + pi.versionCode + ")" + "\n";

        // Uses the display name of the configuration locale, not its language code.
        report += "Locale="
                + app.getResources().getConfiguration().locale
                .getDisplayName() + "\n";
        report += "-----------------------------\n\n";
        report += "END REPORT.";
        return report;
    }

    protected void saveDebugReport(String report)
    {
        try {
            // MODE_PRIVATE overwrites any earlier report, so only the latest crash is kept; write
            // errors are swallowed and no file may be left.
            FileOutputStream trace = app.openFileOutput(ExceptionReportFilename,
                    Context.MODE_PRIVATE);
            trace.write(report.getBytes());
            trace.close();
        } catch (IOException ioe) {
        }
    }

    /**
     * Reads the saved report file, logs it, then offers it for e-mail. If the file is missing, the
     * IOException is swallowed and nothing is sent.
     */
    public void sendDebugReportToAuthor()
    {
        String report = "";
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    app.openFileInput(ExceptionReportFilename)));
            String line;
            // readLine strips line endings, so a newline is appended after each line, including
            // the last one.
            while ((line = in.readLine()) != null) {
                report += line + "\n";
            }
            writeBugReportToFile(report);
            // Send e-mail

            Boolean wait = sendDebugReportToAuthor(report);

            // Delete file once the report has been handed to an e-mail client
            if (wait) {
                // The file stays when no e-mail activity exists, so a later call can try again
                // with the same report.
                app.deleteFile(ExceptionReportFilename);
            }

        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns whether an activity can handle the intent. The intent is started only in that case,
     * so starting it cannot fail for lack of a handler.
     */
    public Boolean sendDebugReportToAuthor(String report) {
        Boolean send = true;
        if (report != null) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The subject begins with the activity title, so the report's origin shows in the
            // subject line.
            String subject = app.getTitle() + " " + MSG_Subject_Tag;
            String body = "\n" + MSG_BODY + "\n\n" + report + "\n\n";
            String[] sendTo = {MSG_SendTo1, MSG_SendTo2};

            emailIntent.putExtra(Intent.EXTRA_EMAIL, sendTo);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            emailIntent.setType("text/plain");

            send = app.getPackageManager().queryIntentActivities(emailIntent, 0).size() > 0; // if send == true, then email client installed, else its false.
            if (send) {
                app.startActivity(emailIntent);
            }
        }


        return send;
    }

    /**
     * Despite its name, this only writes the framed report to logcat at error level under this
     * class name.
     */
    private void writeBugReportToFile(String stacktrace) {
        StringBuffer crashLogBuffer = new StringBuffer();
        crashLogBuffer.append("\n **************************************************** \n");
        crashLogBuffer.append("Custom Crash Log - Start of Stack Trace \n");
        crashLogBuffer.append("---------------------------------------------------- \n\n");
        crashLogBuffer.append(stacktrace + "\n\n");
        crashLogBuffer.append("---------------------------------------------------- \n");
        crashLogBuffer.append("Custom Crash Log - End of Stack Trace \n");
        crashLogBuffer.append("**************************************************** \n");
        Log.e("TopExceptionHandler", crashLogBuffer.toString());
    }

    /**
     * Runs on the UI thread when submit posts this object via runOnUiThread, because starting an
     * activity needs the activity context.
     */
    public void run()
    {
        sendDebugReportToAuthor();
    }

    public void submit(Throwable e)
    {
        // Save debug info for sending
        saveDebugReport(getDebugReport(e));

        // If the crash happened on the UI thread, runOnUiThread runs this object right away; from
        // any other thread, it is posted to the UI queue.
        app.runOnUiThread(this);
    }
}
