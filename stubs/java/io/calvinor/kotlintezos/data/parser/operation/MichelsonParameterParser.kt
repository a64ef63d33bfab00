// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): reads a Michelson value from its JSON form.
package io.calvinor.kotlintezos.data.parser.operation

import io.calvinor.kotlintezos.model.MichelsonParameter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class MichelsonParameterParser {
    fun parse(json: JsonElement): MichelsonParameter = when {
        json is JsonArray -> MichelsonParameter.Sequence(json.map { parse(it) })
        json is JsonObject && "prim" in json ->
            MichelsonParameter.Prim(json.getValue("prim").jsonPrimitive.content, (json["args"] as? JsonArray)?.map { parse(it) }.orEmpty())
        json is JsonObject && json.size == 1 ->
            json.entries.first().let { (type, value) -> MichelsonParameter.Literal(type, value.jsonPrimitive.content) }
        else -> throw IllegalArgumentException("not a Michelson value: $json")
    }
}
