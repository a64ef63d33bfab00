/*
 * Two fixed alpha levels, 0.5 and 1.0, kept as singleton objects.
 */
package app.network

internal sealed class Opacity(val alpha: Float) {
    object Translucent : Opacity(0.5f)
    object Opaque : Opacity(1.0f)
}
