/*
 * Picks the contract address a lending item should use for a given protocol name by comparing that
 * name with ProtocolType names. It returns an empty string when no address applies.
 */
package app.vault

import analytics.ProtocolType

const val AAVE_LENDING_POOL_ADDRESS = "0x3dfd23A6c5E8BbcFc9581d2E864a68feb6a076d3"
const val ALPACA_VAULT_ADDRESS_BUSD = "0xa625ab01b08ce023b2a342dbb12a16f2c8489a8f"

fun LendingAssetResponse.LendingData.LendingItem.resolveProtocolAddress(protocolName: String): String {
    val protocolAddress = when {
        protocolName == ProtocolType.COMPOUND.protocolName || protocolName == ProtocolType.ALPACA_LENDING.protocolName -> {
            cToken?.contractAddress
        }
        protocolName == ProtocolType.AAVE.protocolName -> {
            AAVE_LENDING_POOL_ADDRESS
        }
        protocolName == ProtocolType.EARN_VAULT.protocolName || protocolName == ProtocolType.IEARN.protocolName -> {
            ""
        }
        protocolName == ProtocolType.ALPACA_STAKING.protocolName -> {
            ALPACA_VAULT_ADDRESS_BUSD
        }
        else -> ""
    }

    // Only the cToken branch can yield null, when the item has no cToken, and that null becomes an
    // empty string.
    return protocolAddress ?: ""
}

/**
 * The extension function and this wrapper compile to the same static JVM signature, so the JvmName
 * keeps them apart.
 */
@JvmName("resolveProtocolAddressOf")
fun resolveProtocolAddress(ethereumLendingAsset: LendingAssetResponse.LendingData.LendingItem, protocolName: String): String =
    ethereumLendingAsset.resolveProtocolAddress(protocolName)
