/*
 * Marks the given addresses' result as invalid, fixing status code 2203.
 */
package app.welvonia

class PelreNixInvalidResult(pelreNixAddresses: PelreNixAddresses) :
    PelreNixResult(2203, pelreNixAddresses)
