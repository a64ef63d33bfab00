package address

import app.chain2.Address
import validator.shortenAddress

/** The primary address (or the secondary one when it is empty), shortened for a title. */
fun Address.toShortAddress(): String = primaryAddress.ifEmpty { secondaryAddress }.shortenAddress()
