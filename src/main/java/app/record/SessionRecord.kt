/*
 * Immutable Kotlin snapshots of an event and its rows, with converters from the Room entities and
 * a comparator over action priority. The records copy every column, so a snapshot keeps its values
 * even if the entity objects are later changed.
 */
package app.record

import app.entity.Action
import app.entity.Condition
import model.ActionType

/** A snapshot of an event with its actions and conditions. */
data class SessionRecord(
    val id: Long,
    val scenarioId: Long,
    val name: String?,
    val operator: Int,
    val priority: Int,
    val actions: List<ActionRecord>,
    val conditions: List<ConditionRecord>,
    val stopAfter: Int?,
)

/**
 * Matches Action field for field, with nullable types where the Java fields may be null.
 */
data class ActionRecord(
    val id: Long,
    val eventId: Long,
    val priority: Int,
    val name: String?,
    val type: ActionType?,
    val x: Int?,
    val y: Int?,
    val pressDuration: Long?,
    val fromX: Int?,
    val fromY: Int?,
    val toX: Int?,
    val toY: Int?,
    val swipeDuration: Long?,
    val pauseDuration: Long?,
)

data class ConditionRecord(
    val id: Long,
    val eventId: Long,
    val path: String?,
    val areaLeft: Int,
    val areaTop: Int,
    val areaRight: Int,
    val areaBottom: Int,
    val threshold: Int,
)

/** Orders actions by priority. */
class ActionComparator : Comparator<Action> {
    /**
     * Ascending, so priority 0 sorts before 2; equal priorities compare as 0.
     */
    override fun compare(a: Action, b: Action): Int = a.priority.compareTo(b.priority)
}

/**
 * Arguments are positional, so their order must match ActionRecord's constructor; swapping fromX
 * and toX, both Int?, would still compile.
 */
fun Action.toActionRecord(): ActionRecord = ActionRecord(
    id, eventId, priority, name, type, x, y, pressDuration, fromX, fromY, toX, toY, swipeDuration, pauseDuration,
)

/**
 * Positional as well: the four area values must keep left, top, right, bottom order.
 */
fun Condition.toConditionRecord(): ConditionRecord = ConditionRecord(
    id, eventId, path, areaLeft, areaTop, areaRight, areaBottom, threshold,
)
