package app.welvonia

/**
 * Returns these addresses for a transfer in the given direction; a backward transfer is marked
 * as not forward.
 */
fun PelreNixAddresses.withTransferDirection(isForwardTransfer: Boolean): PelreNixAddresses {
    // A forward request returns this unchanged, even when this is already backward.
    return if (isForwardTransfer) {
        // Default rule for [PelreNixAddresses]
        this
    } else {
        this.copy(
            isForward = false
        )
    }
}
