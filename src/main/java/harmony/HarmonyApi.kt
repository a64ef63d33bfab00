/*
 * Declares the suspending calls a Harmony client offers: account info, nonce, delegations,
 * validators, minimum stake, currency rate, transaction results and raw transaction broadcast.
 * Most calls take a chain name, and the stake-related ones pick test net or main net through a
 * boolean flag. Callers must run them from a coroutine.
 */
package harmony

import app.common.listitem.Result
import app.staking.StakeValidators
import java.math.BigDecimal

interface HarmonyApi {

    suspend fun getAccountInfo(chain: String): AccountInfo?
    suspend fun sendRawTransaction(chain: String, rawTransaction: String): StringApiResponse
    suspend fun getNonce(chain: String, address: String): String
    suspend fun getDelegations(chain: String, address: String): List<HarmonyDelegation>
    suspend fun getMinimumStake(isTestNet: Boolean): BigDecimal
    suspend fun getValidators(address: String, chain: String, isTestNet: Boolean): Result<StakeValidators>
    suspend fun getTokenCurrencyRate(chain: String, currency: String): Result<BigDecimal>
    suspend fun getTxResults(chain: String): List<TxResult>
}
