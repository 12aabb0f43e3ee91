package com.obtezo.gamecenter.module.search

// Lazy initializer for the activity's search manager
object SearchManagerFactory : () -> SearchHelper {
    /**
     * Each invocation builds a new SearchHelper; nothing is cached here.
     */
    override fun invoke(): SearchHelper {
        return SearchHelper()
    }
}
