/*
 * Asks the server to build Maker vault transactions. Each of the four methods forwards its
 * arguments to the matching ChainApiService call inside getDataOrNull, so callers get either
 * TransactionParams or null. The class keeps no state of its own apart from the API client, so the
 * calls can be made in any order.
 */
package maker.data

import app.exchange.TransactionParams
import app.network.ChainApiService
import app.wallet.util.getDataOrNull

class MakerActionsRemoteDataStoreImpl(private val unifrontApi: ChainApiService) : MakerRemoteDataStore {
    override suspend fun generate(
        address: String,
        vaultId: Int,
        value: String,
        portal: String
    ): TransactionParams? {
        return getDataOrNull {
            unifrontApi.generateMakerVault(
                address,
                vaultId,
                value,
                portal
            )
        }
    }

    override suspend fun payback(
        address: String,
        vaultId: Int,
        value: String,
        portal: String
    ): TransactionParams? {
        return getDataOrNull {
            unifrontApi.paybackMakerVault(
                address,
                vaultId,
                value,
                portal
            )
        }
    }

    override suspend fun withdraw(
        address: String,
        vaultId: Int,
        value: String,
        token: String,
        portal: String
    ): TransactionParams? {
        return getDataOrNull {
            // This call passes portal before token by position, which is the reverse of withdraw's
            // own parameter order; keep this order if either signature changes.
            unifrontApi.withdrawMakerVault(
                address,
                vaultId,
                value,
                portal,
                token
            )
        }
    }

    override suspend fun deposit(
        address: String,
        vaultId: Int,
        value: String,
        token: String,
        portal: String
    ): TransactionParams? {
        return getDataOrNull {
            // Named arguments keep token and portal, both String parameters, from being swapped by
            // accident.
            unifrontApi.depositMakerVault(
                address = address,
                vaultId = vaultId,
                value = value,
                portal = portal,
                token = token
            )
        }
    }
}
