/*
 * Immutable holder that pairs one Event with its actions and conditions; the fields keep the very
 * lists passed in.
 */
package app.entity;

import java.util.List;

/**
 * An event with its actions and conditions.
 */
public final class EventWithDetails {
    public final Event event;
    public final List<Action> actions;
    public final List<Condition> conditions;

    public EventWithDetails(Event event, List<Action> actions, List<Condition> conditions) {
        this.event = event;
        this.actions = actions;
        this.conditions = conditions;
    }
}
