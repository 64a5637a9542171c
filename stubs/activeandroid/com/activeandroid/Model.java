// Stand-in for the ActiveAndroid library's Model class, written for this project (the library is served by no registry).
package com.activeandroid;

import android.content.ContentValues;

/** A row of the table named by the subclass's @Table; its @Column fields are the columns. */
public abstract class Model {

    /** Primary key of the row ("Id" column), null until the first save. */
    Long mId;

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the row, or updates the row of its id when it was saved or loaded before; a row
     * deleted since then stays deleted.
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        ContentValues values = info.toValues(this);
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insert(info.getName(), null, values);
            info.cache(this);
        } else {
            ActiveAndroid.getDatabase().update(info.getName(), values, "\"" + TableInfo.ID + "\" = ?",
                    new String[]{String.valueOf(mId)});
        }
        return mId;
    }
}
