package app.data

/** A stored user: birth time in milliseconds, a gender code, hobbies and free-form metadata. */
data class UserEntity(
    val birthMillis: Long,
    val gender: Int,
    val hobbies: List<String>?,
    val metadata: String?,
)
