/*
 * Asks the user whether to keep TaxiService running. OK starts the service and closes only this
 * screen. The other button finishes every activity with this task's affinity and reopens
 * LoginActivity in a cleared task, with a boolean EXIT extra.
 */
package com.briritia.taxi10driver.screens.drawerfragments.keep_alive_service_screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.briritia.taxi10driver.R;
import com.briritia.taxi10driver.screens.loginscreen.LoginActivity;
import com.briritia.taxi10driver.services.TaxiService;

public class KeepAliveServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_alive_service);
        findViewById(R.id.btn_no).setOnClickListener(view -> {
            // Finishing the whole affinity first means no earlier screen stays under the login
            // screen.
            ActivityCompat.finishAffinity(this);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("EXIT", true);
            startActivity(intent);
        });

        findViewById(R.id.btn_ok).setOnClickListener(view -> {
            // A started service keeps running after this activity finishes, until something stops
            // it.
            startService(new Intent(this, TaxiService.class));
            finish();
        });
    }
}
