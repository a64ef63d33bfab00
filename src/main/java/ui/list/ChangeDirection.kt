/*
 * Names the direction in which a value moved: up, down, or not at all.
 */
package ui.list

enum class ChangeDirection {
    INCREASED,
    DECREASED,
    NO_CHANGE
}
