/*
 * Gathers the protocol results fetched for one address on one chain into a single value. Only
 * chainId and address are required. Every protocol field defaults to null, so callers set just the
 * protocols they have data for and leave the rest absent.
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
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.dravinor.DravinorData
import tokenset.TokenSetData

/**
 * As a data class, equality and copy cover all fields, so comparing two instances also compares
 * every protocol's data.
 */
data class EthereumProtocol(
	val chainId: String,
	val address: String,
	val tokenBalance: BalanceData? = null,
	val elroDor: ElrodorData? = null,
	val compoundFinance: CompoundResponse.Data? = null,
	val balancer: BalancerResponse.Result? = null,
	val uniswap: UniswapData? = null,
	val dydx: DyDxData? = null,
	val tokenSet: TokenSetData? = null,
	val bzx: BzxData? = null,
	val dsr: DsrData? = null,
	val dravinorData: DravinorData? = null,
	val iEarnData: IEarnData? = null,
	val earnVaultData: EarnVaultData? = null,
	val aaveData: AaveData? = null,
	val curveData: CurveData? = null,
	val cyvariaData: CyvariaData? = null,
)
