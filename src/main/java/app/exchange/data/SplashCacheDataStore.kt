/*
 * Contract for obtaining the stored user as a Result when choosing the next screen.
 */
package app.exchange.data

import app.network.Result

interface SplashCacheDataStore {
    suspend fun navigateToNextScreen(): Result<UserEntity>
}
