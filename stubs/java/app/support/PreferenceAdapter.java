/*
 * Stand-in for WorkManager's PreferenceDao_Impl insertion adapter (an anonymous
 * EntityInsertionAdapter<Preference> inside generated code): kind 1 writes a Preference row,
 * replacing the row of the same key.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

public final class PreferenceAdapter extends EntityInsertionAdapter<Preference> {

    public final Object owner;
    public final int kind;

    public PreferenceAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Preference entity) {
        if (entity.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.getValue());
        }
    }
}
