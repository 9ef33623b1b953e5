/*
 * Exposes DataModule's phones API repository as a factory, rejecting a null result from the
 * module.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.phones.PhonesApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidePhonesApiRepositoryFactory implements Factory<PhonesApiRepository> {
  private final DataModule module;

  public DataModule_ProvidePhonesApiRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PhonesApiRepository get() {
    // Each get() calls the module again, so any sharing of one instance has to come from the
    // module or the graph.
    return providePhonesApiRepository(module);
  }

  public static DataModule_ProvidePhonesApiRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidePhonesApiRepositoryFactory(module);
  }

  public static PhonesApiRepository providePhonesApiRepository(DataModule instance) {
    // checkNotNullFromProvides raises NullPointerException on a null from the module, before the
    // value reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePhonesApiRepository());
  }
}
