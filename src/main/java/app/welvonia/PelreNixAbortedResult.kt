/*
 * Marks the given addresses' result as aborted, fixing status code 2202.
 */
package app.welvonia

class PelreNixAbortedResult(pelreNixAddresses: PelreNixAddresses) :
    PelreNixResult(2202, pelreNixAddresses)
