package app.di

import app.toggle.CoachMarkGate
import app.toggle.CoachMarkGateImpl
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import di.parameters.a_2

internal class PreferenceServiceProvider : Function2<Scope, a_2,
    CoachMarkGate> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): CoachMarkGate {
        // Supplies the gate through its interface, with its one dependency resolved from the
        // scope; the parameters argument goes unused.
        return CoachMarkGateImpl(scope.get())
    }

    private object Holder {
        val INSTANCE = PreferenceServiceProvider()
    }

    companion object {
        val instance: Function2<Scope, a_2, CoachMarkGate> =
            Holder.INSTANCE
    }
}
