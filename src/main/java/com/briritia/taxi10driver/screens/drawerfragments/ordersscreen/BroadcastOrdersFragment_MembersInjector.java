/*
 * A Dagger members injector that sets the fragment's accountPreferences field. injectMembers asks
 * the provider for an instance on each call and hands it to the static injectAccountPreferences,
 * which writes the field directly, so the field cannot be private.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastOrdersFragment_MembersInjector implements MembersInjector<BroadcastOrdersFragment> {
    private final Provider<AccountPreferences> accountPreferencesProvider;

    public BroadcastOrdersFragment_MembersInjector(
            Provider<AccountPreferences> accountPreferencesProvider) {
        this.accountPreferencesProvider = accountPreferencesProvider;
    }

    public static MembersInjector<BroadcastOrdersFragment> create(
            Provider<AccountPreferences> accountPreferencesProvider) {
        return new BroadcastOrdersFragment_MembersInjector(accountPreferencesProvider);
    }

    /**
     * Fills the field that setupGoogleMap and setupRecyclerViews read, so injection must finish
     * before the fragment's view is set up.
     */
    @Override
    public void injectMembers(BroadcastOrdersFragment instance) {
        injectAccountPreferences(instance, accountPreferencesProvider.get());
    }

    public static void injectAccountPreferences(
            BroadcastOrdersFragment instance, AccountPreferences accountPreferences) {
        instance.accountPreferences = accountPreferences;
    }
}
