package com.rentenix.chain.ethereum.data

/**
 * Placeholder names for path segments and query parameters; callers must use these exact
 * spellings.
 */
const val PATH_ADDRESS = "address"
const val PATH_PROTOCOL_NAME = "protocolName"
const val QUERY_PARAM_KEY = "key"
const val QUERY_PARAM_QUOTE_CURRENCY = "quote-currency"
/**
 * Fallback quote currency; keep DEFAULT_CURRENCY_SYMBOL matching it.
 */
const val DEFAULT_CURRENCY = "USD"
const val DEFAULT_CURRENCY_SYMBOL = "$"
