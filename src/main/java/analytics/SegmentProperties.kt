/*
 * Builds EventParameters from Segment Properties by reading every key's value back as a string.
 */
package analytics

import com.segment.analytics.Properties
import java.util.HashMap

fun Properties.toEventParameters(): EventParameters {
  val params = HashMap<String, String>()

  for (key in keys) {
    val value: String = getString(key)
    params[key] = value
  }

  return EventParameters(params)
}
