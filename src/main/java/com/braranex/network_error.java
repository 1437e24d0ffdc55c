/*
 * Screen shown while the device is offline. The Retry button and the Back key both check
 * connectivity; when connected the screen returns RESULT_OK with a "reload" extra of "1" to the
 * activity that started it and closes, otherwise it shows a toast and stays open.
 */
package com.braranex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class network_error extends AppCompatActivity {
Button Retry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_error);
        Retry=findViewById(R.id.button);
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.checkConnection(getApplicationContext())) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("reload", "1");
                    setResult(RESULT_OK, returnIntent);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Network error continues!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whether or not the check passes, so it cannot dismiss this screen while
        // offline; other keys get the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (InternetConnection.checkConnection(getApplicationContext())) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("reload", "1");
                setResult(RESULT_OK, returnIntent);
                finish();

            } else {
                Toast.makeText(getApplicationContext(), "Network error continues!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static class InternetConnection {

        /**
         * CHECK WHETHER INTERNET CONNECTION IS AVAILABLE OR NOT
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo network = connMgr.getActiveNetworkInfo();

            if (network != null && network.isConnected()) {
                // Each check that finds a connected network also shows a toast with the network
                // type name, for example WIFI.
                Toast.makeText(context, network.getTypeName(), Toast.LENGTH_SHORT).show();
                // Only Wi-Fi, mobile and Ethernet count; a connected network of any other type, or
                // no active network, gives false.
                if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (network.getType() == ConnectivityManager.TYPE_MOBILE || network.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return true;
                }
            }
            return false;
        }
    }
}
