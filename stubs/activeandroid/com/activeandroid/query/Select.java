// Stand-in for the ActiveAndroid library's Select query, written for this project (the library is served by no registry).
package com.activeandroid.query;

import com.activeandroid.Model;

/** SELECT * from the table of a Model class: {@code new Select().from(X.class).where(...).execute()}. */
public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
