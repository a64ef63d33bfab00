package transaction

/** An account address as the dapp browser passes it around; its text is the address. */
class Account(val address: String) {
    override fun toString(): String = address
}
