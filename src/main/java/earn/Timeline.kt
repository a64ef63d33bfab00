package earn

/**
 * One row of a deposit projection: the balance after the period (qty), the period (forValue) and
 * the interest earned in it (gains).
 */
data class Timeline(
    val qty: String,
    val forValue: String,
    val gains: String
)
