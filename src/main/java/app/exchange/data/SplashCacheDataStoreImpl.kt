/*
 * Serves the next-screen lookup from the locally stored user.
 */
package app.exchange.data

import app.network.Result

internal class SplashCacheDataStoreImpl(private val userDao: UserDao) : SplashCacheDataStore {

    /**
     * Returns success with the stored row, or Result.empty() when getUser finds no row.
     */
    override suspend fun navigateToNextScreen() = userDao.getUser()?.let {
        Result.success(it)
    } ?: Result.empty()

}
