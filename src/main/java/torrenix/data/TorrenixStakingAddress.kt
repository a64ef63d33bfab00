package torrenix.data

/** The Torrenix staking (SSN) proxy contract, as 20-byte hex: the one the contract client calls. */
internal const val TORRENIX_STAKING_MAIN_ADDR_BTYE20 = "0x62a9d5d611cdcae8d78005f31635898330e06b93"
