// Stand-in for the ActiveAndroid library's Model class, written for this project (the library is served by no registry).
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** A row of the table named by the subclass's @Table; its @Column fields are the columns. */
public abstract class Model {

    /** Primary key of the row ("Id" column), null until the first save. */
    Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or rewrites it under the same id when it was saved or loaded before. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        ContentValues values = info.toValues(this);
        if (mId != null) {
            values.put(TableInfo.ID, mId);
        }
        mId = ActiveAndroid.getDatabase().insertWithOnConflict(info.getName(), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return mId;
    }
}
