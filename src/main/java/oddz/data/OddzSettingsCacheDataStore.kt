package oddz.data

/**
 * Settings are saved and read per selectedMultiWalletID, one record for each.
 */
interface OddzSettingsCacheDataStore {
    suspend fun getOddzSlippage(selectedMultiWalletID: String) : String
    suspend fun getOddzDeadline(selectedMultiWalletID: String) : Int
    suspend fun saveOddzSettings(slippage: String, deadline: Int, selectedMultiWalletID: String)
}
