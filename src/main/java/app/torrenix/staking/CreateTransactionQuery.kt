/*
 * Wraps one transaction parameter object as the only argument of a CreateTransaction call.
 */
package app.torrenix.staking

class CreateTransactionQuery(
    param: TorrenixCreateTransactionParam
) : JsonRpcRequest<TorrenixCreateTransactionParam>(listOf(param), "CreateTransaction")
