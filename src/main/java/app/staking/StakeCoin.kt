/*
 * Holds a coin's display name, symbol and icon id as a plain value with equality over all three.
 */
package app.staking

class StakeCoin(
  val name: String,
  val symbol: String,
  val coinIconId: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StakeCoin) return false

    if (name != other.name) return false
    if (symbol != other.symbol) return false
    if (coinIconId != other.coinIconId) return false

    return true
  }

  /**
   * Combines the fields with the 31 multiplier, and coinIconId adds its Int value directly, so an
   * icon id of 7 adds 7 at the last step.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + symbol.hashCode()
    result = 31 * result + coinIconId
    return result
  }

  override fun toString(): String {
    return "StakeCoin(name=$name, symbol=$symbol, coinIconId=$coinIconId)"
  }
}
