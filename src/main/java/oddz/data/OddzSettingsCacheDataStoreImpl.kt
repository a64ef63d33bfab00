/*
 * Serves per-wallet Oddz slippage and deadline from OddzSettingsDao. It falls back to fixed
 * defaults when the wallet has no stored row. Saving writes the whole row at once.
 */
package oddz.data

class OddzSettingsCacheDataStoreImpl(
    private val oddzSettingsDao: OddzSettingsDao
) : OddzSettingsCacheDataStore {
    companion object{
        /**
         * Kept as a String because the slippage column and the interface both use String.
         */
        private const val DEFAULT_SLIPPAGE = "0.1"
    }
    override suspend fun getOddzSlippage(selectedMultiWalletID: String): String {
        return oddzSettingsDao.getSlippage(selectedMultiWalletID) ?: DEFAULT_SLIPPAGE
    }

    override suspend fun getOddzDeadline(selectedMultiWalletID: String): Int {
        // A null from the DAO means no row for this wallet, so the default of 10 is returned.
        return oddzSettingsDao.getDeadline(selectedMultiWalletID) ?: 10
    }

    override suspend fun saveOddzSettings(
        slippage: String,
        deadline: Int,
        selectedMultiWalletID: String
    ) {
        // The upsert replaces the full row, so gaslessEnabled is written as false on every save.
        oddzSettingsDao.upsertSettings(
            OddzSettingsEntity(selectedMultiWalletID, false, slippage, deadline)
        )
    }

}
