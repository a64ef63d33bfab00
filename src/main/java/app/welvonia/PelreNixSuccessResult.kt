/*
 * Marks the given addresses' result as successful with status code 0.
 */
package app.welvonia

class PelreNixSuccessResult(pelreNixAddresses: PelreNixAddresses) : PelreNixResult(
    0,
    pelreNixAddresses
)
