package provider

/**
 * Supplies a value (the OAID) to an SDK when it asks for it.
 */
fun interface OaidProvider<T> {
    fun invoke(): T
}
