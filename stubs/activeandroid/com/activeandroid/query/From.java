// Stand-in for the ActiveAndroid library's From clause, written for this project (the library is served by no registry).
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/** The table and conditions of a Select or Delete. Chained where() conditions must all hold. */
public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Adds a condition; each ? is bound to the next argument (a boolean as 1 or 0). */
    public From where(String clause, Object... args) {
        appendWhere(mWhere, mArguments, clause, args);
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /** Runs the query: a Select returns the matching rows, a Delete removes them and returns null. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(mType);
        String sql = (mDelete ? "DELETE" : "SELECT *") + " FROM \"" + info.getName() + "\"" + mWhere
                + (mOrderBy != null && !mDelete ? " ORDER BY " + mOrderBy : "");
        String[] args = mArguments.toArray(new String[0]);
        if (mDelete) {
            ActiveAndroid.getDatabase().execSQL(sql, args);
            return null;
        }
        return info.load(ActiveAndroid.getDatabase().rawQuery(sql, args));
    }

    static void appendWhere(StringBuilder where, List<String> arguments, String clause, Object[] args) {
        where.append(where.length() == 0 ? " WHERE (" : " AND (").append(clause).append(')');
        for (Object arg : args) {
            arguments.add(toArgument(arg));
        }
    }

    static String toArgument(Object arg) {
        if (arg instanceof Boolean) {
            return (Boolean) arg ? "1" : "0";
        }
        return String.valueOf(arg);
    }
}
