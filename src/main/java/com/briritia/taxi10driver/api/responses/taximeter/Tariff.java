/*
 * Two tariff modes, which Gson matches against the constant names INCLUDED and NORMAL.
 */
package com.briritia.taxi10driver.api.responses.taximeter;

public enum Tariff {
    INCLUDED,
    NORMAL
}
