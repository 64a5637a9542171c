// Stand-in for the ActiveAndroid library's Delete query, written for this project (the library is served by no registry).
package com.activeandroid.query;

import com.activeandroid.Model;

/** DELETE from the table of a Model class: {@code new Delete().from(X.class).where(...).execute()}. */
public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
