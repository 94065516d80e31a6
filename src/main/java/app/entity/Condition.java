/*
 * Room entity for one row of condition_table: a path, an area rectangle kept as four columns, and
 * a threshold, tied to an event through eventId.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "condition_table")
public final class Condition {
    /**
     * An id of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long eventId;
    public String path;
    /**
     * The four area fields map to snake_case column names, and queries must use those names.
     */
    @ColumnInfo(name = "area_left")
    public int areaLeft;
    @ColumnInfo(name = "area_top")
    public int areaTop;
    @ColumnInfo(name = "area_right")
    public int areaRight;
    @ColumnInfo(name = "area_bottom")
    public int areaBottom;
    public int threshold;

    public Condition(long id, long eventId, String path, int areaLeft, int areaTop, int areaRight, int areaBottom,
            int threshold) {
        this.id = id;
        this.eventId = eventId;
        this.path = path;
        this.areaLeft = areaLeft;
        this.areaTop = areaTop;
        this.areaRight = areaRight;
        this.areaBottom = areaBottom;
        this.threshold = threshold;
    }
}
