/*
 * Maps each supported Kava message kind to its type string, written as module/MsgName, for CDP,
 * BEP3 swap, price feed and incentive messages.
 */
package kava.data

enum class KavaMessageType(val messageType: String) {
    CREATE_CDP("cdp/MsgCreateCDP"),
    DEPOSIT_CDP("cdp/MsgDeposit"),
    WITHDRAW_CDP("cdp/MsgWithdraw"),
    DRAW_DEBT_CDP("cdp/MsgDrawDebt"),
    REPAY_DEBT_CDP("cdp/MsgRepayDebt"),
    BEP3_CREATE_SWAP("bep3/MsgCreateAtomicSwap"),
    BEP3_CLAM_SWAP("bep3/MsgClaimAtomicSwap"),
    POST_PRICE("pricefeed/MsgPostPrice"),
    BEP3_REFUND_SWAP("bep3/MsgRefundAtomicSwap"),
    INCENTIVE_REWARD("incentive/MsgClaimReward")
}
