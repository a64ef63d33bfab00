package app.cosmos

/** Property forms of the account's Kava-side amounts, as the Kava screens read them. */
val CosmosAccountValue.bnbAmount get() = getBnbAmount()

val CosmosAccountValue.kavaAmount get() = getKavaAmount()

val CosmosAccountValue.usdxAmount get() = getUsdxAmount()

val CosmosAccountValue.bnbValue get() = getBnbValue()

/** The BNB quote the transfer screens price amounts at. */
val CosmosAccountValue.price get() = getBnbValue()
