package app.home.positions

/**
 * Twelve stateless singletons; an exhaustive when over Variant must cover every one.
 */
sealed class Variant {
    object Alpha :Variant()

    object Beta :Variant()

    object Gamma :Variant()

    object Delta  :Variant()

    object Epsilon  :Variant()

    object Zeta :Variant()

    object Eta :Variant()

    object Theta :Variant()

    object Iota :Variant()

    object  Kappa :Variant()

    object Lambda :Variant()

    object  Mu :Variant()
}
