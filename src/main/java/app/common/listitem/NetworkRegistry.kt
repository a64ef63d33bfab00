/*
 * Holds two coin networks, their denom names and five chain ids.
 */
package app.common.listitem

val networks = listOf(CoinNetwork.MATIC_MAIN_NET, CoinNetwork.OPEN_DAO)

private val networkNames = networks.map { it.denom }

val chainIds = listOf(459, 1023, 60, 313, 483)
