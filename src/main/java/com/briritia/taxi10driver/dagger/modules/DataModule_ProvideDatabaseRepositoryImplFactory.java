/*
 * Supplies a DatabaseRepository through DataModule.provideDatabaseRepositoryImpl, which takes no
 * arguments. get() delegates to the static provideDatabaseRepositoryImpl, which can also be called
 * directly with a module instance.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.database.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDatabaseRepositoryImplFactory implements Factory<DatabaseRepository> {
  private final DataModule module;

  public DataModule_ProvideDatabaseRepositoryImplFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DatabaseRepository get() {
    return provideDatabaseRepositoryImpl(module);
  }

  public static DataModule_ProvideDatabaseRepositoryImplFactory create(DataModule module) {
    return new DataModule_ProvideDatabaseRepositoryImplFactory(module);
  }

  public static DatabaseRepository provideDatabaseRepositoryImpl(DataModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module yields a null
    // DatabaseRepository.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseRepositoryImpl());
  }
}
