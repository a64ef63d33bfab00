/*
 * Reads and writes cached per-wallet protocol data, token balances and NFT collections, and
 * reports the display currency from user preferences. Almost every get and save method first
 * derives an address and a chain id from the wallet through getDefaultAddress and
 * getDefaultChainId, then passes that pair as the key to one matching EthereumProtocolDao method.
 * NFT data is the exception: it goes through NftDataSource and is keyed by address alone. Because
 * reads and writes share these two helpers, data saved for a wallet is found again only while
 * those helpers keep returning the same values for it.
 */
package com.rentenix.chain.ethereum.data

import aave.AaveData
import app.balance.BzxData
import app.balances.BalancerResponse
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.common.listitem.Result
import app.common.listitem.isSelfCustody
import app.compound.CompoundResponse
import app.currency.PreferencesHelper
import app.curve.CurveData
import app.dex.data.CyvariaData
import app.dex.data.UniswapData
import app.earn.model.EarnVaultData
import app.earn.model.IEarnData
import app.elrodor.DsrData
import app.elrodor.ElrodorData
import app.nft.EthereumNftData
import app.nft.NftCollection
import app.nft.NftDataSource
import app.dravinor.DravinorData
import app.wallet.SimpleWallet
import app.wallet.util.currencySymbol
import app.wallet.util.fromNullable
import app.wallet.util.isNotEmpty
import dydx.model.DyDxData
import tokenset.TokenSetData

/**
 * Holds no state of its own beyond the three injected collaborators, so every call goes straight
 * to the DAO, the NFT source or the preferences helper.
 */
