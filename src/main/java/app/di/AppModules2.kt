package app.di

/**
 * Collects every module in app.di so they can be loaded together as one list.
 */
val modules = listOf(
    appModule,
    viewModelModule,
    appModule3,
    dataModule2,
    repositoryModule,
    networkModule,
    chainModule,
    chainDataModule,
    miscModule,
    mobileDataModule
)
