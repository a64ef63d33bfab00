/*
 * Adapts UnifrontApiV2 swap, quote, token-config and approval calls to the ExchangeService
 * interface, so callers get Result values or a nullable config instead of thrown exceptions.
 * requestSwap and requestQuote catch exceptions themselves and map them to numeric codes.
 * getExchangeConfig and requestApproval hand that work to the getDataOrNull and getResponse
 * helpers. Only the API client is held as state.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.UnifrontApiV2
import app.wallet.util.getErrorCode
import app.wallet.util.isNetworkError
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import retrofit2.HttpException

class ExchangeRemoteDataStoreImpl(private val unifrontApiV2: UnifrontApiV2) :
    ExchangeService {

    override suspend fun requestSwap(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        slippage: String,
        exchangeType: String,
        chain: String
    ): Result<TransactionParams> {
        return try {
            // A missing data field makes !! throw, and that exception is caught below like any
            // other. The copy replaces the returned from field with the caller's fromAddress.
            val builtInFS =
                unifrontApiV2.getExchangeSwap(
                    chain,
                    fromTokenAddress,
                    toTokenAddress,
                    amount, slippage, fromAddress, exchangeType
                ).data!!.copy(from = fromAddress)
            Result.Success(builtInFS)
        } catch (ex: Exception) {
            // 1200 for network failures, 1111 for any other error
            val errorCode = when {
                ex.isNetworkError() -> 1200
                else -> 1111
            }
            Result.Error(errorCode, ex)
        }
    }

    override suspend fun getExchangeConfig(exchangeType: String, chain: String): ExchangeConfig? {
        return getDataOrNull { unifrontApiV2.getExchangeTokens(chain, exchangeType).data }
    }

    override suspend fun requestQuote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        exchangeType: String,
        slippage: String,
        chain: String
    ): Result<ExchangeQuoteDataModel> {
        return try {
            // The arguments follow getExchangeQuote's order, where fromAddress comes before
            // exchangeType and slippage, unlike getExchangeSwap.
            val builtInFs = unifrontApiV2.getExchangeQuote(
                chain,
                fromTokenAddress,
                toTokenAddress,
                amount, fromAddress, exchangeType, slippage
            ).data!!
            Result.Success(builtInFs)
        } catch (ex: Exception) {
            // an HTTP error carrying code 100 maps to 1600; otherwise as in requestSwap
            val errorCode = when {
                (ex is HttpException && (ex).getErrorCode() == 100) -> 1600
                // This check comes after the HttpException case, so an HTTP error with code 100
                // yields 1600 even if it also counts as a network error.
                ex.isNetworkError() -> 1200
                else -> 1111
            }
            Result.Error(errorCode, ex)
        }
    }

    override suspend fun requestApproval(
        contractAddress: String,
        spenderAddress: String,
        chain: String
    ): Result<TransactionParams> {
        return getResponse {
            // The !! throws inside the lambda, so getResponse decides how missing data is
            // reported.
            unifrontApiV2.approveToken(chain, contractAddress, spenderAddress).data!!
        }
    }

}
