package app.transactions

import kx.f_2
import kx.t_2

interface CalrilioApi {

    /**
     * Paged by from and size; condition defaults to "should" unless given.
     */
    @f_2("transactions")
    suspend fun getTransactionHistory(
        @t_2("sender") sender: String,
        @t_2("receiver") receiver: String,
        @t_2("from") from: Int,
        @t_2("size") size: Int,
        @t_2("condition") condition: String = "should"
    ): List<Transaction2>
}
