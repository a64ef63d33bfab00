/*
 * Maps integer error codes to Android string resources and provides small predicates for sorting
 * codes into success, no-internet and generic. getErrorMessageRes is one flat lookup with a
 * fallback chosen by the caller. getErrorTitleRes picks a heading using isNoInternetError, so a
 * caller shows both resources for the same code. The predicates and the lookup agree on how they
 * treat codes 0, 1200, 1111 and 2027, so changing one of those codes means checking both places.
 */
package app.wallet.util

import androidx.annotation.StringRes
import com.rentenix.R

// 0 is the success code; anything else is a failure
fun Int.isFailure() = this != 0

// 1200 is the code reported when there is no internet connection
fun Int.isNoInternetError() = this == 1200

// 1111 and 2027 carry no specific message of their own
fun Int.isNotGenericError() =
    this != 1111 && this != 2027

/**
 * Returns the resource for errorCode, or default when no branch matches, and 1111 has no branch.
 * For example, getErrorMessageRes(1201) gives error_insufficient_balance, and
 * getErrorMessageRes(9999, R.string.oops) gives oops. With no second argument, an unknown code
 * gives error_code_generic.
 */
@StringRes
fun getErrorMessageRes(
    errorCode: Int,
    @StringRes default: Int = R.string.error_code_generic,
): Int {
    // Every code listed appears in exactly one branch, so the order of branches does not change
    // the result. A new branch for a code that is already listed would never match, because when
    // takes the first match.
    return when (errorCode) {
        // isFailure treats 0 as success, so this code maps to an empty-style message and not to an
        // error text.
        0 -> R.string.no_message
        1201 -> R.string.error_insufficient_balance
        1900 -> R.string.error_no_data_found
        1204 -> R.string.error_generate_insufficient_debt_available
        1156 -> R.string.error_input_empty
        1157 -> R.string.error_input_mistmatch

        // The wallet import and lookup codes sit in 1150–1155 and 1800–1805, and 2404 (keystore)
        // is grouped with them. That grouping is only for reading.
        1150 -> R.string.error_wallet_already_exists
        1151 -> R.string.error_wallet_invalid_privatekey
        1152 -> R.string.error_wallet_file_not_in_format
        1153 -> R.string.error_wallet_invalid_mnemonics
        1154 -> R.string.error_wallet_invalid_password
        1155 -> R.string.error_wallet_not_found
        2404 -> R.string.error_wallet_invalid_keystore
        1801 -> R.string.wallet_name_address_required
        1802 -> R.string.error_wallet_invalid_address
        1800 -> R.string.error_wallet_no_such_address
        1803 -> R.string.error_current_wallet_doesnot_support_wc
        1805 -> R.string.error_chain_not_choosen
        2200 -> R.string.error_no_ethereum_address
        2201 -> R.string.error_no_evmedor_address
        2202 -> R.string.error_different_evmedor_mapping
        2203 -> R.string.message_ok_evmedor_bound_correctly
        2204 -> R.string.message_sending_to_blz_deputy
        2205 -> R.string.message_sending_to_erc20_blz_deputy
        1158 -> R.string.toast_multiwallet_already_created
        1703 -> R.string.entered_value_more_than_balance
        1804 -> R.string.error_failed_to_load_gas_fee
        2029 -> R.string.error_invalid_ethereum_address

        // Codes 1501–1504 follow the order generate, withdraw, deposit, payback, and 1202 covers
        // paying back more than is owed.
        1501 -> R.string.error_maker_generate_failed
        1502 -> R.string.error_maker_withdraw_failed
        1503 -> R.string.error_maker_deposit_failed
        1504 -> R.string.error_maker_payback_failed
        1202 -> R.string.error_payback_excess_pay

        2301 -> R.string.error_feature_not_available
        2302 -> R.string.error_feature_not_supported
        1159 -> R.string.toast_pin_missing
        2107 -> R.string.error_pair_not_available

        2109 -> R.string.error_camera_permission_required
        2505 -> R.string.error_not_a_valid_transfer_request

        2401 -> R.string.validation_values_missing
        2402 -> R.string.error_not_available_trade
        2503 -> R.string.error_switched_initial_chain
        2504 -> R.string.error_switched_initial_address
        2407 -> R.string.no_route_found

        2403 -> R.string.err_desc_generic_message
        1700 -> R.string.error_invalid_swap_amount
        1701 -> R.string.error_swap_token_not_specified
        1702 -> R.string.error_swap_amount_not_specified
        1704 -> R.string.from_to_token_name_cant_same
        1705 -> R.string.error_token_invalid
        1706 -> R.string.error_token_retry
        2028 -> R.string.error_send_nft
        1902 -> R.string.toast_rewards_error

        2105 -> R.string.zil_minimum_required_stake

        1901 -> R.string.rewards_error

        1903 -> R.string.toast_send_validation_error
        1904 -> R.string.toast_invalid_email_validation_error
        1905 -> R.string.toast_invalid_addres_validation_error
        1906 -> R.string.toast_more_than_zero_input_error
        1907 -> R.string.toast_invalid_ethereum_addres_validation_error
        // 1200 is the code isNoInternetError matches, so this message uses the same resource that
        // getErrorTitleRes returns as the title for it.
        1200 -> R.string.error_code_no_internet

        2005 -> R.string.toast_kyc_error_rejected
        2006 -> R.string.toast_kyc_error_submitted

        2003 -> R.string.toast_transak_registration_code
        2001 -> R.string.toast_transak_invalid_price
        1909 -> R.string.toast_transak_invalid_country
        2000 -> R.string.toast_transak_invalid_tokens
        2002 -> R.string.toast_transak_login_code

        2020 -> R.string.error_no_upi_found
        2021 -> R.string.error_no_bank_account_found

        2004 -> R.string.toast_invalid_otp_error

        2007 -> R.string.toast_invalid_payment_option
        2008 -> R.string.toast_invalid_amount

        2009 -> R.string.cancelled
        2010 -> R.string.completed
        2011 -> R.string.payment_pending
        2012 -> R.string.payment_processing
        2013 -> R.string.expired
        2014 -> R.string.no_history_found

        // Codes 1205–1209 cover gas and nonce rejections, and each one is matched on its own, not
        // as a range.
        1205 -> R.string.error_insufficient_balance_for_gas
        1206 -> R.string.error_insufficient_chain_balance_for_gas
        1207 -> R.string.error_gas_below_safe_low
        1208 -> R.string.error_gaslimit_low
        1209 -> R.string.error_nonce_low

        2015 -> R.string.accept_terms_conditions
        2016 -> R.string.transak_pending_order_deleted
        2022 -> R.string.unable_copy_phrase
        2104 -> R.string.error_unable_disconnect_wallet

        2100 -> R.string.error_unstake_failed_of_buffered_deposit
        2101 -> R.string.error_unstake_failed_of_rewards_unclaimed
        2102 -> R.string.error_redelegate_failed_of_buffered_deposit
        2103 -> R.string.error_redelegate_failed_of_rewards_unclaimed

        2024 -> R.string.claim_your_cdp_reward_success
        2025 -> R.string.claim_your_cdp_reward_failure

        2106 -> R.string.unable_select_chain_wallet
        1167 -> R.string.error_message_invalid_indian_number
        1212 -> R.string.minimum_blz_required_to_transfer
        1213 -> R.string.maximum_transfer_limit
        2023 -> R.string.toast_input_more_than_balance_value
        2030 -> R.string.no_nft_available
        // 2027 is one of the two codes isNotGenericError treats as generic. It still has its own
        // branch here, unlike 1111, which falls through to default.
        2027 -> R.string.error_message
        1160 -> R.string.error_message_invalid_date
        1161 -> R.string.error_message_invalid_postalcode
        1162 -> R.string.error_message_invalid_upi
        1163 -> R.string.error_message_invalid_ifsc
        2405 -> R.string.not_able_to_connect
        2406 -> R.string.oops
        1164 -> R.string.error_message_input_should_be_a_number
        1165 -> R.string.error_message_invalid_email_address
        // 1168 and 1169 share one resource, so the message text alone does not show which of the
        // two codes occurred.
        1168 -> R.string.error_message_invalid_phone_number
        1169 -> R.string.error_message_invalid_phone_number
        2502 -> R.string.error_insufficient_balance_for_premium

        1170 -> R.string.error_invalid_amount
        1171 -> R.string.error_min_staking_needed

        // The last listed code. Any code not matched above this point, including negative values,
        // returns the default parameter.
        2031 -> R.string.error_entered_url_invalid


        else -> default
    }
}

/**
 * Title shown above an error message: no-internet gets its own, every other code the generic one.
 */
@StringRes
fun getErrorTitleRes(errorCode: Int): Int =
    if (errorCode.isNoInternetError()) R.string.error_code_no_internet else R.string.oops
