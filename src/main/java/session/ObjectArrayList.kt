/*
 * Subclass of ArrayList<Any> that adds no members or behavior.
 */
package session

class ObjectArrayList : ArrayList<Any>(

)
