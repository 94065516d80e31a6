/*
 * Stores and reads events together with their actions and conditions in a Room database, with
 * suspend-style writes and reads plus Flows that re-run their query whenever a watched table
 * changes. Adapters built once in the constructor hold the SQL and column binding for inserting,
 * updating and deleting each of the three entity kinds, and each single-entity write method wraps
 * one adapter call in its own transaction. addEvent and updateEventWithDetails run the superclass
 * logic inside one withTransaction block, so the several writes it makes commit or roll back
 * together. The observeEvents readers load event rows first, then fill each event's action and
 * condition lists through populateActions and populateConditions, which query the child tables by
 * eventId in batches.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import app.entity.Action;
import model.ActionType;
import model.ActionTypeConverter;
import app.entity.Condition;
import app.entity.Event;
import app.entity.EventWithDetails;

/**
 * Overrides SyncRepository's data methods; one instance holds a single RoomDatabase plus nine
 * statement adapters that every method shares, so the same object can serve all reads and writes
 * for that database.
 */
public final class EventDaoImpl extends SyncRepository {

    /**
     * Turns stored type text back into an ActionType whenever action rows are read; writes store
     * the type's toString text instead, so the converter must accept exactly the strings toString
     * produces.
     */
    public final ActionTypeConverter __converter = new ActionTypeConverter(0);

    /**
     * Database that every adapter, query and transaction in this class runs against; each adapter
     * is tied to it in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapters use INSERT OR IGNORE, so a row that clashes with an existing primary key or
     * unique value is skipped silently rather than raising an error.
     */
    public final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    public final EntityInsertionAdapter<Action> __insertionAdapterOfAction;

    public final EntityInsertionAdapter<Condition> __insertionAdapterOfCondition;

    /**
     * Delete adapters match on id alone, so every other field of the entity passed in is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<Event> __deletionAdapterOfEvent;

    public final EntityDeletionOrUpdateAdapter<Action> __deletionAdapterOfAction;

    public final EntityDeletionOrUpdateAdapter<Condition> __deletionAdapterOfCondition;

    /**
     * Update adapters rewrite every column of the row whose id equals the entity's id; OR ABORT
     * makes a constraint violation fail the statement with an exception, which then rolls back the
     * surrounding transaction.
     */
    public final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

    public final EntityDeletionOrUpdateAdapter<Action> __updateAdapterOfAction;

    public final EntityDeletionOrUpdateAdapter<Condition> __updateAdapterOfCondition;

