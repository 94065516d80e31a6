/*
 * Null text gives null; text naming no constant makes valueOf throw IllegalArgumentException.
 */
package model;

/**
 * Turns an ActionType's stored text back into the ActionType.
 */
public final class ActionTypeConverter {
    public ActionTypeConverter(int i) {
    }

    public ActionType toActionType(String value) {
        return value == null ? null : ActionType.valueOf(value);
    }
}
