/*
 * Parses a string into a JSONObject, giving null instead of throwing on error.
 */
package app.json

import org.json.JSONObject

inline fun String.toJsonObjectOrNull(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (ignored: Throwable) {
        null
    }
}
