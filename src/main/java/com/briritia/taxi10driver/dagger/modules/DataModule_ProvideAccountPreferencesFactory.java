/*
 * Supplies AccountPreferences from DataModule.provideAccountPreferences, which takes no arguments.
 * Among the factories here, the socket factory consumes these preferences through its provider.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAccountPreferencesFactory implements Factory<AccountPreferences> {
  private final DataModule module;

  public DataModule_ProvideAccountPreferencesFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AccountPreferences get() {
    return provideAccountPreferences(module);
  }

  public static DataModule_ProvideAccountPreferencesFactory create(DataModule module) {
    return new DataModule_ProvideAccountPreferencesFactory(module);
  }

  public static AccountPreferences provideAccountPreferences(DataModule instance) {
    // A null value from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // no consumer receives null preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPreferences());
  }
}
