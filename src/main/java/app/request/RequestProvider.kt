/*
 * Declares a single method for obtaining an a0_2 instance.
 */
package app.request

import wq.a0_2

interface RequestProvider {
    fun createRequest() : a0_2
}
