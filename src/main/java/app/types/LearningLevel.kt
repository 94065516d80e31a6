/*
 * mapLevelToValue gives 1, 3, 2 and 0 for these constants in order.
 */
package app.types

/** Declaration order matters: AppUtils.mapLevelToValue maps a level by its position. */
enum class LearningLevel {
    BEGINNER,
    ADVANCED,
    INTERMEDIATE,
    UNKNOWN,
}
