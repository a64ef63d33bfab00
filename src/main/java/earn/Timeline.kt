package earn

/**
 * One row of a deposit projection: the period (qty), the balance after it (forValue) and the
 * interest earned in it (gains).
 */
data class Timeline(
    val qty: String,
    val forValue: String,
    val gains: String
)
