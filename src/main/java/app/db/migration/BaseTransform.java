/*
 * Base for database transforms tied to a start and end index; subclasses implement apply against
 * the given database.
 */
package app.db.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseTransform {
    public final int startIndex;
    public final int endIndex;

    public BaseTransform(int start, int end) {
        this.startIndex = start;
        this.endIndex = end;
    }

    public abstract void apply(SupportSQLiteDatabase db);
}
