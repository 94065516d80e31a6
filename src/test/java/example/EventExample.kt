/*
 * Builds an in-memory Room EventDatabase and, through its syncRepository, inserts one event
 * carrying a click action, a pause action and one condition. It then reads the repository's event
 * list back and prints each event with its actions, its conditions and the session record that
 * toSessionRecord makes of it.
 */
package example

import androidx.room.Room
import app.coroutine.util.AppUtils.toSessionRecord
import app.db.EventDatabase
import app.entity.Action
import app.entity.Condition
import app.entity.Event
import app.entity.EventWithDetails
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ActionType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The example, not a test: stores an event in an in-memory event database and prints what comes
 * back. Run it with `mvn -B -ntp -q test -Dtest=EventExample`.
 */
@RunWith(RobolectricTestRunner::class)
class EventExample {
    @Test
    fun run() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java).build()
        val repository = database.syncRepository
        repository.addEvent(
            EventWithDetails(
                Event(0, 1, "Open the menu", 0, 0, 5),
                listOf(
                    Action(0, 0, 0, "Tap the menu", ActionType.CLICK, 40, 60, 100L, null, null, null, null, null, null),
                    Action(0, 0, 0, "Wait", ActionType.PAUSE, null, null, null, null, null, null, null, null, 500L),
                ),
                listOf(Condition(0, 0, "menu.png", 0, 0, 120, 80, 10)),
            ),
        )
        // first() takes only the list the flow emits first and then stops collecting, so the loop
        // sees the stored rows once instead of waiting for later changes.
        for (details in repository.observeEvents().first()) {
            val event = details.event
            println("Event ${event.id} \"${event.name}\", scenario ${event.scenarioId}, stops after ${event.stopAfter}")
            details.actions.forEach { println("  action ${it.id} ${it.type} \"${it.name}\", priority ${it.priority}") }
            details.conditions.forEach { println("  condition ${it.id} ${it.path}, threshold ${it.threshold}") }
            println("Record: ${details.toSessionRecord()}")
        }
        // Closing releases the in-memory database, and its data goes with it, so each run starts
        // empty.
        database.close()
    }
}
