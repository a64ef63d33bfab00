// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): sends tez and tokens from the account of an ed25519 key.
package io.calvinor.kotlintezos.service

import java.math.BigInteger

interface DorsatecRemoteDataSource {
    /** Sends amount tez (text, in whole tez) to the address; returns the operation hash. */
    suspend fun sendTez(key: ByteArray, to: String, amount: String): String

    /** Calls "transfer" of the FA1.2 token contract; returns the operation hash. */
    suspend fun sendFA12(key: ByteArray, contract: String, to: String, amount: BigInteger): String

    /** Calls "transfer" of the FA2 token contract for the token id; returns the operation hash. */
    suspend fun sendFA2(key: ByteArray, contract: String, tokenId: BigInteger, to: String, amount: BigInteger): String
}
