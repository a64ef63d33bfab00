/*
 * Gives getter-style names to properties of models from other packages. Each is one line that
 * returns the property, and the Kava code calls these names instead of the properties. A few names
 * differ from the property they return.
 */
package kava.data

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.cosmos.CosmosAccountResponse
import app.cosmos.CosmosAccountResult
import app.cosmos.CosmosCoin
import app.cosmos.CosmosTxnResponse
import app.cosmos.KavaAccountData
import app.wallet.WalletEntity
import app.wallet.model.MultiWallet
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails

/** Getter forms of the model fields, as the Kava repository reads them. */
internal fun KavaAccountData.getWallet() = wallet
/**
 * getAccountValue and getWallet exist for both KavaAccountData and KavaAccountDetails, so callers
 * use the same name on either type.
 */
internal fun KavaAccountData.getAccountValue() = accountValue
internal fun KavaAccountDetails.getWallet() = wallet
internal fun KavaAccountDetails.getAccountValue() = accountValue
internal fun KavaAccountDetails.getCdpAddress() = cdpAddress
/**
 * The return type is declared as String here, unlike the others, whose type is inferred from the
 * property.
 */
internal fun UserAddress.getAddress(): String = addressValue
internal fun UserAddress.getWalletId() = walletId
internal fun CosmosTxnResponse.getTxhash() = txhash
internal fun CosmosAccountResponse.getStakeDetails() = stakeDetails
internal fun CosmosAccountResponse.getResult() = result
internal fun CosmosAccountResult.getValue() = value
internal fun CosmosCoin.getAmount() = amount
internal fun CosmosCoin.getDenom() = denom
internal fun MultiWallet.getId() = id
internal fun MultiWallet.getKey() = key
internal fun MultiWallet.getImportType() = importType
/**
 * getCode returns the source's type property.
 */
internal fun AccountSource.getCode() = type
internal fun WalletEntity.getKey() = key
internal fun WalletEntity.getImportType() = importType
internal fun DataHolder.getData() = data
internal fun KavaMessageType.getMessageType() = messageType
internal fun Chain.getChainId() = chainId
internal fun Chain.isTestNet() = isTestNet
internal fun Chain.getDenom() = denom
/** The chain's name as the analytics events carry it. */
internal fun Chain.getAddress() = networkName
/** The least native balance the chain's fee needs. */
internal fun Chain.getBalance() = minFee()
