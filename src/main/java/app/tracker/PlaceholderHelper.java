/*
 * Declares an empty class with no fields or methods.
 */
package app.tracker;

final class PlaceholderHelper {
}
