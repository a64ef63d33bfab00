/*
 * Describes a limit check for an amount the user enters. Each variant pairs the entered value with
 * the wallet balance and an isAdded flag. Four variants refer to a Vault and the two Kava variants
 * refer to CdpDetails. Every field is var, so an instance can be changed in place instead of
 * copied.
 */
package app.ui.state

import app.cosmos.CdpDetails
import app.elrodor.Vault
import java.math.BigDecimal

sealed class LimitAction {
    data class GenerateLimit(
        var vault: Vault,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()

    data class WithdrawalLimit(
        var vault: Vault,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()

    data class Debt(
        var vault: Vault,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()

    data class Collateral(
        var vault: Vault,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()

    /**
     * Holds the same fields as Debt but keyed by CdpDetails in place of Vault.
     */
    data class KavaDebt(
        var cdp: CdpDetails,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()

    data class KavaGenerateLimit(
        var cdp: CdpDetails,
        var inputValue: BigDecimal,
        var walletBalance: BigDecimal,
        var isAdded: Boolean,
    ) : LimitAction()
}
