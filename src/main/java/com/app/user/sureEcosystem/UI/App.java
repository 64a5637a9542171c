package com.app.user.sureEcosystem.UI;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.app.user.sureEcosystem.Database.DBHelper;
import com.app.user.sureEcosystem.Model.StatesModel;
import com.app.user.sureEcosystem.R;

/**
 * The application class named in the manifest. It keeps the application context for the code
 * that has none of its own (Utility, GeoLocationService, BaseActivity) and prepares the local
 * database before the first screen runs.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ActiveAndroid.initialize(this);
        seedQuestionTables();
        seedStates();
    }

    /**
     * The application context, set in onCreate. It is null before the application is created.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * The inspection screens read their questions from these tables, and nothing else fills them.
     * Each table is emptied before it is filled, so a restart does not duplicate the rows. Logout
     * leaves these tables as they are.
     */
    private void seedQuestionTables() {
        DBHelper dbHelper = DBHelper.instance();
        dbHelper.clearAllNewQuestions();
        dbHelper.createInspectionNewQuestionTable();
        dbHelper.clearAllVehicleQuestions();
        dbHelper.createVehicleQUestionTable();
        dbHelper.clearAllGeneralQuestions();
        dbHelper.createGeneralQUestionTable();
        dbHelper.clearAllBrakeQuestions();
        dbHelper.createBreakQUestionTable();
        dbHelper.clearAllTireQuestions();
        dbHelper.createTireQUestionTable();
    }

    /**
     * The address forms look up a state's abbreviation by its full name (res/values/states.xml).
     * Emptied before it is filled, as the question tables are.
     */
    private void seedStates() {
        new Delete().from(StatesModel.class).execute();
        String[] names = getResources().getStringArray(R.array.state_names);
        String[] abbreviations = getResources().getStringArray(R.array.state_abbreviations);
        for (int i = 0; i < names.length; i++) {
            new StatesModel(names[i], abbreviations[i]).save();
        }
    }
}
