/*
 * Hosts the check dialog outside any other screen. showCheckDialog puts a TaximeterResponse into
 * an intent and starts this activity from the application context. onCreate reads that extra back
 * and shows a CheckDialogFragment built from it.
 */
package com.briritia.taxi10driver.screens.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.screens.detailedorderscreen.check.CheckDialogFragment;

public class DialogActivity extends AppCompatActivity {

    public static final String EXTRA_TAXIMETER_RESPONSE = "extra_taximeter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra gives null, which is passed on unchanged to newInstance.
        TaximeterResponse taximeterResponse =
                (TaximeterResponse) intent.getSerializableExtra(EXTRA_TAXIMETER_RESPONSE);

        // After recreation the fragment manager restores the check, so it is added only once.
        if (savedInstanceState == null) {
            CheckDialogFragment.Companion.newInstance(taximeterResponse)
                    .show(getSupportFragmentManager(), null);
        }
    }

    public static void showCheckDialog(Context context, TaximeterResponse taximeterResponse) {
        // The application context is used so a caller of any kind can open the check; such a
        // context has no task of its own.
        Intent intent = new Intent(context.getApplicationContext(), DialogActivity.class);
        intent.putExtra(DialogActivity.EXTRA_TAXIMETER_RESPONSE, taximeterResponse);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
