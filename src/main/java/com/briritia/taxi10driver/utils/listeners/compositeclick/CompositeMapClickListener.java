package com.briritia.taxi10driver.utils.listeners.compositeclick;

import com.google.android.gms.maps.GoogleMap;

/**
 * One map click listener that passes each click on to every listener added to it.
 */
public interface CompositeMapClickListener extends GoogleMap.OnMapClickListener {
    void addListener(GoogleMap.OnMapClickListener listener);
}
