/*
 * Loads one section page into a WebView. onCreate builds the address from constant's base URL, the
 * subclass's simple name and the login kept in the employee preferences, plus an optional type
 * extra. A failed load opens network_error for a result, and onActivityResult reloads the page
 * when that screen returns OK with reload set to "1".
 */
package com.braranex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/* a dashboard section: the school server's page app_emp/<class name> in a WebView */
public abstract class emp_web extends AppCompatActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_web);
        webview = findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                startActivityForResult(new Intent(emp_web.this, network_error.class), 1);
            }
        });
        SharedPreferences employee = getSharedPreferences("employee", MODE_PRIVATE);
        // For emp_hw with id T101, password pw101, uid S1 and type view this gives
        // <base>app_emp/emp_hw?id=T101&pwd=pw101&uid=S1&type=view; absent preferences give empty
        // values.
        String url = constant.getaplication_url() + "app_emp/" + getClass().getSimpleName()
                + "?id=" + Uri.encode(employee.getString("id", "")) + "&pwd=" + Uri.encode(employee.getString("password", ""))
                + "&uid=" + employee.getString("uid", "");
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            url += "&type=" + type;
        }
        webview.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is tested before data is read, so a cancelled result with null data
        // never touches it.
        if (resultCode == RESULT_OK && "1".equals(data.getStringExtra("reload"))) {
            webview.reload();
        }
    }
}