class EthereumAssetCacheDataStoreImpl(
  private val ethereumProtocolDao: EthereumProtocolDao,
  private val nftDao: NftDataSource,
  private val preferencesHelper: PreferencesHelper
) : EthereumAssetCacheDataStore {

  /**
   * Whether the wallet may transact depends only on its import type, as judged by the
   * isSelfCustody extension; a null wallet hands a null import type to that extension.
   */
  override suspend fun canTransact(simpleWallet: SimpleWallet?): Boolean {
    return simpleWallet?.importType.isSelfCustody()
  }

  /**
   * Same pattern as the other protocol getters: the address is resolved first, then the chain id,
   * and both go to the DAO lookup. The result is nullable and is passed back unchanged.
   */
  override suspend fun getAaveData(simpleWallet: SimpleWallet?): AaveData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getAaveData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getBalanceData(simpleWallet: SimpleWallet?): BalanceData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getBalanceData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getBalancerData(simpleWallet: SimpleWallet?): BalancerResponse.Result? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getBalancerData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getBzxData(simpleWallet: SimpleWallet?): BzxData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getBzxData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getCompoundData(simpleWallet: SimpleWallet?): CompoundResponse.Data? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getCompoundData(address = address, chainId = chainId)
      }
    }
  }

  /**
   * The wallet argument is ignored, so every wallet gets the same currency from preferences.
   */
  override suspend fun getCurrency(simpleWallet: SimpleWallet?): String {
    return preferencesHelper.getCurrency()
  }

  /**
   * Unlike the other members, this one is not suspending, so callers outside a coroutine can use
   * it. It reads the symbol through the currencySymbol extension on the preferences helper.
   */
  override fun getCurrencySymbolNonSuspend(): String {
    return preferencesHelper.currencySymbol()
  }

  override suspend fun getCurveData(simpleWallet: SimpleWallet?): CurveData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getCurveData(address = address, chainId = chainId)
      }
    }
  }

  /**
   * Serves as the address half of every cache key in this class. A null wallet, or one with a null
   * displayAddress, yields an empty string, and that empty string is then used as the key rather
   * than skipping the DAO call.
   */
  override suspend fun getDefaultAddress(simpleWallet: SimpleWallet?): String {
    return simpleWallet?.displayAddress ?: ""
  }

  /**
   * Serves as the chain half of the cache key. Either a null wallet or a null chain falls back to
   * an empty string, so wallets on different chains but with the same address are stored
   * separately only when their chain ids differ.
   */
  override suspend fun getDefaultChainId(simpleWallet: SimpleWallet?): String {
    return simpleWallet?.chain?.chainId ?: ""
  }

  override suspend fun getDsrData(simpleWallet: SimpleWallet?): DsrData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getDsrData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getDyDxData(simpleWallet: SimpleWallet?): DyDxData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getDyDxData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getEarnVaultData(simpleWallet: SimpleWallet?): EarnVaultData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getEarnVaultData(address = address, chainId = chainId)
      }
    }
  }
  override suspend fun getIEarnData(simpleWallet: SimpleWallet?): IEarnData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getIEarnData(address = address, chainId = chainId)
      }
    }
  }
  override suspend fun getElrodorData(simpleWallet: SimpleWallet?): ElrodorData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getElroDorData(address = address, chainId = chainId)
      }
    }
  }

  /**
   * Looks up by address only, with no chain id, which matches saveNftData. If fetchNftData returns
   * null, the method returns null too, and it returns the stored collection list otherwise.
   */
  override suspend fun getNftItems(simpleWallet: SimpleWallet?): List<NftCollection>? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let nftDao
        .fetchNftData(address)?.nft
    }
  }

  /**
   * Builds sendable tokens from the cached balance data saved by saveBalanceData. No balance row,
   * or a null balances list, becomes an empty list before mapping. For example, three cached
   * balances where one has an empty ticker symbol produce two TokenBalance entries. The mapped
   * list is then wrapped by fromNullable into the Result type.
   */
  override suspend fun getSendTokens(simpleWallet: SimpleWallet?): Result<List<TokenBalance>> {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        return@let ethereumProtocolDao.getBalanceData(address = address, chainId = chainId)?.balances.let { balances ->
          return@let (balances?.filter {
            // Only balances whose contract name and ticker symbol both pass isNotEmpty are kept,
            // so tokens without either cannot be offered for sending.
            it.contractName.isNotEmpty() && it.contractTickerSymbol.isNotEmpty()
          } ?: listOf()).map {
            // The ticker symbol fills both the third-from-last text slot and the symbol slot of
            // SendToken. Null name, symbol or address values are replaced by empty strings.
            // Quantity comes from getTokenQuantityInWei, and currency value comes from
            // tokenCurrencyValue. The rate and 24-hour fields are copied as they are.
            TokenBalance(SendToken(it.contractName ?: "", it.contractTickerSymbol ?: "", it.contractAddress ?: "", it.contractTickerSymbol
              ?: "", it.contractDecimals, logoUrl = it.logoUrl),
              tokenQuantity = it.getTokenQuantityInWei(),
              tokenCurrencyValue = it.tokenCurrencyValue(),
              tokenCurrencyRate = it.tokenCurrencyRate,
              tokenCurrencyPctChange24h = it.tokenCurrencyPctChange24h,
              tokenCurrencyRate24h = it.tokenCurrencyRate24h
            )
          }.fromNullable()
        }
      }
    }
  }

  override suspend fun getCyvariaData(simpleWallet: SimpleWallet?): CyvariaData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getCyvariaData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getDravinorData(simpleWallet: SimpleWallet?): DravinorData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getDravinorData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getTokenSetData(simpleWallet: SimpleWallet?): TokenSetData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getTokenSetData(address = address, chainId = chainId)
      }
    }
  }

  override suspend fun getUniswapData(simpleWallet: SimpleWallet?): UniswapData? {
    return getDefaultAddress(simpleWallet).let { address ->
      return@let getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.getUniswapData(address = address, chainId = chainId)
      }
    }
  }

  /**
   * Each save method keys its data exactly as the matching getter does, so a value saved here is
   * read back by getAaveData for the same wallet. A null wallet stores the data under empty
   * address and chain id keys.
   */
  override suspend fun saveAaveData(aaveData: AaveData, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveAave(aaveData, address = address, chainId = chainId)
      }
    }
  }

  /**
   * Only this save method has an insert fallback. Its DAO update returns a numeric result that is
   * checked before anything else happens. Every other save method makes a single DAO call and
   * ignores any outcome.
   */
  override suspend fun saveBalanceData(balanceData: BalanceData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chain_id ->
        val id = ethereumProtocolDao.saveTokenBalance(balanceData, address = address, chainId = chain_id)
        // A result of zero or less leads to inserting a whole new EthereumProtocol record. A
        // positive result means the update call is taken as enough and nothing more is written.
        if (id <= 0) {
          // The new record carries only the chain id, the address and the token balance. Any other
          // protocol data for this wallet must be saved afterwards through the other save methods,
          // which write against the same address and chain id.
          ethereumProtocolDao.insertWallet(
            EthereumProtocol(
              chainId = chain_id,
              address = address,
              tokenBalance = balanceData
            )
          )
        }
      }
    }
  }

  override suspend fun saveBalancerData(balancerData: BalancerResponse.Result?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveBalancerData(balancerData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveBzxData(bzxData: BzxData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveBzx(bzxData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveCompoundData(compoundData: CompoundResponse.Data, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveCompoundFinance(compoundData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveCurveData(curveData: CurveData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveCurveData(curveData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveDsrData(dsrData: DsrData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveDsr(dsrData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveDyDxData(dyDxData: DyDxData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveDyDx(dyDxData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveEarnVaultData(earnVaultData: EarnVaultData, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveEarnVaultData(earnVaultData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveIEarnData(iEarnData: IEarnData, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveIEarn(iEarnData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveElrodorData(elrodorData: ElrodorData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveElroDor(elrodorData, address = address, chainId = chainId)
      }
    }
  }

  /**
   * The collection list is wrapped in EthereumNftData before storing, and getNftItems reads back
   * its nft field. The key is the address only, so the wallet's chain has no effect on where NFTs
   * are stored.
   */
  override suspend fun saveNftData(nftItems: List<NftCollection>, simpleWallet: SimpleWallet?) {
    return EthereumNftData(nftItems).let { data ->
      getDefaultAddress(simpleWallet).let { address ->
        nftDao.storeNftData(data, address)
      }
    }
  }

  override suspend fun saveCyvaria(cyvariaData: CyvariaData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveCyvaria(cyvariaData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveDravinorData(dravinorData: DravinorData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveDravinor(dravinorData, address = address, chainId = chainId)
      }
    }
  }

  override suspend fun saveTokenSetData(tokenSetData: TokenSetData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveTokenSet(tokenSetData, address = address, chainId = chainId)
      }
    }
  }

  /**
   * Follows the same key derivation as the other protocol savers. A null uniswapData is passed to
   * the DAO unchanged rather than being skipped.
   */
  override suspend fun saveUniswapData(uniswapData: UniswapData?, simpleWallet: SimpleWallet?) {

    getDefaultAddress(simpleWallet).let { address ->
      getDefaultChainId(simpleWallet).let { chainId ->
        ethereumProtocolDao.saveUniswap(uniswapData, address = address, chainId = chainId)
      }
    }
  }
}
