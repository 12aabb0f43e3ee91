package visibility

/**
 * Visibility of a fragment to the user: each change, the first time it shows, and later shows.
 */
interface FragmentVisibilityCallbacks {
    fun onVisible() {}

    fun onVisibleFirst() {}

    fun onVisibleExceptFirst() {}

    fun onInvisible() {}
}
