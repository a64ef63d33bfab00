// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): the entrypoint of a contract call and its Michelson parameter.
package io.calvinor.kotlintezos.model

data class SmartContractCall(
    val entrypoint: String,
    val parameters: MichelsonParameter?
)

/** A Michelson value: a primitive with arguments, a literal, or a sequence. */
sealed class MichelsonParameter {
    data class Prim(val prim: String, val args: List<MichelsonParameter>) : MichelsonParameter()
    data class Literal(val type: String, val value: String) : MichelsonParameter()
    data class Sequence(val items: List<MichelsonParameter>) : MichelsonParameter()
}
