package app.dao

/** The rows of type [T], keyed by [K], to add, update and remove in one go. */
class Changes<T, K>(
    val toAdd: List<T>,
    val toUpdate: List<T>,
    val toRemove: List<T>,
)
