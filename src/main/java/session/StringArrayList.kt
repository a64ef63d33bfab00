/*
 * Subclass of ArrayList<String> that adds no members or behavior.
 */
package session

class StringArrayList : ArrayList<String>(

)
