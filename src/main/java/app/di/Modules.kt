/*
 * Gathers the app's Koin modules, including the mapper, misc and network modules, into one list.
 */
package app.di

val modules = listOf(
    viewModelModule,
    viewModelModule2,
    repositoryFactoryModule,
    daoModule,
    mapperModule,
    repositoryModule,
    networkModule,
    chainModule,
    chainDataModule,
    miscModule,
    mobileDataModule,
    remoteDataModule,
    transferModule,
    homeModule,
    kavaModule,
    stakingModule,
    liquidityModule,
    makerLendingModule,
    oddzModule
)
