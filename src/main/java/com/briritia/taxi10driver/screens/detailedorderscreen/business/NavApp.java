/*
 * Builds an intent that opens an external navigation app with a route to the given coordinates.
 * Each constant supplies its own URI scheme. Its title is also what toString returns, so a
 * constant can be shown as its title wherever toString is used.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.business;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public enum NavApp {
    YANDEX("Яндекс. Навигатор") {
        @Override
        public Intent getIntent(Double latitude, Double longitude) {
            // Doubles are joined with string concatenation, which never uses locale, so the
            // separator is always a dot; a null coordinate becomes the text "null".
            Uri geoUri = Uri.parse("yandexnavi://build_route_on_map?lat_to=" + latitude + "&lon_to=" + longitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
            // Limiting the intent to this package means it resolves only when that app is
            // installed.
            intent.setPackage("ru.yandex.yandexnavi");
            return intent;
        }
    },
    WAZE("Waze - GPS Навигатор") {
        @Override
        public Intent getIntent(Double latitude, Double longitude) {
            // Locale.ENGLISH keeps a dot as the separator, and %f rounds to six decimals, so
            // 55.7558 becomes 55.755800.
            Uri uri = Uri.parse(String.format(Locale.ENGLISH, "waze://?ll=%f,%f&navigate=yes", latitude, longitude));
            return new Intent(Intent.ACTION_VIEW, uri);
        }
    };

    private final String title;

    NavApp(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }

    public abstract Intent getIntent(Double latitude, Double longitude);
}
