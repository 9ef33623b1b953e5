/*
 * Fills the database field of a DatabaseRepositoryImpl with a DatabaseHelper taken from a
 * Provider, following Dagger's MembersInjector contract. Each injectMembers call asks the Provider
 * again.
 */
package com.briritia.taxi10driver.repositories.database;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseRepositoryImpl_MembersInjector implements MembersInjector<DatabaseRepositoryImpl> {
  /**
   * Whether every repository gets the same DatabaseHelper depends on how this Provider is scoped.
   */
  private final Provider<DatabaseHelper> databaseProvider;

  public DatabaseRepositoryImpl_MembersInjector(Provider<DatabaseHelper> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<DatabaseRepositoryImpl> create(
      Provider<DatabaseHelper> databaseProvider) {
    return new DatabaseRepositoryImpl_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(DatabaseRepositoryImpl instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  /**
   * Plain field assignment; overwrites any helper already set on the instance.
   */
  public static void injectDatabase(DatabaseRepositoryImpl instance,
      DatabaseHelper database) {
    instance.database = database;
  }
}
