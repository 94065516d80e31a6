/*
 * Room entity for one row of action_table, owned by an event through eventId and ranked within it
 * by priority. The kind-specific columns are boxed so that a row can leave them null, and an id of
 * 0 lets Room generate the key on insert.
 */
package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import model.ActionType;

/**
 * One step of an event: a click (x, y, pressDuration), a swipe (fromX, fromY, toX, toY,
 * swipeDuration) or a pause (pauseDuration); the fields of the other kinds stay null.
 */
@Entity(tableName = "action_table")
public final class Action {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Id of the owning Event row; addEvent overwrites the value it is given with the new event's
     * id.
     */
    public long eventId;
    public int priority;
    public String name;
    /**
     * Stored as text, so a constant's name must not change once rows exist.
     */
    public ActionType type;
    public Integer x;
    public Integer y;
    public Long pressDuration;
    public Integer fromX;
    public Integer fromY;
    public Integer toX;
    public Integer toY;
    public Long swipeDuration;
    public Long pauseDuration;

    /**
     * Room can build rows it reads through this constructor because its parameter names match the
     * field names.
     */
    public Action(long id, long eventId, int priority, String name, ActionType type, Integer x, Integer y,
            Long pressDuration, Integer fromX, Integer fromY, Integer toX, Integer toY, Long swipeDuration,
            Long pauseDuration) {
        this.id = id;
        this.eventId = eventId;
        this.priority = priority;
        this.name = name;
        this.type = type;
        this.x = x;
        this.y = y;
        this.pressDuration = pressDuration;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.swipeDuration = swipeDuration;
        this.pauseDuration = pauseDuration;
    }
}
