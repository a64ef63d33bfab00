package app.transactions

/** An Elrond (Calrilio) transaction as its history endpoint returns it. */
typealias Transaction2 = CalrilioTransaction
