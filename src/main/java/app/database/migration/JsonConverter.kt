/*
 * Converts the JSON text kept in database columns to protocol data objects and back through one
 * shared Gson. Each fromJson method parses one fixed class, and every class parsed here has a
 * matching toJson overload. That lets a migration read a column, change the object and write it
 * back, as rewriteProtocolBalances does with BalanceData. Only fromJsonProtocolData catches parse
 * failures; the other readers let Gson exceptions reach the caller.
 */
package app.database.migration

import aave.AaveData
import app.balance.BzxData
import app.balances.BalancerResponse
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.nft.EthereumNftData
import app.dravinor.DravinorData
import com.rentenix.chain.ethereum.data.BalanceData
import com.google.gson.Gson
import dydx.model.DyDxData
import tokenset.TokenSetData

class JsonConverter
@JvmOverloads
constructor(
    val gson: Gson = Gson()
) {

    // Runs func and maps any Exception to null, leaving Errors uncaught; only fromJsonProtocolData
    // uses it, so bad TokenSetData JSON gives null instead of an exception.
    private fun <T> invokeSafely(func: () -> T): T? = try {
        func.invoke()
    } catch (e: Exception) {
        null
    }

    // Gson's result has a platform type, so Kotlin forces no null check on these readers;
    // rewriteProtocolBalances still handles its BalanceData result with ?.
    fun fromJsonTokenData(data: String) =
        gson.fromJson(data, BzxData::class.java)

    fun fromJsonPoolData(data: String) =
        gson.fromJson(data, DsrData::class.java)

    fun fromJsonPoolState(data: String) =
        gson.fromJson(data, ElrodorData::class.java)

    fun fromJsonProtocolState(data: String) =
        gson.fromJson(data, IEarnData::class.java)

    fun fromJsonLendingData(data: String) =
        gson.fromJson(data, CurveData::class.java)

    fun fromJsonTransactionData(data: String) =
        gson.fromJson(data, EthereumNftData::class.java)

    fun fromJsonSwapData(data: String) =
        gson.fromJson(data, DyDxData::class.java)

    fun fromJsonBalanceData(data: String) =
        gson.fromJson(data, BalanceData::class.java)

    fun fromJsonProtocolData(data: String) =
        invokeSafely { gson.fromJson(data, TokenSetData::class.java) }

    fun fromJsonQuoteData(data: String) =
        gson.fromJson(data, AaveData::class.java)

    fun fromJsonWalletData(data: String) =
        gson.fromJson(data, UniswapData::class.java)

    fun fromJsonWalletRecord(data: String) =
        gson.fromJson(data, CyvariaData::class.java)

    fun fromJsonCoinData(data: String) =
        gson.fromJson(data, DravinorData::class.java)

    fun fromJsonPositionData(data: String) =
        gson.fromJson(data, CompoundResponse.Data::class.java)

    fun fromJsonAccountData(data: String) =
        gson.fromJson(data, BalancerResponse.Result::class.java)

    // Null input yields an empty string, and the elvis covers Gson's platform-typed result. With
    // this many overloads a bare null argument is ambiguous, so callers pass a typed value, as
    // with the BalanceData? variable in rewriteProtocolBalances.
    fun toJson(data: AaveData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: BzxData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: DyDxData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: ElrodorData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: IEarnData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: EthereumNftData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: DsrData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: BalancerResponse.Result?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: UniswapData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: TokenSetData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: BalanceData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: DravinorData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: CyvariaData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: CurveData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: CompoundResponse.Data?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    fun toJson(data: EarnVaultData?): String {
        val query = data ?: return ""
        return gson.toJson(query) ?: ""
    }

    // Reads the class written by toJson(EarnVaultData?), with no catch around the parse.
    fun fromJsonProtocolSummary(data: String) =
        gson.fromJson(data, EarnVaultData::class.java)

}
