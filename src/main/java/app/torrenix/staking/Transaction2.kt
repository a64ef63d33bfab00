package app.torrenix.staking

/** A Torrenix transaction as the node proxy returns it: the one transaction model of the app. */
typealias Transaction2 = validator.Transaction2
