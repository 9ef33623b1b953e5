/*
 * Static helpers that format money, distance, duration and address values into TextViews through
 * string resource templates, and for some of them also toggle visibility. Each helper takes the
 * target view and reads its Context to resolve strings.
 */
package com.briritia.taxi10driver.utils.views.binders;

import android.view.View;
import android.widget.TextView;

import com.briritia.taxi10driver.AppConstsKt;
import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.api.responses.MoneyResponse;
import com.briritia.taxi10driver.repositories.orders.models.Address;

public class BinderUtils {

    public static void bindPrice(MoneyResponse priceResponse, TextView price) {
        price.setText(price.getContext().getString(
                R.string.rubles_template,
                priceResponse.getRubles(),
                priceResponse.getPenny()
        ));
    }

    public static void bindPriceDiscount(MoneyResponse priceResponse,
                                         MoneyResponse newPriceResponse,
                                         TextView price,
                                         TextView discount) {
        // The comparison looks only at rubles, so prices that differ only in kopecks count as
        // equal and both views are hidden.
        if (newPriceResponse == null || priceResponse.getRubles() == newPriceResponse.getRubles()) {
            price.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            discount.setVisibility(View.VISIBLE);
            // The price view gets the new price; the discount view is only made visible, and its
            // text is left as it was.
            price.setText(price.getContext().getString(
                    R.string.rubles_template,
                    newPriceResponse.getRubles(),
                    newPriceResponse.getPenny()
            ));
        }
    }

    /**
     * The first argument is whole kilometres. The second drops to hundreds of metres: for example,
     * a remainder of 350 becomes 3, because integer division discards the 50.
     */
    public static void bindDistance(long meters, TextView textView) {
        textView.setText(textView.getContext().getString(
                R.string.distance_template_2,
                (meters / AppConstsKt.METERS_PER_KILLOMETER),
                (meters % AppConstsKt.METERS_PER_KILLOMETER) / 100
        ));
    }

    /**
     * Integer division and modulo split the total into whole minutes and leftover seconds.
     */
    public static void bindTime(long seconds, TextView textView) {
        textView.setText(textView.getContext().getString(
                R.string.time_template,
                seconds / AppConstsKt.SEC_PER_MIN,
                seconds % AppConstsKt.SEC_PER_MIN
        ));
    }

    public static void bindAddress(final Address address, TextView textView) {
        // If either argument is null, nothing happens and the view's visibility stays unchanged.
        if (address != null && textView != null) {
            String addr = address.getAddress();
            // A null address text becomes empty, so the result may start with the space before the
            // entrance part.
            StringBuilder resultAddress = new StringBuilder(addr != null ? addr : "");
            if (address.getEntranceNum() != null) {
                resultAddress.append(" ").append(textView.getContext().getString(R.string.entrance_template, address.getEntranceNum()));
            }
            textView.setText(resultAddress.toString());
            textView.setVisibility(View.VISIBLE);
        }
    }

}
