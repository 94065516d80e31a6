/*
 * Room database over the event, action and condition tables; it lazily builds one repository bound
 * to itself.
 */
package app.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.EventDaoImpl;
import app.dao.SyncRepository;
import app.entity.Action;
import app.entity.Condition;
import app.entity.Event;

@Database(entities = {Event.class, Action.class, Condition.class}, version = 1, exportSchema = false)
public abstract class EventDatabase extends RoomDatabase {
    private SyncRepository syncRepository;

    /** The one repository over this database. */
    public synchronized SyncRepository getSyncRepository() {
        // Synchronized, so two threads cannot build two repositories: the first call creates it
        // and every later call returns that instance.
        if (syncRepository == null) {
            syncRepository = new EventDaoImpl(this);
        }
        return syncRepository;
    }
}
