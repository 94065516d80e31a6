/*
 * The three gender values a profile can carry.
 */
package app.types

enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN,
}
