/*
 * Resolves an ENS name through the Unifront API into a Result that carries either an address or a
 * numeric error code.
 */
package app.wallet.add

import app.common.listitem.Result
import app.network.UnifrontApiV2
import app.wallet.util.isNetworkError
import com.rentenix.chain.ethereum.data.EnsResponse

class WalletAddRemoteDataStoreImpl(
    private val unifrontApi: UnifrontApiV2
) : WalletAddRemoteDataStore {

    override suspend fun getAddressFromEns(ensName: String): Result<String> {
        return try {
            val wrapper = unifrontApi.resolveEns(ensName)
            val response: EnsResponse? = wrapper.data

            // A null data payload or a null address also becomes an empty string, so it takes the
            // 1800 path.
            val address = response?.address.orEmpty()

            // 1800: the name did not resolve to an address
            if (address.isEmpty()) {
                Result.Error(1800)
            } else {
                Result.Success(address)
            }
        } catch (e: Exception) {
            // Failures that isNetworkError recognises map to 1200 and all other exceptions map to
            // 1802, and the exception is kept in the error.
            val res = if (e.isNetworkError()) 1200
            else 1802
            Result.Error(res, e)
        }
    }
}
