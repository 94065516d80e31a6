/*
 * Three action kinds; renaming one breaks reading rows already stored.
 */
package model;

/**
 * The kinds of Action; each is stored as its toString() text.
 */
public enum ActionType {
    CLICK,
    SWIPE,
    PAUSE
}
