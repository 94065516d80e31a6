/*
 * Room tests for the event repository, run against an in-memory EventDatabase that is rebuilt
 * before each test and closed after it. The helpers build events, click actions and conditions
 * with id 0 so that Room assigns their keys. add() stores an event with its details, then finds
 * the generated id by name in the first emission of observeEvents. The tests cover adding an
 * event, applying change sets, the order and filtering of the observe flows, updates and deletes
 * of single rows, and inserts that reuse an id.
 */
package app.dao

import app.coroutine.util.AppUtils.toSessionRecord
import app.db.EventDatabase
import app.entity.Action
import app.entity.Condition
import app.entity.Event
import app.entity.EventWithDetails
import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ActionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventStorageTest {
    private lateinit var database: EventDatabase
    private lateinit var repository: SyncRepository

    @Before
    fun open() {
        // In memory, so every test starts from an empty database and nothing outlives it.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java).build()
        // The same repository instance that the database hands to every caller.
        repository = database.syncRepository
    }

    @After
    fun close() = database.close()

    /**
     * Operator 1 and stopAfter 3; id 0 lets Room assign the key.
     */
    private fun event(name: String, scenario: Long = 1, priority: Int = 0) = Event(0, scenario, name, 1, priority, 3)

    /**
     * eventId starts at 0; addEvent overwrites it with the new event's id.
     */
    private fun click(name: String, priority: Int = 0) =
        Action(0, 0, priority, name, ActionType.CLICK, 1, 2, 50L, null, null, null, null, null, null)

    private fun condition(path: String) = Condition(0, 0, path, 1, 2, 3, 4, 5)

    private suspend fun add(event: Event, actions: List<Action> = emptyList(), conditions: List<Condition> = emptyList()): Long {
        repository.addEvent(EventWithDetails(event, actions, conditions))
        // single() fails if two events share a name, so each test gives its events distinct names.
        return repository.observeEvents().first().single { it.event.name == event.name }.event.id
    }

    @Test
    fun addEventStoresTheEventWithStampedActionsAndConditions() = runBlocking {
        // All three share priority 7, yet they are stored with priorities 0, 1 and 2 in list
        // order.
        val actions = listOf(click("a", 7), click("b", 7), click("c", 7))
        val id = add(event("e"), actions, listOf(condition("p")))

        // The Action objects passed in are changed in place: their eventId now holds the new
        // event's id.
        assertEquals(listOf(id, id, id), actions.map { it.eventId })
        val stored = repository.getActions(id)
        assertEquals(listOf("a", "b", "c"), stored.map { it.name })
        assertEquals(listOf(0, 1, 2), stored.map { it.priority })
        assertEquals(ActionType.CLICK, stored[0].type)
        assertEquals(50L, stored[0].pressDuration)
        val details = repository.observeEvents().first().single()
        assertEquals(3, details.actions.size)
        // Conditions are stamped with the same event id.
        assertEquals(listOf("p" to id), details.conditions.map { it.path to it.eventId })
        assertEquals(3, details.event.stopAfter)
    }

    @Test
    fun updateEventWithDetailsAppliesAddsUpdatesAndRemoves() = runBlocking {
        val id = add(event("e"), listOf(click("keep"), click("drop")), listOf(condition("old"), condition("gone")))
        // The destructuring relies on getActions returning keep before drop, in priority order 0
        // then 1.
        val (keep, drop) = repository.getActions(id)
        val conditions = repository.observeEvents().first().single().conditions.associateBy { it.path }
        val old = conditions.getValue("old")
        // The loaded rows are edited in place and then passed as the rows to update.
        keep.name = "kept"
        old.threshold = 9
        // A swipe with priority 5 and eventId 0 that has not been stored yet.
        val swipe = Action(0, 0, 5, "swipe", ActionType.SWIPE, null, null, null, 0, 0, 10, 10, 300L, null)

        // Replaces the event row with a new name, operator 2 and a null stopAfter, then applies
        // each change set: the swipe is added, keep updated and drop removed, and the same for the
        // conditions.
        repository.updateEventWithDetails(
            Event(id, 1, "renamed", 2, 0, null),
            Changes(listOf(swipe), listOf(keep), listOf(drop)),
            Changes(listOf(condition("new")), listOf(old), listOf(conditions.getValue("gone"))),
        )

        val details = repository.observeEvents().first().single()
        assertEquals("renamed", details.event.name)
        assertEquals(null, details.event.stopAfter)
        // The new swipe comes after the kept click, and drop is gone.
        assertEquals(listOf("kept", "swipe"), repository.getActions(id).map { it.name })
        assertEquals(300L, repository.getActions(id)[1].swipeDuration)
        // The added condition gets the event's id, just as conditions added with the event do.
        assertEquals(setOf("new" to id, "old" to id), details.conditions.map { it.path to it.eventId }.toSet())
        assertEquals(9, details.conditions.single { it.path == "old" }.threshold)
    }

    @Test
    fun observeFlowsEmitStoredRowsInTheirOrderAndFilter() = runBlocking {
        // b is in scenario 1 with priority 1, a in scenario 2 with priority 0, and c in scenario 1
        // with priority 0.
        val b = add(event("b", scenario = 1, priority = 1), listOf(click("z"), click("x")))
        val a = add(event("a", scenario = 2, priority = 0), listOf(click("y")))
        val c = add(event("c", scenario = 1, priority = 0))

        // a, b, c is neither the insertion order b, a, c nor priority order; it matches only the
        // names.
        assertEquals(listOf("a", "b", "c"), repository.observeEvents().first().map { it.event.name })
        // Filtered to scenario 1, c at priority 0 comes before b at priority 1.
        assertEquals(listOf(c, b), repository.observeEventsByOwner(1).first().map { it.event.id })
        assertEquals(listOf("y"), repository.observeEventsByOwner(2).first().single().actions.map { it.name })
        // Across all events, actions come back as x, y, z, which again matches name order only.
        assertEquals(listOf("x", "y", "z"), repository.observeActions().first().map { it.name })
        // A set, because the order of ids within a scenario is not fixed here.
        assertEquals(setOf(b, c), repository.getEventIds(1).toSet())
        assertEquals(listOf(a), repository.getEventIds(2))
    }

    @Test
    fun updatesAndDeletesChangeOnlyTheGivenRows() = runBlocking {
        val first = add(event("first"), listOf(click("a"), click("b")), listOf(condition("p"), condition("q")))
        val second = add(event("second"))
        // One call updates both event rows.
        repository.updateEvents(listOf(Event(first, 1, "first", 1, 4, 3), Event(second, 1, "second", 1, 5, 3)))
        assertEquals(listOf(4, 5), repository.observeEvents().first().map { it.event.priority })

        val actions = repository.getActions(first)
        // also{} edits the loaded row and passes that same object to the update.
        repository.updateActions(listOf(actions[0].also { it.name = "c" }))
        repository.deleteActions(listOf(actions[1]))
        assertEquals(listOf("c"), repository.getActions(first).map { it.name })

        // The event named first is the first emitted, since events are listed by name.
        val conditions = repository.observeEvents().first().first().conditions
        repository.updateConditions(listOf(conditions[0].also { it.areaRight = 40 }))
        repository.deleteConditions(listOf(conditions[1]))
        val left = repository.observeEvents().first().first().conditions.single()
        assertEquals(conditions[0].path, left.path)
        assertEquals(40, left.areaRight)

        // Only the id has to match the stored row for the delete; the other fields differ from it.
        repository.deleteEvent(Event(second, 0, null, 0, 0, null))
        assertEquals(listOf("first"), repository.observeEvents().first().map { it.event.name })
    }

    @Test
    fun insertEventReturnsTheNewIdOrMinusOneForATakenId() = runBlocking {
        val id = repository.insertEvent(event("e"))
        assertTrue(id > 0)
        // An id already in use gives -1 rather than an exception.
        assertEquals(-1L, repository.insertEvent(Event(id, 1, "again", 0, 0, null)))
        // A free id chosen by the caller, such as 42, is kept as given.
        assertEquals(42L, repository.insertEvent(Event(42, 1, "chosen", 0, 0, null)))
    }

    @Test
    fun toSessionRecordSortsActionsByPriority() {
        // Id 3, scenario 8, operator 1, priority 2 and stopAfter 5.
        val event = Event(3, 8, "e", 1, 2, 5)
        val pause = Action(1, 3, 2, "pause", ActionType.PAUSE, null, null, null, null, null, null, null, null, 100L)
        // The actions go in unsorted: the pause at priority 2 comes before the click at 0.
        val record = EventWithDetails(event, listOf(pause, click("first", 0)), listOf(condition("p"))).toSessionRecord()

        assertEquals(8L, record.scenarioId)
        assertEquals(5, record.stopAfter)
        // The actions are sorted ascending by priority, so the click at 0 comes before the pause
        // at 2.
        assertEquals(listOf("first", "pause"), record.actions.map { it.name })
        assertEquals(100L, record.actions[1].pauseDuration)
        assertEquals(listOf("p"), record.conditions.map { it.path })
    }
}
