/*
 * Loads MineZa entries for the chain of the selected wallet by passing its chain name to the
 * remote source.
 */
package calberel

import app.common.listitem.Result
import app.defi.MineZaData
import app.wallet.WalletRepository
import mineza.MineZaRemoteDataSource

class MineZaRepositoryImpl(
    private val localSource: WalletRepository,
    private val remoteSource: MineZaRemoteDataSource
) : MineZaRepository {

    override suspend fun getMineZaData(): Result<List<MineZaData>> {
        // If there is no selected wallet, chain or chain name, the name falls back to "ethereum".
        val chainName = localSource.getSelectedSimpleWallet()?.chain?.chainName ?: "ethereum"
        return remoteSource.getMineZaList(chainName)
    }

}
