package staking2

/** The staking network of a coin type id, NONE when it has none. */
fun Int?.coinFromSourceId(): StakingNetwork = coinFromSourceId(this)
