// Stand-in for the ActiveAndroid library's Update query, written for this project (the library is served by no registry).
package com.activeandroid.query;

import com.activeandroid.Model;

/** UPDATE of the table of a Model class: {@code new Update(X.class).set("a = ?", v).where(...).execute()}. */
public final class Update {

    private final Class<? extends Model> mType;

    public Update(Class<? extends Model> table) {
        mType = table;
    }

    public Set set(String set, Object... args) {
        return new Set(mType, set, args);
    }
}
