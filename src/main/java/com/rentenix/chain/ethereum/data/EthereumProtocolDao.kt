/*
 * Caches per-wallet DeFi protocol data in the Room table ethereum_protocol, with one row per
 * address and chain_id pair and one column per protocol. insertWallet creates a row whole. After
 * that, each protocol is written on its own by a save method that runs an UPDATE on just its
 * column, and read back by a get method on that same column. The UPDATEs only change rows that
 * already exist, so insertWallet has to run for a pair before any save has an effect. Some columns
 * are also exposed as Flows that emit again when the table changes.
 */
package com.rentenix.chain.ethereum.data

import aave.AaveData
import app.balances.BalancerResponse
import app.balance.BzxData
import app.compound.CompoundResponse
import app.curve.CurveData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import dydx.model.DyDxData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import kotlinx.coroutines.flow.Flow
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.dravinor.DravinorData
import tokenset.TokenSetData

@Dao
interface EthereumProtocolDao {

    /**
     * Removes the whole row for the pair, so every protocol column goes at once. Later save calls
     * then match no row and change nothing until insertWallet runs again.
     */
    @Query("DELETE FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun deleteEthereumData(
        address: String,
        chainId: String,
    )

    /**
     * Reads one column into a whole BalanceData object, which Room can only do through a type
     * converter for that type. The same holds for every other protocol column read or written
     * here.
     */
    @Query("SELECT token_balance FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getBalanceData(
        address: String,
        chainId: String
    ): BalanceData

    @Query("SELECT earn_vault FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getEarnVaultData(
        address: String,
        chainId: String
    ): EarnVaultData

    /**
     * With REPLACE, an insert whose key clashes with an existing row takes that row's place. Every
     * protocol column is then overwritten by the values in the given entity, not merged with the
     * stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWallet(ethereumProtocol: EthereumProtocol)

    /**
     * The only save that returns a count: the number of rows the UPDATE changed, so 0 means no row
     * exists yet for the pair. Passing null stores NULL in token_balance.
     */
    @Query("UPDATE ethereum_protocol SET token_balance = :tokenBalance WHERE address = :address AND chain_id = :chainId")
    suspend fun saveTokenBalance(
        tokenBalance: BalanceData?,
        address: String,
        chainId: String
    ): Int

    /**
     * Takes a non-null value, so it can overwrite earn_vault but never clear it to NULL.
     * saveIEarn, saveAave and saveCompoundFinance behave the same way, while the other saves
     * accept null.
     */
    @Query("UPDATE ethereum_protocol SET earn_vault = :earnVaultData WHERE address = :address AND chain_id = :chainId")
    suspend fun saveEarnVaultData(
        earnVaultData: EarnVaultData,
        address: String,
        chainId: String
    )

    @Query("SELECT iearn FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getIEarnData(
        address: String,
        chainId: String
    ): IEarnData

    @Query("UPDATE ethereum_protocol SET iearn = :iearnData WHERE address = :address AND chain_id = :chainId")
    suspend fun saveIEarn(
        iearnData: IEarnData,
        address: String,
        chainId: String
    )

    @Query("SELECT aave FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getAaveData(
        address: String,
        chainId: String
    ): AaveData

    @Query("UPDATE ethereum_protocol SET aave = :aaveData WHERE address = :address AND chain_id = :chainId")
    suspend fun saveAave(
        aaveData: AaveData,
        address: String,
        chainId: String
    )

    @Query("SELECT balancer FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getBalancerData(
        address: String,
        chainId: String
    ): BalancerResponse.Result

    /**
     * A null balancer writes NULL into the column. The other nullable saves treat their own
     * columns the same way.
     */
    @Query("UPDATE ethereum_protocol SET balancer = :balancer WHERE address = :address AND chain_id = :chainId")
    suspend fun saveBalancerData(
        balancer: BalancerResponse.Result?,
        address: String,
        chainId: String
    )

    @Query("SELECT curve FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getCurveData(
        address: String,
        chainId: String
    ): CurveData

    @Query("UPDATE ethereum_protocol SET curve = :curveData WHERE address = :address AND chain_id = :chainId")
    suspend fun saveCurveData(
        curveData: CurveData?,
        address: String,
        chainId: String
    )

    @Query("SELECT elrodor FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getElroDorData(
        address: String,
        chainId: String
    ): ElrodorData

    @Query("UPDATE ethereum_protocol SET elrodor = :elrodor WHERE address = :address AND chain_id = :chainId")
    suspend fun saveElroDor(
        elrodor: ElrodorData?,
        address: String,
        chainId: String
    )

