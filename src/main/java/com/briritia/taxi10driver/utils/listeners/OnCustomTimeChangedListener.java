/*
 * Callback that hands a chosen custom arrival time to whoever listens.
 */
package com.briritia.taxi10driver.utils.listeners;

import com.briritia.taxi10driver.screens.detailedorderscreen.CustomArrivalTime;

public interface OnCustomTimeChangedListener {
    void onCustomTimeChanged(CustomArrivalTime customArrivalTime);
}
