package app.vault

/**
 * chainName is empty when not given; equality compares both fields.
 */
data class ChainApp(
  val type: Provider,
  val chainName: String = ""
)
