package transaction.model

/**
 * Turns the backend's nonce answer into what the review screen prices gas with.
 */
interface NonceDataMapper {
    fun map(model: NonceDataModel): GasEstimate
}
