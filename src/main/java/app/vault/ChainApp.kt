package app.vault

/**
 * chainName is empty when not given; equality compares both fields.
 */
data class ChainApp(
  val type: Provider,
  val chain: String? = null
) {
  /** The chain's key in the backend's paths; empty for an app that works on no one chain. */
  val chainName: String get() = chain.orEmpty()
}
