/*
 * Writes messages to Android's error log under the tag "SPT " plus the key, unless setEnableLog
 * turned logging off or disableLogOnKeys listed that key.
 */
package com.app.user.sureEcosystem.Tools;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Logger {
    private static boolean enableLog = true;
    private static List<String> keys;
    public static void log(String key , String msg){
        boolean logKeyDisable = false;
        if(keys != null) {
            logKeyDisable = keys.contains(key);
        }
        if(enableLog && !logKeyDisable){
            Log.e("SPT " + key, msg);
        }
    }

    public static void disableLogOnKeys(String... k) {
        // Replaces any earlier list; calling it with no keys re-enables every key.
        keys = Arrays.asList(k);
    }


    public static void setEnableLog(boolean enable){
        enableLog = enable;
    }

}
