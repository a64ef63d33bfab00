/*
 * Declares an empty package-private interface that implementers need not satisfy.
 */
package app.tracker;

interface TrackerMarker {

}
