package shared.main.app.util.time

/** Durations as the other version reports them. */
object TimeUtils {
    /** Whole seconds of [millis], e.g. 61000 -> "61". */
    @JvmStatic
    fun formatDuration(millis: Long): String = (millis / 1000).toString()
}
