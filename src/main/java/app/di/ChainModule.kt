/*
 * Registers each backend and chain API client as a Koin singleton, built by ApiFactory from one
 * dependency resolved with get(). Koin creates each instance on first request and then reuses it.
 */
package app.di

import app.network.ApiFactory
import org.koin.dsl.module

val chainModule = module {

    // Each get() resolves the factory parameter's type, so the container must already define that
    // type or resolution fails.
    single {
        ApiFactory.createTenderlyApi(
            get()
        )
    }

    single {
        ApiFactory.createBackendApi(
            get()
        )
    }

    single {
        ApiFactory.createBackendApiV2(
            get()
        )
    }

    single {
        ApiFactory.createTerraApi(get())
    }

    single {
        ApiFactory.createCovalentApi(get())
    }

    single {
        ApiFactory.createCalrilioApi(get())
    }

    single {
        ApiFactory.createTorrenixApi(get())
    }

    single {
        ApiFactory.createEthereumStakeApi(get())
    }

    single {
        ApiFactory.createBepSwapApi(get())
    }

    single {
        ApiFactory.createPeldedexApi(get())
    }

    single {
        ApiFactory.createSolanaApi(get())
    }
}
