/*
 * Provides CoachMarkGate as CoachMarkGateImpl over one dependency resolved from the scope. A
 * single provider instance serves every call.
 */
package app.di

import app.toggle.CoachMarkGate
import app.toggle.CoachMarkGateImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CoachMarkGateProvider : Function2<Scope, ParametersHolder,
    CoachMarkGate> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CoachMarkGate {
        // The dependency's type is inferred from CoachMarkGateImpl's constructor.
        return CoachMarkGateImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = CoachMarkGateProvider()
    }

    companion object {
        /**
         * Exposed only as the function type. The provider keeps no state, so one instance can
         * serve every lookup.
         */
        val instance: Function2<Scope, ParametersHolder, CoachMarkGate> =
            Holder.INSTANCE
    }
}
