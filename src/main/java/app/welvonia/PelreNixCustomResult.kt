/*
 * Carries any caller-chosen status code along with the addresses.
 */
package app.welvonia

class PelreNixCustomResult(statusCode: Int, pelreNixAddresses: PelreNixAddresses) :
    PelreNixResult(statusCode, pelreNixAddresses)