    @Query("SELECT dydx FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getDyDxData(
        address: String,
        chainId: String
    ): DyDxData

    @Query("UPDATE ethereum_protocol SET dydx = :dydx WHERE address = :address AND chain_id = :chainId")
    suspend fun saveDyDx(
        dydx: DyDxData?,
        address: String,
        chainId: String
    )

    @Query("SELECT bzx FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getBzxData(
        address: String,
        chainId: String
    ): BzxData

    @Query("UPDATE ethereum_protocol SET bzx = :bzx WHERE address = :address AND chain_id = :chainId")
    suspend fun saveBzx(
        bzx: BzxData?,
        address: String,
        chainId: String
    )

    @Query("SELECT uniswap FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getUniswapData(
        address: String,
        chainId: String
    ): UniswapData

    @Query("UPDATE ethereum_protocol SET uniswap = :uniswap WHERE address = :address AND chain_id = :chainId")
    suspend fun saveUniswap(
        uniswap: UniswapData?,
        address: String,
        chainId: String
    )

    @Query("SELECT dravinor FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getDravinorData(
        address: String,
        chainId: String
    ): DravinorData

    @Query("UPDATE ethereum_protocol SET dravinor = :dravinorData WHERE address = :address AND chain_id = :chainId")
    suspend fun saveDravinor(
        dravinorData: DravinorData?,
        address: String,
        chainId: String
    )

    @Query("SELECT cyvaria FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getCyvariaData(
        address: String,
        chainId: String
    ): CyvariaData

    @Query("UPDATE ethereum_protocol SET cyvaria = :cyvaria WHERE address = :address AND chain_id = :chainId")
    suspend fun saveCyvaria(
        cyvaria: CyvariaData?,
        address: String,
        chainId: String
    )

    @Query("SELECT token_set FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getTokenSetData(
        address: String,
        chainId: String
    ): TokenSetData

    @Query("UPDATE ethereum_protocol SET token_set = :tokenSet WHERE address = :address AND chain_id = :chainId")
    suspend fun saveTokenSet(
        tokenSet: TokenSetData?,
        address: String,
        chainId: String
    )

    @Query("SELECT compound_finance FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getCompoundData(
        address: String,
        chainId: String
    ): CompoundResponse.Data

    @Query("UPDATE ethereum_protocol SET compound_finance = :compound WHERE address = :address AND chain_id = :chainId")
    suspend fun saveCompoundFinance(
        compound: CompoundResponse.Data,
        address: String,
        chainId: String
    )

    /**
     * Reads the same elrodor column as getElroDorData, but as a Flow. Room emits the current value
     * on collection and queries again whenever ethereum_protocol is written, including writes to
     * other columns or rows, so collectors can receive the same value more than once.
     */
    @Query("SELECT elrodor FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getElroDor(
        address: String,
        chainId: String
    ): Flow<ElrodorData>

    @Query("SELECT dsr FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    suspend fun getDsrData(
        address: String,
        chainId: String
    ): DsrData

    @Query("UPDATE ethereum_protocol SET dsr = :dsr WHERE address = :address AND chain_id = :chainId")
    suspend fun saveDsr(
        dsr: DsrData?,
        address: String,
        chainId: String
    )

    /**
     * Observed form of getDyDxData, with the same re-emission on any table write as getElroDor.
     * getBzx, getUniswap, getCompoundFinance and getTokenSet follow the same pattern for their
     * columns.
     */
    @Query("SELECT dydx FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getDyDx(
        address: String,
        chainId: String
    ): Flow<DyDxData>

    @Query("SELECT bzx FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getBzx(
        address: String,
        chainId: String
    ): Flow<BzxData>

    /**
     * Calling this does not run the query: it runs only once the returned Flow is collected, which
     * is why the method is not suspend.
     */
    @Query("SELECT uniswap FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getUniswap(
        address: String,
        chainId: String
    ): Flow<UniswapData>

    /**
     * Emits the compound_finance column, the same value getCompoundData reads once.
     */
    @Query("SELECT compound_finance FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getCompoundFinance(
        address: String,
        chainId: String
    ): Flow<CompoundResponse.Data>

    @Query("SELECT token_set FROM ethereum_protocol WHERE address = :address AND chain_id = :chainId")
    fun getTokenSet(
        address: String,
        chainId: String
    ): Flow<TokenSetData>

}
