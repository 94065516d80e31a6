/*
 * Provides a base repository whose subclasses supply the single-table insert, update, delete and
 * query operations, plus two open methods that compose them into multi-step writes of an event
 * with its actions and conditions. Both write paths store the event first and then stamp its id
 * onto child rows before writing them, so the order of steps inside them matters.
 */
package app.dao

import app.entity.Action
import app.entity.Condition
import app.entity.Event
import app.entity.EventWithDetails
import kotlinx.coroutines.flow.Flow

abstract class SyncRepository {

    abstract suspend fun insertActions(actions: List<Action>)

    abstract suspend fun insertConditions(conditions: List<Condition>)

    /** Inserts the event, then its actions in list order and its conditions, all linked to the new event id. */
    open suspend fun addEvent(eventWithDetails: EventWithDetails) {
        // The returned id becomes the event id of every child row, so it must be the id of the
        // newly stored event.
        val eventId = insertEvent(eventWithDetails.event)
        eventWithDetails.actions.forEachIndexed { index, action ->
            action.eventId = eventId
            // Priorities are overwritten with list positions, so the first action gets 0 whatever
            // it held before.
            action.priority = index
        }
        // Inserted only after the loop so each action already carries the new event id.
        insertActions(eventWithDetails.actions)
        for (condition in eventWithDetails.conditions) {
            condition.eventId = eventId
        }
        insertConditions(eventWithDetails.conditions)
    }

    abstract suspend fun insertEvent(event: Event): Long

    abstract suspend fun deleteActions(actions: List<Action>)

    abstract suspend fun deleteConditions(conditions: List<Condition>)

    abstract suspend fun deleteEvent(event: Event)

    abstract suspend fun getActions(eventId: Long): List<Action>

    abstract fun observeActions(): Flow<List<Action>>

    abstract fun observeEvents(): Flow<List<EventWithDetails>>

    abstract fun observeEventsByOwner(ownerId: Long): Flow<List<EventWithDetails>>

    abstract suspend fun getEventIds(scenarioId: Long): List<Long>

    abstract suspend fun updateActions(actions: List<Action>)

    abstract suspend fun updateConditions(conditions: List<Condition>)

    /** Updates the event and applies the added, updated and removed actions and conditions. */
    open suspend fun updateEventWithDetails(
        event: Event,
        actionChanges: Changes<Action, Long>,
        conditionChanges: Changes<Condition, Long>,
    ) {
        // Only added items get the event id assigned; updated and removed items are passed through
        // as given.
        updateEvent(event)
        for (action in actionChanges.toAdd) {
            action.eventId = event.id
        }
        insertActions(actionChanges.toAdd)
        // Actions are inserted, then updated, then deleted, and unlike addEvent their priorities
        // are not renumbered.
        updateActions(actionChanges.toUpdate)
        deleteActions(actionChanges.toRemove)
        for (condition in conditionChanges.toAdd) {
            condition.eventId = event.id
        }
        insertConditions(conditionChanges.toAdd)
        updateConditions(conditionChanges.toUpdate)
        deleteConditions(conditionChanges.toRemove)
    }

    abstract suspend fun updateEvent(event: Event)

    abstract suspend fun updateEvents(events: List<Event>)
}
