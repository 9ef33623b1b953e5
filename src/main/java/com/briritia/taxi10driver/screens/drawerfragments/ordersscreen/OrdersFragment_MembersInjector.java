/*
 * Dagger's member injector for OrdersFragment. Each injectMembers call takes one
 * AccountPreferences from the provider and writes it into the fragment's package-private field
 * through the static injectAccountPreferences, which can also be called directly with a ready
 * value.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.briritia.taxi10driver.preferences.account.AccountPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
    private final Provider<AccountPreferences> accountPreferencesProvider;

    public OrdersFragment_MembersInjector(Provider<AccountPreferences> accountPreferencesProvider) {
        this.accountPreferencesProvider = accountPreferencesProvider;
    }

    public static MembersInjector<OrdersFragment> create(Provider<AccountPreferences> accountPreferencesProvider) {
        return new OrdersFragment_MembersInjector(accountPreferencesProvider);
    }

    @Override
    public void injectMembers(OrdersFragment instance) {
        // Asks the provider on every call, so whether fragments share one instance depends on how
        // the provider is scoped.
        injectAccountPreferences(instance, accountPreferencesProvider.get());
    }

    public static void injectAccountPreferences(OrdersFragment instance, AccountPreferences accountPreferences) {
        instance.accountPreferences = accountPreferences;
    }
}
