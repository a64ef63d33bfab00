/*
 * Extension functions classify an AccountSource into names, package ids, status labels, storage
 * keys and yes-or-no groups. Functions with a nullable receiver give an empty string or false for
 * null, since when falls to else and equality fails. fromType turns a stored type integer back
 * into a source.
 */
package app.common.listitem

/**
 * Only the four external wallet sources get a name; any other source gives an empty string.
 */
fun AccountSource?.getWalletAppName(): String {
    return when (this) {
        AccountSource.IMPORTED_TRUST -> "Trust"
        AccountSource.IMPORTED_ARGENT -> "Argent"
        AccountSource.IMPORTED_IMTOKEN -> "ImToken"
        AccountSource.IMPORTED_METAMASK -> "MetaMask"
        else -> ""
    }
}

fun AccountSource?.getAppPackageName(): String {
    return when (this) {
        AccountSource.IMPORTED_TRUST -> "com.wallet.crypto.trustapp"
        AccountSource.IMPORTED_ARGENT -> "im.argent.contractwalletclient"
        AccountSource.IMPORTED_IMTOKEN -> "im.token.app"
        AccountSource.IMPORTED_METAMASK -> "io.metamask"
        else -> ""
    }
}

fun AccountSource.isPhraseBased(): Boolean {
    return this == AccountSource.CREATED || this == AccountSource.IMPORTED_MNEMONICS
}

fun AccountSource?.isArgent(): Boolean {
    return this == AccountSource.IMPORTED_ARGENT
}

fun AccountSource?.isExternalWallet(): Boolean {
    return this == AccountSource.IMPORTED_TRUST || this == AccountSource.IMPORTED_ARGENT
            || this == AccountSource.IMPORTED_IMTOKEN || this == AccountSource.IMPORTED_METAMASK
}

fun AccountSource?.isCreated(): Boolean {
    return this == AccountSource.CREATED
}

fun AccountSource?.isMnemonicImport(): Boolean {
    return this == AccountSource.IMPORTED_MNEMONICS
}

fun AccountSource?.isWatchOnly(): Boolean {
    return this == AccountSource.IMPORTED_WATCH
}

/**
 * The groups are disjoint, so check order doesn't matter; NA falls to else and reads as imported.
 */
fun AccountSource.getStatusLabel(): String {
    return when {
        this.isExternalWallet() -> "connected"
        this.isWatchOnly() -> "tracked"
        this.isCreated() -> "created"
        else -> "imported"
    }
}

@JvmName("getStatusLabelOf")
fun getStatusLabel(source: AccountSource) = source.getStatusLabel()

/**
 * Reverses the type field for 0 to 8, e.g. 3 gives IMPORTED_KEYSTORE; any other value, including
 * -1, gives NA.
 */
fun Int.fromType(): AccountSource {
    return when (this) {
        0 -> AccountSource.CREATED
        1 -> AccountSource.IMPORTED_MNEMONICS
        2 -> AccountSource.IMPORTED_PRIVATE_KEY
        3 -> AccountSource.IMPORTED_KEYSTORE
        4 -> AccountSource.IMPORTED_WATCH
        5 -> AccountSource.IMPORTED_TRUST
        6 -> AccountSource.IMPORTED_METAMASK
        7 -> AccountSource.IMPORTED_IMTOKEN
        8 -> AccountSource.IMPORTED_ARGENT
        else -> AccountSource.NA
    }
}

/**
 * Broader than isPhraseBased: adds private key and keystore imports; watch-only, external, NA and
 * null give false.
 */
fun AccountSource?.isSelfCustody(): Boolean {
    return this == AccountSource.CREATED || this == AccountSource.IMPORTED_MNEMONICS
            || this == AccountSource.IMPORTED_PRIVATE_KEY || this == AccountSource.IMPORTED_KEYSTORE
}

fun AccountSource?.isNone(): Boolean {
    return this == AccountSource.NA
}

fun AccountSource.isPrivateKeyImport(): Boolean {
    return this == AccountSource.IMPORTED_PRIVATE_KEY
}

/**
 * Created and mnemonic accounts share one key, phrase, so the key can't tell them apart.
 */
fun AccountSource.getStorageKey(): String {
    return when (this) {
        AccountSource.CREATED, AccountSource.IMPORTED_MNEMONICS -> "phrase"
        AccountSource.IMPORTED_PRIVATE_KEY -> "private_key"
        AccountSource.IMPORTED_KEYSTORE -> "keystore"
        AccountSource.IMPORTED_TRUST -> "trust"
        AccountSource.IMPORTED_ARGENT -> "argent"
        AccountSource.IMPORTED_IMTOKEN -> "imToken"
        AccountSource.IMPORTED_METAMASK -> "metamask"
        AccountSource.IMPORTED_WATCH -> "watch"
        else -> ""
    }
}

/**
 * Same signature clash as getStatusLabelOf.
 */
@JvmName("fromTypeValue")
fun fromType(type: Int): AccountSource = type.fromType()

@JvmName("isSelfCustodySource")
fun isSelfCustody(source: AccountSource?): Boolean = source.isSelfCustody()
