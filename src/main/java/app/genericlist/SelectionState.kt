/*
 * Six singleton selection-list states; sealing the class lets a `when` over them be exhaustive.
 */
package app.genericlist

sealed class SelectionState {
    object Disabled : SelectionState()
    object Idle : SelectionState()
    object Loading : SelectionState()
    object Empty : SelectionState()
    object Failed : SelectionState()
    object Loaded : SelectionState()
}
