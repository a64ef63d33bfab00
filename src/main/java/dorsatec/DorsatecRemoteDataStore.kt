package dorsatec

import app.common.listitem.Result

/** The balances of a Dorsatec address, from the wallet back end. */
interface DorsatecRemoteDataStore {
    suspend fun getAssets(address: String): Result<List<DorsatecBalance>>
}
