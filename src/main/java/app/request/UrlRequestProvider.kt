/*
 * Each call passes the stored URL through an a0_2 call chain.
 */
package app.request

import wq.a0_2

class UrlRequestProvider(private val url : String) : RequestProvider {
    override fun createRequest(): a0_2 {
        return a0_2.a_2()
            .i(url)
            .b()
    }
}
