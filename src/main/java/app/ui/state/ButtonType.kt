/*
 * Defines the action buttons a screen can show. Each variant holds Android resource ids for its
 * label, a caption text and a caption icon, all with defaults, so a variant can be built with no
 * arguments. The class is sealed, so a when over ButtonType can cover every case without an else.
 * Generate, Withdraw and Payback declare the label as val, while the rest use var, and the caption
 * fields are var in all of them.
 */
package app.ui.state

import com.rentenix.R

sealed class ButtonType {
    data class Generate(
        val textResId: Int = R.string.button_type_text_generate,
        var captionTextResId: Int = R.string.button_type_caption_generate,
        var captionIcon: Int = R.drawable.ic_debt_available,
    ) : ButtonType()

    data class Withdraw(
        val textResId: Int = R.string.button_type_text_withdraw,
        var captionTextResId: Int = R.string.button_type_caption_withdraw,
        var captionIcon: Int = R.drawable.ic_collateral_available,
    ) : ButtonType()

    data class Payback(
        val textResId: Int = R.string.button_type_text_payback,
        var captionTextResId: Int = R.string.button_type_caption_payback,
        var captionIcon: Int = R.drawable.ic_debt_taken,
    ) : ButtonType()

    /**
     * Deposit, Claim, Delegate, Unstake and Unbound all default to the same ic_collateral_locked
     * icon.
     */
    data class Deposit(
        var textResId: Int = R.string.button_type_text_deposit,
        var captionTextResId: Int = R.string.button_type_caption_deposit,
        var captionIcon: Int = R.drawable.ic_collateral_locked,
    ) : ButtonType()

    /**
     * Claim's caption uses a rewards string instead of a caption_claim id.
     */
    data class Claim(
        var textResId: Int = R.string.button_type_text_claim,
        var captionTextResId: Int = R.string.button_type_rewards_available,
        var captionIcon: Int = R.drawable.ic_collateral_locked,
    ) : ButtonType()


    data class Delegate(
        var textResId: Int = R.string.button_type_text_delegate,
        var captionTextResId: Int = R.string.button_type_caption_delegate,
        var captionIcon: Int = R.drawable.ic_collateral_locked,
    ) : ButtonType()

    /**
     * Unstake shares its caption string with Unbound, so the two differ only in their label.
     */
    data class Unstake(
        var textResId: Int = R.string.button_type_text_unstake,
        var captionTextResId: Int = R.string.button_type_caption_unbound,
        var captionIcon: Int = R.drawable.ic_collateral_locked,
    ) : ButtonType()

    data class Unbound(
        var textResId: Int = R.string.button_type_text_unbound,
        var captionTextResId: Int = R.string.button_type_caption_unbound,
        var captionIcon: Int = R.drawable.ic_collateral_locked,
    ) : ButtonType()

}
