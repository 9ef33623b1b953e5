package com.briritia.taxi10driver.utils;

/**
 * Supplies a value each time invoke is called.
 */
public interface Function<T> {
    T invoke();
}
