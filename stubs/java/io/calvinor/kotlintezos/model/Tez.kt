// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): an amount of tez, kept in mutez.
package io.calvinor.kotlintezos.model

data class Tez(val mutez: String)
