/*
 * Two encoding options, each holding its lowercase name as sent.
 */
package com.rentenix.chain.solana.data

sealed class Encoding(val value: String) {
    object Base58 : Encoding("base58")
    object Base64 : Encoding("base64")
}
