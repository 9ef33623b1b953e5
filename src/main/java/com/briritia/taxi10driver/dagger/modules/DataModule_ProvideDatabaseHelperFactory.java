/*
 * Supplies a DatabaseHelper by calling DataModule.provideDatabaseHelper, which takes no arguments.
 * get() delegates to the static provideDatabaseHelper on the stored module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DataModule module;

  public DataModule_ProvideDatabaseHelperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module);
  }

  public static DataModule_ProvideDatabaseHelperFactory create(DataModule module) {
    return new DataModule_ProvideDatabaseHelperFactory(module);
  }

  public static DatabaseHelper provideDatabaseHelper(DataModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper());
  }
}
