// Stand-in for the ActiveAndroid library's Set clause, written for this project (the library is served by no registry).
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/** The SET and WHERE parts of an Update. Chained where() conditions must all hold. */
public final class Set {

    private final Class<? extends Model> mType;
    private final String mSet;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();

    Set(Class<? extends Model> type, String set, Object[] args) {
        mType = type;
        mSet = set;
        for (Object arg : args) {
            mArguments.add(From.toArgument(arg));
        }
    }

    public Set where(String clause, Object... args) {
        From.appendWhere(mWhere, mArguments, clause, args);
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase().execSQL("UPDATE \"" + TableInfo.of(mType).getName() + "\" SET " + mSet + mWhere,
                mArguments.toArray(new String[0]));
    }
}
