/*
 * Provides the SecurityApiRepository through DataModule.provideSecurityRepository, so the method
 * name and the returned type differ.
 */
package com.briritia.taxi10driver.dagger.modules;

import com.briritia.taxi10driver.repositories.security.SecurityApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideSecurityRepositoryFactory implements Factory<SecurityApiRepository> {
  private final DataModule module;

  public DataModule_ProvideSecurityRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public SecurityApiRepository get() {
    // The factory stores no repository, so each get() runs the module method again.
    return provideSecurityRepository(module);
  }

  public static DataModule_ProvideSecurityRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideSecurityRepositoryFactory(module);
  }

  public static SecurityApiRepository provideSecurityRepository(DataModule instance) {
    // Throws NullPointerException when the module returns null, so injection never receives a null
    // security repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityRepository());
  }
}
