/*
 * One click fans out to a growing list. addListener appends to it, and onMapClick walks it and
 * hands the same LatLng to each entry.
 */
package com.briritia.taxi10driver.utils.listeners.compositeclick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the listeners in the order they were added.
 */
public class CompositeMapClickListenerImpl implements CompositeMapClickListener {

    private final List<GoogleMap.OnMapClickListener> listeners = new ArrayList<>();

    @Override
    public void addListener(GoogleMap.OnMapClickListener listener) {
        // Nothing is deduplicated, so a listener added twice is called twice for each click.
        listeners.add(listener);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        for (GoogleMap.OnMapClickListener listener : listeners) {
            listener.onMapClick(latLng);
        }
    }
}
