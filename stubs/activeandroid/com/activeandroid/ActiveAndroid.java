// Stand-in for the ActiveAndroid library's ActiveAndroid class, written for this project (the library is served by no registry).
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the app's SQLite database and wraps its transactions. */
public final class ActiveAndroid {

    private static final String DATABASE_NAME = "sureEcosystem.db";
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    /** Opens (or creates) the database; tables are created when their Model class is first used. */
    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        TableInfo.clear();
        sDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    public static void beginTransaction() {
        sDatabase.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        sDatabase.setTransactionSuccessful();
    }

    public static void endTransaction() {
        sDatabase.endTransaction();
    }
}
