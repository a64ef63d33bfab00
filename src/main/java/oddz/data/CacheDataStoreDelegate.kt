/*
 * Adapts a FlagStore to Refreshable, so refresh sets the flag and isRefreshing reads it.
 */
package oddz.data

import app.jalnelin.Refreshable

class CacheDataStoreDelegate(
    private val cacheDataStore: FlagStore
) : Refreshable {
    override val isRefreshing: Boolean get() = cacheDataStore.isFlagSet()

    override fun refresh() {
        cacheDataStore.markFlagSet()
    }
}
