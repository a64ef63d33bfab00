/*
 * Enumerates the protocols a card can belong to, each with a lowercase snake_case name string.
 */
package analytics

enum class ProtocolType(val protocolName: String) {
    DSR("dsr"),
    IEARN("iearn"),
    EARN_VAULT("earn_vault"),
    COMPOUND("compound"),
    AAVE("aave"),
    ALPACA_LENDING("alpaca_lending"),
    ALPACA_STAKING("alpaca_staking"),
    OPENDAO_STAKING("opendao_staking")
}
