package app.di

/**
 * Collects every module in app.di so they can be loaded together as one list.
 */
val modules = listOf(
    viewModelModule2,
    DataModule,
    repositoryModule,
    networkModule,
    chainDataModule,
    mobileDataModule,
    kavaModule,
    oddzModule,
    makerLendingModule
)
