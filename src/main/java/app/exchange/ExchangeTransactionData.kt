/*
 * Carries the source and target token details and a spender address for an exchange transaction.
 * equals, hashCode and toString are written out by hand over all seven properties.
 */
package app.exchange

class ExchangeTransactionData(
  val fromTokenAddress: String,
  val toTokenSymbol: String,
  val fromTokenImageUrl: String?,
  val fromTokenSymbol: String?,
  val toTokenAddress: String?,
  val toTokenImageUrl: String?,
  val spenderAddress: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ExchangeTransactionData

    // Two instances are equal only when all seven properties match, with null equal only to null.
    if (fromTokenAddress != other.fromTokenAddress) return false
    if (toTokenSymbol != other.toTokenSymbol) return false
    if (fromTokenImageUrl != other.fromTokenImageUrl) return false
    if (fromTokenSymbol != other.fromTokenSymbol) return false
    if (toTokenAddress != other.toTokenAddress) return false
    if (toTokenImageUrl != other.toTokenImageUrl) return false
    if (spenderAddress != other.spenderAddress) return false

    return true
  }

  /**
   * Folds each property into the hash with multiplier 31, using 0 for a null, so any two instances
   * equal under equals get the same hash and can be used as map keys or set members.
   */
  override fun hashCode(): Int {
    var result = fromTokenAddress.hashCode()
    result = 31 * result + toTokenSymbol.hashCode()
    result = 31 * result + (fromTokenImageUrl?.hashCode() ?: 0)
    result = 31 * result + (fromTokenSymbol?.hashCode() ?: 0)
    result = 31 * result + (toTokenAddress?.hashCode() ?: 0)
    result = 31 * result + (toTokenImageUrl?.hashCode() ?: 0)
    result = 31 * result + (spenderAddress?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints every property in declaration order, showing nulls as "null", in the same shape a data
   * class would produce.
   */
  override fun toString(): String {
    return "ExchangeTransactionData(fromTokenAddress=$fromTokenAddress, " +
      "toTokenSymbol=$toTokenSymbol, " +
      "fromTokenImageUrl=$fromTokenImageUrl, " +
      "fromTokenSymbol=$fromTokenSymbol, " +
      "toTokenAddress=$toTokenAddress, " +
      "toTokenImageUrl=$toTokenImageUrl, " +
      "spenderAddress=$spenderAddress)"
  }
}
