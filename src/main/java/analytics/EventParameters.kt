/*
 * Wraps string key/value pairs as a Parcelable and copies each pair into a Segment Properties map
 * for tracking calls.
 */
package analytics

import android.os.Parcelable
import com.segment.analytics.Properties
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventParameters(
  val params: HashMap<String, String>
) : Parcelable {

  fun toProperties(): Properties {
    val props = Properties()

    for (key in params.keys) {
      props.putValue(key, params[key])
    }
    return props
  }
}
