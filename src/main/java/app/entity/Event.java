/*
 * Room entity for one row of event_table, grouped by scenario_id and ranked by priority; actions
 * and conditions point back to it by id.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "event_table")
public final class Event {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "scenario_id")
    public long scenarioId;
    public String name;
    public int operator;
    public int priority;
    /**
     * Boxed so the column can hold null; a null stopAfter is stored and read back as null.
     */
    @ColumnInfo(name = "stop_after")
    public Integer stopAfter;

    public Event(long id, long scenarioId, String name, int operator, int priority, Integer stopAfter) {
        this.id = id;
        this.scenarioId = scenarioId;
        this.name = name;
        this.operator = operator;
        this.priority = priority;
        this.stopAfter = stopAfter;
    }
}
