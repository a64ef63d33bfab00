// Stand-in routes of the analytics service the app's Segment client sends its events to: the
// project settings it asks for first (the Segment destination alone, at its usual host) and the
// batch upload (POST .../import, gzip or plain JSON). Each event of a batch is recorded in the
// state (State.events) and, when State.showEvents is set (the start command), printed as it comes.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

internal fun analyticsRoutes(s: State): List<Triple<String, String, (Call) -> Any?>> = listOf(
    Triple("GET", "cdn-settings.segment.com/v1/projects/{key}/settings") { c ->
        mapOf("integrations" to mapOf("Segment.io" to mapOf("apiKey" to c.need("key"), "apiHost" to "api.segment.io/v1")), "plan" to mapOf<String, Any>())
    },
    Triple("POST", "api.segment.io/v1/import") { c -> record(s, c.raw) },
)

private fun record(s: State, raw: ByteArray): Map<String, Boolean> {
    val body = if (raw.size > 1 && raw[0] == 0x1f.toByte() && raw[1] == 0x8b.toByte()) GZIPInputStream(ByteArrayInputStream(raw)).readBytes() else raw
    JsonParser.parseString(body.toString(Charsets.UTF_8)).asJsonObject.getAsJsonArray("batch").map { it.asJsonObject }.forEach { event ->
        s.events += event
        if (s.showEvents) println("  [analytics] ${event.name()} ${event.getAsJsonObject("properties") ?: ""}")
    }
    return mapOf("success" to true)
}

/** A track event's name; a screen or identify call by its type. */
fun JsonObject.name(): String = get("event")?.asString ?: get("type")?.asString.orEmpty()
