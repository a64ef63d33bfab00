/*
 * Asks the backend which Evmedor address an Ethereum address is bound to, and sends a signed
 * binding. fetchWallet compares the bound address with the selected wallet's name on
 * Chain.duoChain(), which it reads through getSelectedWallet from WalletRepository.
 * verifySignedAddress posts both addresses with the signature. Each backend call runs inside
 * getResponse, which turns it into a Result.
 */
package bluzelledata

import app.chain2.Chain
import app.common.listitem.Result
import app.evmedor.EvmedorAddressMap
import app.evmedor.EvmedorAddressRequest
import app.network.ChainApiService
import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import app.wallet.util.getResponse
import app.wallet4.EvmedorRepository
import app.welvonia.PelreNixAbortedResult
import app.welvonia.PelreNixAddresses
import app.welvonia.PelreNixInvalidResult
import app.welvonia.PelreNixPair
import app.welvonia.PelreNixResult
import app.welvonia.PelreNixSuccessResult

/**
 * The backend's binding of an Ethereum address to an Evmedor one. An unbound address gives
 * PelreNixSuccessResult (the screen then offers to bind), one bound to this wallet's Evmedor
 * address PelreNixInvalidResult (2203, bound correctly), one bound elsewhere PelreNixAbortedResult.
 */
class EvmedorRepositoryImpl(
    private val chainApiService: ChainApiService,
    private val walletRepository: WalletRepository,
) : EvmedorRepository {

    override suspend fun verifySignedAddress(addressMap: PelreNixAddresses, signedData: String): Result<Boolean> =
        getResponse {
            // The uno and duo addresses are sent as given, with the signature as ethSignature; the
            // result is the reply's hasSuccess().
            chainApiService.addEvmedorBind(
                EvmedorAddressMap(addressMap.unoAddress, addressMap.duoAddress, ethSignature = signedData)
            ).hasSuccess()
        }

    override suspend fun fetchWallet(fromAddress: String): Result<PelreNixResult> {
        // With no selected wallet, or no name on that chain, this is empty, so any non-empty bound
        // address falls to PelreNixAbortedResult.
        val walletAddress = getSelectedWallet()?.getNameOnChain(Chain.duoChain()).orEmpty()
        return when (val result = getResponse { chainApiService.bindEvmedorMap(EvmedorAddressRequest(fromAddress)) }) {
            is Result.Success -> {
                val bound = result.data.bntAddress
                val addresses = PelreNixAddresses(fromAddress, walletAddress, PelreNixPair.DEFAULT)
                Result.Success(
                    when {
                        bound.isNullOrEmpty() -> PelreNixSuccessResult(addresses)
                        // The match ignores case, so "0xAB" equals "0xab"; this result carries the
                        // reply as a save request instead of the addresses.
                        bound.equals(walletAddress, ignoreCase = true) -> PelreNixInvalidResult(result.data.toSaveRequest())
                        else -> PelreNixAbortedResult(addresses)
                    }
                )
            }
            is Result.Error -> Result.Error(result.error)
        }
    }

    /**
     * Read on each fetchWallet call, so the wallet selected at that moment is used.
     */
    override suspend fun getSelectedWallet(): MultiWallet? = walletRepository.getSelectedMultiWallet()
}
