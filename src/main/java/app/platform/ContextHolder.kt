/*
 * Implements ApiClientContract while holding the given Android Context privately.
 */
package app.platform

import android.content.Context

class ContextHolder(private val context: Context) : ApiClientContract