    /**
     * Builds all nine adapters up front; each one only supplies its SQL text and a bind method,
     * while the Room adapter base classes prepare the statement and reuse it across calls.
     */
    public EventDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so new events created with id 0 leave
                // the key to the database instead of all claiming 0; the six placeholders take
                // bind indexes 1 to 6 in column order.
                return "INSERT OR IGNORE INTO `event_table` (`id`,`scenario_id`,`name`,`operator`,`priority`,`stop_after`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Event entity) {
                // Index 1 gets the raw id that feeds nullif; a nonzero id is inserted as given,
                // and if a row with that id already exists the insert is ignored.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.scenarioId);
                // name and stopAfter are checked for null and written as SQL NULL; the remaining
                // event fields are bound without a null check.
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                statement.bindLong(4, entity.operator);
                statement.bindLong(5, entity.priority);
                if (entity.stopAfter == null) {
                    statement.bindNull(6);
                } else {
                    // stopAfter is unboxed to an int and widened to the long that bindLong takes.
                    statement.bindLong(6, entity.stopAfter.intValue());
                }
            }
        };
        this.__insertionAdapterOfAction = new EntityInsertionAdapter<Action>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns bound at indexes 1 to 14 in exactly this order; adding or
                // moving a column means changing this text and the bind method together.
                return "INSERT OR IGNORE INTO `action_table` (`id`,`eventId`,`priority`,`name`,`type`,`x`,`y`,`pressDuration`,`fromX`,`fromY`,`toX`,`toY`,`swipeDuration`,`pauseDuration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Action entity) {
                // Same nullif rule as for events: an action with id 0 gets a database-chosen key.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.eventId);
                statement.bindLong(3, entity.priority);
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                // entity.type must be non-null, because toString is called on it directly before
                // any check.
                final String _tmp;
                _tmp = entity.type.toString();
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // Every coordinate and duration field is optional: a null field is written as SQL
                // NULL, so each action stores only the fields it sets.
                if (entity.x == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.x.intValue());
                }
                if (entity.y == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.y.intValue());
                }
                if (entity.pressDuration == null) {
                    statement.bindNull(8);
                } else {
                    // The three duration fields are Long and bind directly once unboxed, while the
                    // coordinate fields go through intValue first.
                    statement.bindLong(8, entity.pressDuration);
                }
                if (entity.fromX == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.fromX.intValue());
                }
                if (entity.fromY == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.fromY.intValue());
                }
                if (entity.toX == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.toX.intValue());
                }
                if (entity.toY == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.toY.intValue());
                }
                if (entity.swipeDuration == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.swipeDuration);
                }
                if (entity.pauseDuration == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.pauseDuration);
                }
            }
        };
        this.__insertionAdapterOfCondition = new EntityInsertionAdapter<Condition>(__db) {
            @Override
            public String createQuery() {
                // Eight columns; path may be NULL, while the four area bounds and threshold are
                // bound without null checks.
                return "INSERT OR IGNORE INTO `condition_table` (`id`,`eventId`,`path`,`area_left`,`area_top`,`area_right`,`area_bottom`,`threshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Condition entity) {
                // id 0 becomes NULL through nullif, as for events and actions.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.eventId);
                if (entity.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.path);
                }
                statement.bindLong(4, entity.areaLeft);
                statement.bindLong(5, entity.areaTop);
                statement.bindLong(6, entity.areaRight);
                statement.bindLong(7, entity.areaBottom);
                statement.bindLong(8, entity.threshold);
            }
        };
        this.__deletionAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // Deletes only the row whose id equals entity.id; an id with no matching row
                // deletes nothing and raises no error.
                return "DELETE FROM `event_table` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Event entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__deletionAdapterOfAction = new EntityDeletionOrUpdateAdapter<Action>(__db) {
            @Override
            public String createQuery() {
                // Same id-only match for actions, so a stale Action object still deletes the row
                // carrying its id.
                return "DELETE FROM `action_table` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Action entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__deletionAdapterOfCondition = new EntityDeletionOrUpdateAdapter<Condition>(__db) {
            @Override
            public String createQuery() {
                // Same id-only match for conditions.
                return "DELETE FROM `condition_table` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Condition entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // id is both set and matched: placeholder 7 repeats the id bound at placeholder 1,
                // so an update never moves a row to a different key.
                return "UPDATE OR ABORT `event_table` SET `id` = ?,`scenario_id` = ?,`name` = ?,`operator` = ?,`priority` = ?,`stop_after` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Event entity) {
                // Bind order mirrors the insert adapter for indexes 1 to 6, then adds the WHERE
                // id.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.scenarioId);
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                statement.bindLong(4, entity.operator);
                statement.bindLong(5, entity.priority);
                if (entity.stopAfter == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.stopAfter.intValue());
                }
                // Index 7 feeds the WHERE clause with the same id bound at index 1, so the matched
                // row keeps its key.
                statement.bindLong(7, entity.id);
            }
        };
        this.__updateAdapterOfAction = new EntityDeletionOrUpdateAdapter<Action>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: the fourteen columns in insert order, then the id for
                // WHERE at index 15.
                return "UPDATE OR ABORT `action_table` SET `id` = ?,`eventId` = ?,`priority` = ?,`name` = ?,`type` = ?,`x` = ?,`y` = ?,`pressDuration` = ?,`fromX` = ?,`fromY` = ?,`toX` = ?,`toY` = ?,`swipeDuration` = ?,`pauseDuration` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Action entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.eventId);
                statement.bindLong(3, entity.priority);
                if (entity.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.name);
                }
                final String _tmp;
                // Same toString encoding as the insert adapter, so rows written by either adapter
                // read back through the same converter path.
                _tmp = entity.type.toString();
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.x == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.x.intValue());
                }
                if (entity.y == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.y.intValue());
                }
                if (entity.pressDuration == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.pressDuration);
                }
                if (entity.fromX == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.fromX.intValue());
                }
                if (entity.fromY == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.fromY.intValue());
                }
                if (entity.toX == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.toX.intValue());
                }
                if (entity.toY == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.toY.intValue());
                }
                if (entity.swipeDuration == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.swipeDuration);
                }
                if (entity.pauseDuration == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.pauseDuration);
                }
                // Index 15 selects the row to update by id.
                statement.bindLong(15, entity.id);
            }
        };
        this.__updateAdapterOfCondition = new EntityDeletionOrUpdateAdapter<Condition>(__db) {
            @Override
            public String createQuery() {
                // Nine placeholders: eight columns, then the id again for WHERE.
                return "UPDATE OR ABORT `condition_table` SET `id` = ?,`eventId` = ?,`path` = ?,`area_left` = ?,`area_top` = ?,`area_right` = ?,`area_bottom` = ?,`threshold` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Condition entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.eventId);
                if (entity.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.path);
                }
                statement.bindLong(4, entity.areaLeft);
                statement.bindLong(5, entity.areaTop);
                statement.bindLong(6, entity.areaRight);
                statement.bindLong(7, entity.areaBottom);
                statement.bindLong(8, entity.threshold);
                // Index 9 is the WHERE id and equals the value bound at index 1.
                statement.bindLong(9, entity.id);
            }
        };
    }

    /**
     * Inserts the whole list in one transaction on Room's transaction executor and suspends the
     * caller until it finishes; rows skipped by OR IGNORE do not fail the call, but an exception
     * on any row rolls back every row of the list.
     */
    @Override
    public Object insertActions(final List<Action> actions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            // Throws if this body ever runs on the main thread, unless the database was built to
            // allow main-thread queries.
            __db.assertNotMainThread();
            // The order begin, mark successful, end is required: endTransaction commits only if
            // setTransactionSuccessful ran first, so an exception from insert skips that call and
            // the finally rolls everything back.
            __db.beginTransaction();
            try {
                __insertionAdapterOfAction.insert(actions);
                __db.setTransactionSuccessful();
                // Unit.INSTANCE is the value a Kotlin caller receives as the suspend result.
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Same single-transaction pattern as insertActions, applied to condition rows; an empty list
     * opens and commits an empty transaction.
     */
    @Override
    public Object insertConditions(final List<Condition> conditions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __insertionAdapterOfCondition.insert(conditions);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Runs the superclass addEvent inside withTransaction, so whatever writes it makes through
     * this database commit together, or roll back together if any step throws.
     */
    @Override
    public Object addEvent(final EventWithDetails event, final Continuation<? super Unit> $completion) {
        // EventDaoImpl.super selects the SyncRepository implementation; calling addEvent on this
        // would re-enter this override and recurse without end.
        return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) __cont -> EventDaoImpl.super.addEvent(event, __cont), $completion);
    }

    /**
     * Inserts one event and returns its row id as a Long; when OR IGNORE skips the row because its
     * id already exists, the returned id is -1 rather than an exception.
     */
    @Override
    public Object insertEvent(final Event event, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Long>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                // insertAndReturnId yields the rowid of the new row, which is how a caller learns
                // the key chosen for an event inserted with id 0.
                final Long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Deletes every listed action by id in one transaction; handleMultiple's affected-row count is
     * dropped, so actions already gone cause no error.
     */
    @Override
    public Object deleteActions(final List<Action> actions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __deletionAdapterOfAction.handleMultiple(actions);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Deletes every listed condition by id in one transaction, with the same silent handling of
     * ids that no longer exist.
     */
    @Override
    public Object deleteConditions(final List<Condition> conditions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __deletionAdapterOfCondition.handleMultiple(conditions);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Deletes one event row by id; the statement itself names only event_table, so no action or
     * condition row is removed by it directly.
     */
    @Override
    public Object deleteEvent(final Event event, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __deletionAdapterOfEvent.handle(event);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * One-shot read of one event's actions, sorted by priority and run without a transaction; the
     * CancellationSignal lets a cancelled coroutine interrupt the running query. The list is empty
     * when the event has no actions.
     */
    @Override
    public Object getActions(final long eventId,
            final Continuation<? super List<Action>> $completion) {
        final String _sql = "SELECT * FROM action_table WHERE eventId=? ORDER BY priority";
        // acquire takes a statement from Room's shared pool sized for one argument; the release in
        // the finally hands it back, so every call binds a fresh one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<List<Action>>) () -> {
            // The false flag asks for no in-memory copy, since this cursor is read in a single
            // pass.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Columns are located by name because the query uses SELECT *; a missing column
                // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is
                // read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                final int _cursorIndexOfPressDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pressDuration");
                final int _cursorIndexOfFromX = CursorUtil.getColumnIndexOrThrow(_cursor, "fromX");
                final int _cursorIndexOfFromY = CursorUtil.getColumnIndexOrThrow(_cursor, "fromY");
                final int _cursorIndexOfToX = CursorUtil.getColumnIndexOrThrow(_cursor, "toX");
                final int _cursorIndexOfToY = CursorUtil.getColumnIndexOrThrow(_cursor, "toY");
                final int _cursorIndexOfSwipeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swipeDuration");
                final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
                // getCount sizes the list once; rows are appended in cursor order, which the query
                // makes priority order.
                final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Action _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpEventId;
                    _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                    final int _tmpPriority;
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final ActionType _tmpType;
                    final String _tmp;
                    // A NULL type column is passed to the converter as null, leaving the outcome
                    // for that case to ActionTypeConverter.
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfType);
                    }
                    _tmpType = __converter.toActionType(_tmp);
                    final Integer _tmpX;
                    // Each optional column maps SQL NULL to a null boxed value, mirroring how the
                    // insert and update adapters wrote null fields.
                    if (_cursor.isNull(_cursorIndexOfX)) {
                        _tmpX = null;
                    } else {
                        _tmpX = _cursor.getInt(_cursorIndexOfX);
                    }
                    final Integer _tmpY;
                    if (_cursor.isNull(_cursorIndexOfY)) {
                        _tmpY = null;
                    } else {
                        _tmpY = _cursor.getInt(_cursorIndexOfY);
                    }
                    final Long _tmpPressDuration;
                    if (_cursor.isNull(_cursorIndexOfPressDuration)) {
                        _tmpPressDuration = null;
                    } else {
                        _tmpPressDuration = _cursor.getLong(_cursorIndexOfPressDuration);
                    }
                    final Integer _tmpFromX;
                    if (_cursor.isNull(_cursorIndexOfFromX)) {
                        _tmpFromX = null;
                    } else {
                        _tmpFromX = _cursor.getInt(_cursorIndexOfFromX);
                    }
                    final Integer _tmpFromY;
                    if (_cursor.isNull(_cursorIndexOfFromY)) {
                        _tmpFromY = null;
                    } else {
                        _tmpFromY = _cursor.getInt(_cursorIndexOfFromY);
                    }
                    final Integer _tmpToX;
                    if (_cursor.isNull(_cursorIndexOfToX)) {
                        _tmpToX = null;
                    } else {
                        _tmpToX = _cursor.getInt(_cursorIndexOfToX);
                    }
                    final Integer _tmpToY;
                    if (_cursor.isNull(_cursorIndexOfToY)) {
                        _tmpToY = null;
                    } else {
                        _tmpToY = _cursor.getInt(_cursorIndexOfToY);
                    }
                    final Long _tmpSwipeDuration;
                    if (_cursor.isNull(_cursorIndexOfSwipeDuration)) {
                        _tmpSwipeDuration = null;
                    } else {
                        _tmpSwipeDuration = _cursor.getLong(_cursorIndexOfSwipeDuration);
                    }
                    final Long _tmpPauseDuration;
                    if (_cursor.isNull(_cursorIndexOfPauseDuration)) {
                        _tmpPauseDuration = null;
                    } else {
                        _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
                    }
                    // Constructor arguments follow the table's column order; changing either side
                    // means keeping this call in step.
                    _item = new Action(_tmpId, _tmpEventId, _tmpPriority, _tmpName, _tmpType, _tmpX, _tmpY, _tmpPressDuration, _tmpFromX, _tmpFromY, _tmpToX, _tmpToY, _tmpSwipeDuration, _tmpPauseDuration);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor is closed and the statement released even when mapping a row throws.
                _cursor.close();
                _statement.release();
            }
        }, $completion);
    }

    /**
     * Wraps the superclass updateEventWithDetails in withTransaction, so whatever it writes for
     * the event and its two Changes sets commits or rolls back as one unit.
     */
    @Override
    public Object updateEventWithDetails(final Event event,
            final Changes<Action, Long> actions,
            final Changes<Condition, Long> conditions,
            final Continuation<? super Unit> $completion) {
        // EventDaoImpl.super is needed for the same reason as in addEvent: a plain call would
        // recurse into this override.
        return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) __cont -> EventDaoImpl.super.updateEventWithDetails(event, actions, conditions, __cont), $completion);
    }

    /**
     * Overwrites one event row matched by id; if no row has that id, nothing changes and no error
     * is reported.
     */
    @Override
    public Object updateEvent(final Event event, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __updateAdapterOfEvent.handle(event);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Updates all listed events in one transaction, so a constraint failure on any of them also
     * undoes the ones updated before it.
     */
    @Override
    public Object updateEvents(final List<Event> events,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __updateAdapterOfEvent.handleMultiple(events);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Updates all listed actions by id in one transaction; an OR ABORT failure on any action rolls
     * back the whole list.
     */
    @Override
    public Object updateActions(final List<Action> actions, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __updateAdapterOfAction.handleMultiple(actions);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Updates all listed conditions by id in one transaction, with the same all-or-nothing
     * rollback.
     */
    @Override
    public Object updateConditions(final List<Condition> conditions,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable<Unit>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                __updateAdapterOfCondition.handleMultiple(conditions);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Lists the ids of one scenario's events; the query has no ORDER BY, so their order is not
     * fixed by the SQL. The list is empty when the scenario has no events.
     */
    @Override
    public Object getEventIds(final long scenarioId, final Continuation<? super List<Long>> $completion) {
        final String _sql = "SELECT id FROM event_table WHERE scenario_id=?";
        // The single placeholder is bound here, before execution; the callable may run later on
        // another thread but reads this same bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scenarioId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Unlike getActions, this read runs inside a transaction.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, (Callable<List<Long>>) () -> {
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // A NULL id becomes a null list element rather than being skipped, so the
                        // list size always equals the row count.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    // Success is marked only after every row is read; a failure while reading
                    // leaves it unset, and endTransaction then rolls back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    /**
     * Emits all actions sorted by name, and again each time a write invalidates action_table;
     * every emission re-runs the same statement through this callable.
     */
    @Override
    public Flow<List<Action>> observeActions() {
        final String _sql = "SELECT * FROM action_table ORDER BY name";
        // Takes zero arguments; the statement lives as long as the callable and is released in
        // finalize, not after each query, because every re-emission reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // true runs each re-query inside a transaction; the table array lists what to watch, so
        // writes to other tables do not cause a new emission.
        return CoroutinesRoom.createFlow(__db, true, new String[] { "action_table" }, new Callable<List<Action>>() {
            @Override
            public List<Action> call() {
                // Same guard and begin-success-end order as the write methods, here around a read.
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                        final int _cursorIndexOfPressDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pressDuration");
                        final int _cursorIndexOfFromX = CursorUtil.getColumnIndexOrThrow(_cursor, "fromX");
                        final int _cursorIndexOfFromY = CursorUtil.getColumnIndexOrThrow(_cursor, "fromY");
                        final int _cursorIndexOfToX = CursorUtil.getColumnIndexOrThrow(_cursor, "toX");
                        final int _cursorIndexOfToY = CursorUtil.getColumnIndexOrThrow(_cursor, "toY");
                        final int _cursorIndexOfSwipeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "swipeDuration");
                        final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
                        // The list is rebuilt from scratch on each emission, so collectors receive
                        // a new list every time rather than a mutated one.
                        final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Action _item;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpEventId;
                            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                            final int _tmpPriority;
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final ActionType _tmpType;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfType);
                            }
                            // Type text is decoded through the same converter as in getActions.
                            _tmpType = __converter.toActionType(_tmp);
                            final Integer _tmpX;
                            if (_cursor.isNull(_cursorIndexOfX)) {
                                _tmpX = null;
                            } else {
                                _tmpX = _cursor.getInt(_cursorIndexOfX);
                            }
                            final Integer _tmpY;
                            if (_cursor.isNull(_cursorIndexOfY)) {
                                _tmpY = null;
                            } else {
                                _tmpY = _cursor.getInt(_cursorIndexOfY);
                            }
                            final Long _tmpPressDuration;
                            if (_cursor.isNull(_cursorIndexOfPressDuration)) {
                                _tmpPressDuration = null;
                            } else {
                                _tmpPressDuration = _cursor.getLong(_cursorIndexOfPressDuration);
                            }
                            final Integer _tmpFromX;
                            if (_cursor.isNull(_cursorIndexOfFromX)) {
                                _tmpFromX = null;
                            } else {
                                _tmpFromX = _cursor.getInt(_cursorIndexOfFromX);
                            }
                            final Integer _tmpFromY;
                            if (_cursor.isNull(_cursorIndexOfFromY)) {
                                _tmpFromY = null;
                            } else {
                                _tmpFromY = _cursor.getInt(_cursorIndexOfFromY);
                            }
                            final Integer _tmpToX;
                            if (_cursor.isNull(_cursorIndexOfToX)) {
                                _tmpToX = null;
                            } else {
                                _tmpToX = _cursor.getInt(_cursorIndexOfToX);
                            }
                            final Integer _tmpToY;
                            if (_cursor.isNull(_cursorIndexOfToY)) {
                                _tmpToY = null;
                            } else {
                                _tmpToY = _cursor.getInt(_cursorIndexOfToY);
                            }
                            final Long _tmpSwipeDuration;
                            if (_cursor.isNull(_cursorIndexOfSwipeDuration)) {
                                _tmpSwipeDuration = null;
                            } else {
                                _tmpSwipeDuration = _cursor.getLong(_cursorIndexOfSwipeDuration);
                            }
                            final Long _tmpPauseDuration;
                            if (_cursor.isNull(_cursorIndexOfPauseDuration)) {
                                _tmpPauseDuration = null;
                            } else {
                                _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
                            }
                            // Constructor argument order matches getActions and populateActions;
                            // all three must change together if Action's columns change.
                            _item = new Action(_tmpId, _tmpEventId, _tmpPriority, _tmpName, _tmpType, _tmpX, _tmpY, _tmpPressDuration, _tmpFromX, _tmpFromY, _tmpToX, _tmpToY, _tmpSwipeDuration, _tmpPauseDuration);
                            _result.add(_item);
                        }
                        // Marked successful after every row is mapped, so the read transaction
                        // ends normally; an exception instead rolls it back and surfaces to the
                        // Flow's collector.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here; the statement stays open for the next
                        // emission and is freed in finalize.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the query once this callable is garbage collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every event with its actions and conditions, sorted by event name, and re-emits when
     * any of the three tables changes. Each emission walks the event rows twice: the first pass
     * collects ids, the child lists are then loaded in bulk, and the second pass builds the
     * results.
     */
    @Override
    public Flow<List<EventWithDetails>> observeEvents() {
        final String _sql = "SELECT * FROM event_table ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching action_table and condition_table as well as event_table makes a change to any
        // child row refresh the whole event list.
        return CoroutinesRoom.createFlow(__db, true, new String[] { "action_table","condition_table","event_table" }, new Callable<List<EventWithDetails>>() {
            @Override
            public List<EventWithDetails> call() {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // true permits DBUtil to return an in-memory copy of the result; the cursor is
                    // traversed twice below.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
                        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                        final int _cursorIndexOfStopAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_after");
                        // _collectionEvent gathers actions and _collectionEvents gathers
                        // conditions, both keyed by event id; each key starts with an empty list,
                        // so the populate methods only need to append.
                        final HashMap<Long, ArrayList<Action>> _collectionEvent = new HashMap<Long, ArrayList<Action>>();
                        final HashMap<Long, ArrayList<Condition>> _collectionEvents = new HashMap<Long, ArrayList<Condition>>();
                        // First pass: one map entry per distinct id; duplicate ids would map to
                        // the same list and so share one set of children.
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionEvent.get(_tmpKey) == null) {
                                _collectionEvent.put(_tmpKey, new ArrayList<Action>());
                            }
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionEvents.get(_tmpKey_1) == null) {
                                _collectionEvents.put(_tmpKey_1, new ArrayList<Condition>());
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0; without it that loop would see no rows.
                        _cursor.moveToPosition(-1);
                        // Both child loads run inside this callable's transaction, so the events
                        // and their children come from the same database state.
                        populateActions(_collectionEvent);
                        populateConditions(_collectionEvents);
                        // Second pass: builds one EventWithDetails per event row, in the name
                        // order of the query.
                        final List<EventWithDetails> _result = new ArrayList<EventWithDetails>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Event _tmpEvent;
                            // The Event is null only when all six columns of the row are NULL; any
                            // non-null column produces an Event, with a null name or stopAfter
                            // kept as null.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScenarioId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOperator) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStopAfter))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final long _tmpScenarioId;
                                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpOperator;
                                _tmpOperator = _cursor.getInt(_cursorIndexOfOperator);
                                final int _tmpPriority;
                                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                                final Integer _tmpStopAfter;
                                if (_cursor.isNull(_cursorIndexOfStopAfter)) {
                                    _tmpStopAfter = null;
                                } else {
                                    _tmpStopAfter = _cursor.getInt(_cursorIndexOfStopAfter);
                                }
                                _tmpEvent = new Event(_tmpId,_tmpScenarioId,_tmpName,_tmpOperator,_tmpPriority,_tmpStopAfter);
                            }  else  {
                                _tmpEvent = null;
                            }
                            // Children are looked up by the same id used in the first pass; the
                            // empty-list fallback covers an id missing from the map, so no result
                            // holds a null list.
                            ArrayList<Action> _tmpPagesCollection = null;
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPagesCollection = _collectionEvent.get(_tmpKey_2);
                            if (_tmpPagesCollection == null) {
                                _tmpPagesCollection = new ArrayList<Action>();
                            }
                            ArrayList<Condition> _tmpEventsCollection = null;
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
                            if (_tmpEventsCollection == null) {
                                _tmpEventsCollection = new ArrayList<Condition>();
                            }
                            final EventWithDetails _item;
                            // Actions and conditions stay in the order populateActions and
                            // populateConditions appended them, which follows their IN queries
                            // that have no ORDER BY.
                            _item = new EventWithDetails(_tmpEvent,_tmpPagesCollection,_tmpEventsCollection);
                            _result.add(_item);
                        }
                        // Marked successful only after the child loads and every row mapping have
                        // finished.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed even if a child load throws; the statement itself
                        // is kept for the next emission.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the query once this callable is garbage collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same two-pass loading as observeEvents, limited to one scenario; it still re-emits on writes
     * to any of the three tables, including rows that belong to other scenarios.
     */
    @Override
    public Flow<List<EventWithDetails>> observeEventsByOwner(final long scenarioId) {
        // Events come back ordered by priority here, while observeEvents orders them by name.
        final String _sql = "SELECT * FROM event_table WHERE scenario_id=? ORDER BY priority";
        // The scenario id is bound once here and every re-emission reuses that binding, so
        // watching a different scenario needs a new Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scenarioId);
        return CoroutinesRoom.createFlow(__db, true, new String[] { "action_table","condition_table","event_table" }, new Callable<List<EventWithDetails>>() {
            @Override
            public List<EventWithDetails> call() {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // Copy permitted for the same reason as in observeEvents: the cursor is
                    // traversed twice.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
                        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                        final int _cursorIndexOfStopAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_after");
                        final HashMap<Long, ArrayList<Action>> _collectionEvent = new HashMap<Long, ArrayList<Action>>();
                        final HashMap<Long, ArrayList<Condition>> _collectionEvents = new HashMap<Long, ArrayList<Condition>>();
                        // First pass collects this scenario's event ids only, so the child queries
                        // below fetch only children of those events.
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionEvent.get(_tmpKey) == null) {
                                _collectionEvent.put(_tmpKey, new ArrayList<Action>());
                            }
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionEvents.get(_tmpKey_1) == null) {
                                _collectionEvents.put(_tmpKey_1, new ArrayList<Condition>());
                            }
                        }
                        // Rewind before the second pass, as in observeEvents.
                        _cursor.moveToPosition(-1);
                        // Child lists load inside the same transaction as the event rows.
                        populateActions(_collectionEvent);
                        populateConditions(_collectionEvents);
                        final List<EventWithDetails> _result = new ArrayList<EventWithDetails>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Event _tmpEvent;
                            // An Event is built unless every one of the six columns is NULL,
                            // exactly as in observeEvents.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScenarioId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOperator) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStopAfter))) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final long _tmpScenarioId;
                                _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
                                final String _tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final int _tmpOperator;
                                _tmpOperator = _cursor.getInt(_cursorIndexOfOperator);
                                final int _tmpPriority;
                                _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                                final Integer _tmpStopAfter;
                                if (_cursor.isNull(_cursorIndexOfStopAfter)) {
                                    _tmpStopAfter = null;
                                } else {
                                    _tmpStopAfter = _cursor.getInt(_cursorIndexOfStopAfter);
                                }
                                _tmpEvent = new Event(_tmpId,_tmpScenarioId,_tmpName,_tmpOperator,_tmpPriority,_tmpStopAfter);
                            }  else  {
                                _tmpEvent = null;
                            }
                            // Falls back to an empty list when an id has no map entry, so each
                            // result carries non-null lists.
                            ArrayList<Action> _tmpPagesCollection = null;
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPagesCollection = _collectionEvent.get(_tmpKey_2);
                            if (_tmpPagesCollection == null) {
                                _tmpPagesCollection = new ArrayList<Action>();
                            }
                            ArrayList<Condition> _tmpEventsCollection = null;
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _tmpEventsCollection = _collectionEvents.get(_tmpKey_3);
                            if (_tmpEventsCollection == null) {
                                _tmpEventsCollection = new ArrayList<Condition>();
                            }
                            final EventWithDetails _item;
                            _item = new EventWithDetails(_tmpEvent,_tmpPagesCollection,_tmpEventsCollection);
                            _result.add(_item);
                        }
                        // Success is marked after all rows are mapped; an earlier exception ends
                        // the transaction without it.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the query once this callable is garbage collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Appends to each list in _map the actions whose eventId equals that list's key; keys with no
     * actions keep their list unchanged, and nothing is returned. An empty map returns at once,
     * since an IN clause with no keys would have nothing to bind.
     */
    public final void populateActions(final HashMap<Long, ArrayList<Action>> _map) {
        final Set<Long> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Batch maps hold the caller's own list objects, so actions appended during a
            // recursive call appear in _map without copying back. Example: 2500 keys give
            // recursive calls with 999, 999 and then 502 keys.
            HashMap<Long, ArrayList<Action>> _tmpInnerMap = new HashMap<Long, ArrayList<Action>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            final Iterator<Long> _iter = __mapKeySet.iterator();
            while (_iter.hasNext()) {
                final Long _key = _iter.next();
                _tmpInnerMap.put(_key, _map.get(_key));
                _tmpIndex++;
                // Flushes a full batch and starts a new map; the recursive call sees exactly
                // MAX_BIND_PARAMETER_CNT keys and so takes the direct query path below rather than
                // this branch again.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    populateActions(_tmpInnerMap);
                    _tmpInnerMap = new HashMap<Long, ArrayList<Action>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys of the last partial batch, if any remain.
            if (_tmpIndex > 0) {
                populateActions(_tmpInnerMap);
            }
            // Returns here because every key was already handled by the batch calls.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Columns are listed explicitly so their positions are fixed; the hard-coded indexes 0 to
        // 13 below depend on this order.
        _stringBuilder.append("SELECT `id`,`eventId`,`priority`,`name`,`type`,`x`,`y`,`pressDuration`,`fromX`,`fromY`,`toX`,`toY`,`swipeDuration`,`pauseDuration` FROM `action_table` WHERE `eventId` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one comma-separated placeholder per key; example: 3 keys give
        // IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order; IN does not depend on that order, only on the
        // count, which equals _argCount.
        for (Long _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs without a cancellation signal or copy; when called from the observe methods it sits
        // inside their transaction.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing; with eventId absent no row can be
            // matched, so the method returns with the lists untouched and the finally still closes
            // the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "eventId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the explicit SELECT list, so no lookup by name is needed.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfEventId = 1;
            final int _cursorIndexOfPriority = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfType = 4;
            final int _cursorIndexOfX = 5;
            final int _cursorIndexOfY = 6;
            final int _cursorIndexOfPressDuration = 7;
            final int _cursorIndexOfFromX = 8;
            final int _cursorIndexOfFromY = 9;
            final int _cursorIndexOfToX = 10;
            final int _cursorIndexOfToY = 11;
            final int _cursorIndexOfSwipeDuration = 12;
            final int _cursorIndexOfPauseDuration = 13;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row is added only when its eventId is a key of _map; any other row is skipped.
                final ArrayList<Action> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Action _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpEventId;
                    _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                    final int _tmpPriority;
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final ActionType _tmpType;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfType);
                    }
                    // Type text is decoded through the shared converter, as in the other action
                    // readers.
                    _tmpType = __converter.toActionType(_tmp);
                    final Integer _tmpX;
                    if (_cursor.isNull(_cursorIndexOfX)) {
                        _tmpX = null;
                    } else {
                        _tmpX = _cursor.getInt(_cursorIndexOfX);
                    }
                    final Integer _tmpY;
                    if (_cursor.isNull(_cursorIndexOfY)) {
                        _tmpY = null;
                    } else {
                        _tmpY = _cursor.getInt(_cursorIndexOfY);
                    }
                    final Long _tmpPressDuration;
                    if (_cursor.isNull(_cursorIndexOfPressDuration)) {
                        _tmpPressDuration = null;
                    } else {
                        _tmpPressDuration = _cursor.getLong(_cursorIndexOfPressDuration);
                    }
                    final Integer _tmpFromX;
                    if (_cursor.isNull(_cursorIndexOfFromX)) {
                        _tmpFromX = null;
                    } else {
                        _tmpFromX = _cursor.getInt(_cursorIndexOfFromX);
                    }
                    final Integer _tmpFromY;
                    if (_cursor.isNull(_cursorIndexOfFromY)) {
                        _tmpFromY = null;
                    } else {
                        _tmpFromY = _cursor.getInt(_cursorIndexOfFromY);
                    }
                    final Integer _tmpToX;
                    if (_cursor.isNull(_cursorIndexOfToX)) {
                        _tmpToX = null;
                    } else {
                        _tmpToX = _cursor.getInt(_cursorIndexOfToX);
                    }
                    final Integer _tmpToY;
                    if (_cursor.isNull(_cursorIndexOfToY)) {
                        _tmpToY = null;
                    } else {
                        _tmpToY = _cursor.getInt(_cursorIndexOfToY);
                    }
                    final Long _tmpSwipeDuration;
                    if (_cursor.isNull(_cursorIndexOfSwipeDuration)) {
                        _tmpSwipeDuration = null;
                    } else {
                        _tmpSwipeDuration = _cursor.getLong(_cursorIndexOfSwipeDuration);
                    }
                    final Long _tmpPauseDuration;
                    if (_cursor.isNull(_cursorIndexOfPauseDuration)) {
                        _tmpPauseDuration = null;
                    } else {
                        _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
                    }
                    // Appended in cursor order; the IN query has no ORDER BY, so the order within
                    // each event's list is not fixed by the SQL.
                    _item_1 = new Action(_tmpId,_tmpEventId,_tmpPriority,_tmpName,_tmpType,_tmpX,_tmpY,_tmpPressDuration,_tmpFromX,_tmpFromY,_tmpToX,_tmpToY,_tmpSwipeDuration,_tmpPauseDuration);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Runs on every exit from the try, including the early return when eventId is missing.
            _cursor.close();
        }
    }

    /**
     * Same empty check, batching and appending as populateActions, applied to condition rows keyed
     * by eventId; the lists in _map are filled in place and nothing is returned.
     */
    public final void populateConditions(final HashMap<Long, ArrayList<Condition>> _map) {
        final Set<Long> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Batch maps share the caller's condition lists, so results land in _map directly;
            // example: 1000 keys give one call with 999 keys and one with 1.
            HashMap<Long, ArrayList<Condition>> _tmpInnerMap = new HashMap<Long, ArrayList<Condition>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            final Iterator<Long> _iter = __mapKeySet.iterator();
            while (_iter.hasNext()) {
                final Long _key = _iter.next();
                _tmpInnerMap.put(_key, _map.get(_key));
                _tmpIndex++;
                // A full batch of MAX_BIND_PARAMETER_CNT keys is queried directly by the recursive
                // call, then a fresh batch map starts.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    populateConditions(_tmpInnerMap);
                    _tmpInnerMap = new HashMap<Long, ArrayList<Condition>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Queries the remaining keys of the last partial batch, if any.
            if (_tmpIndex > 0) {
                populateConditions(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The explicit column list fixes positions 0 to 7 used below.
        _stringBuilder.append("SELECT `id`,`eventId`,`path`,`area_left`,`area_top`,`area_right`,`area_bottom`,`threshold` FROM `condition_table` WHERE `eventId` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key, so the bind count equals the number of keys in this call.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Every key is bound in iteration order; IN matching ignores that order.
        for (Long _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A result without an eventId column returns early with the lists untouched; the
            // finally still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "eventId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfEventId = 1;
            final int _cursorIndexOfPath = 2;
            final int _cursorIndexOfAreaLeft = 3;
            final int _cursorIndexOfAreaTop = 4;
            final int _cursorIndexOfAreaRight = 5;
            final int _cursorIndexOfAreaBottom = 6;
            final int _cursorIndexOfThreshold = 7;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only rows whose eventId is a key of _map are added; others are skipped.
                final ArrayList<Condition> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Condition _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpEventId;
                    _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                    final String _tmpPath;
                    if (_cursor.isNull(_cursorIndexOfPath)) {
                        _tmpPath = null;
                    } else {
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    }
                    final int _tmpAreaLeft;
                    // The area bounds and threshold are read as plain ints without a NULL check,
                    // matching the adapters, which always bind these five columns.
                    _tmpAreaLeft = _cursor.getInt(_cursorIndexOfAreaLeft);
                    final int _tmpAreaTop;
                    _tmpAreaTop = _cursor.getInt(_cursorIndexOfAreaTop);
                    final int _tmpAreaRight;
                    _tmpAreaRight = _cursor.getInt(_cursorIndexOfAreaRight);
                    final int _tmpAreaBottom;
                    _tmpAreaBottom = _cursor.getInt(_cursorIndexOfAreaBottom);
                    final int _tmpThreshold;
                    _tmpThreshold = _cursor.getInt(_cursorIndexOfThreshold);
                    // Constructor argument order matches the column order of the SELECT and of the
                    // adapters.
                    _item_1 = new Condition(_tmpId,_tmpEventId,_tmpPath,_tmpAreaLeft,_tmpAreaTop,_tmpAreaRight,_tmpAreaBottom,_tmpThreshold);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closes the cursor on normal completion, on the early return and when mapping throws.
            _cursor.close();
        }
    }
}
