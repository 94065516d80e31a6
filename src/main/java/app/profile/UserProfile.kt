/*
 * A user's profile; hobbies is a set, so repeated entries collapse.
 */
package app.profile

import app.types.Gender
import java.util.Date

data class UserProfile(
    val birthDate: Date,
    val gender: Gender,
    val hobbies: HashSet<String>?,
    val isGlobal: Boolean,
    val metadata: String?,
)
