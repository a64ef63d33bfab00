/*
 * Enumerates where an account came from, each with an integer type that fromType maps back.
 */
package app.common.listitem

enum class AccountSource(val type: Int) {
    NA(-1),
    CREATED(0),
    IMPORTED_MNEMONICS(1),
    IMPORTED_PRIVATE_KEY(2),
    IMPORTED_KEYSTORE(3),
    IMPORTED_WATCH(4),
    IMPORTED_TRUST(5),
    IMPORTED_METAMASK(6),
    IMPORTED_IMTOKEN(7),
    IMPORTED_ARGENT(8),
}
