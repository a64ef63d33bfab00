/*
 * Sends tokens and loads balances for the selected wallet on this chain. send builds a key from
 * the cached selected wallet and the pincode. It then makes either a native transfer or a contract
 * transfer, where a second contract call is tried if the first one yields nothing. The resulting
 * hash is wrapped with an explorer link. getAssets fetches balances by address and sums the native
 * quantities and all quotes into one ChainAsset.
 */
package dorsatec.repository

import app.chain.account.SendToken
import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.common.listitem.Result
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import app.wallet.util.fromNullable
import app.wallet.util.getDataOrNull
import app.wallet.util.hexToBytes
import app.wallet.util.map
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import com.rentenix.chain.generic.data.TransactionResponse
import io.calvinor.kotlintezos.service.DorsatecRemoteDataSource
import java.math.BigDecimal
import java.math.BigInteger
import dorsatec.DorsatecRemoteDataStore

class DorsatecRepositoryImpl(
    private val dorsatecRemoteDataStore: DorsatecRemoteDataStore,
    private val remoteSource: DorsatecRemoteDataSource,
    private val walletCacheSource: WalletRepository,
    private val walletCoreServiceProvider: WalletCoreService,
) : DorsatecRepository {
    override suspend fun send(toAddress: String, token: SendToken, amount: String, pincode: String): Result<TransactionResponse> {
        // The !! throws if the cache has no selected wallet, so that case gets no Result.Error.
        val selectedMultiWallet = getSelectedMultiWallet()!!
        val wallet = walletCoreServiceProvider.createWalletEntry(
            selectedMultiWallet.key,
            pincode,
            selectedMultiWallet.importType.type,
            selectedMultiWallet.getSelectedChain()
        )
        // A null wallet entry or null data returns an error result before any remote call is made.
        val key = wallet?.data?.hexToBytes() ?: return Result.Error(1111)
        // This exact contract address selects the native transfer. Any other address goes to the
        // contract branch, where a null from sendFA12 triggers sendFA2 with the token id.
        val hash = if (token.contractAddress == "KTeeeeeeeeeeeeeeeeeeeeeeee") {// tez
            getDataOrNull { remoteSource.sendTez(key, toAddress, amount) }
        } else {
            // fa1.2
            getDataOrNull {
                // The amount is parsed, scaled by the token's decimals and truncated to an
                // integer, so "1.5" with decimals 6 gives 1500000.
                remoteSource.sendFA12(
                    key, token.contractAddress, toAddress,
                    amount.parseOrZero().multiplyByPowerOfTen(token.decimals).toBigInteger()
                )
            } ?: getDataOrNull {
                // fall back to fa2
                remoteSource.sendFA2(
                    key, token.contractAddress, BigInteger.valueOf(token.tokenId.toLong()), toAddress,
                    amount.parseOrZero().multiplyByPowerOfTen(token.decimals).toBigInteger()
                )
            }
        }
        // A null hash becomes an error result. Otherwise the hash is appended to the shared
        // chain's explorer URL.
        return fromNullable(hash).map {
            TransactionResponse(
                txHash = it,
                explorerUrl = WalletHolder.wallet.explorerUrl + it
            )
        }
    }

    suspend fun getSelectedMultiWallet(): MultiWallet? {
        return walletCacheSource.getSelectedMultiWallet()
    }

    override suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset> {
        val assets = dorsatecRemoteDataStore.getAssets(userAddress.getAddressValue())
        return when (assets) {
            is Result.Success -> {
                val balances=assets.data


                // Only entries whose standard is "native" (ignoring case) count toward the
                // quantity, and null balances add zero.
                val totalBalance = balances
                    .filter { it.tokenStandard.equals("native", true) }
                    .fold (0.toBigDecimal()){ acc , dorsatecBalance->

                        acc.add(dorsatecBalance.getBalance().orZero())
                    }

                val list = balances
                    .map {  balance->

                        balance.toTokenBalance()

                    }
                // Quotes from every entry, native or not, are summed.
                val totalBalanceQuote = balances
                    .fold(BigDecimal.valueOf(0)) { acc, balance ->

                        acc + balance.quote
                    }
                Result.Success(
                    ChainAsset(
                        tokenQuantity = totalBalance,
                        tokenCurrencyValue = totalBalanceQuote,
                        tokenBalances = list
                    )
                )
            }

            is Result.Error -> Result.Error(assets.errorCode)
        }
    }
}
