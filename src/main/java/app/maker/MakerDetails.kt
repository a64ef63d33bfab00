/*
 * Groups optional Elrodor and DSR data with a mutable button flag and an address.
 */
package app.maker

import app.elrodor.DsrData
import app.elrodor.ElrodorData

data class MakerDetails(

    val elroDorData: ElrodorData?,
    val dsrData: DsrData?,
    var isEnableActionsButton: Boolean,
    var address: String
)
