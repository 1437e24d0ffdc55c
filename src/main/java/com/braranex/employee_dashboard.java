/*
 * Home screen for a logged-in employee. On creation it reads the cached "employee" and
 * "school_profile" preferences and sends the user to the login screen when either name is missing,
 * then wires each button to its own screen. The notification WebView shows whatever HTML an
 * earlier fetch cached under "notifications_html", while getofflinenotification starts a
 * background request that replaces that cache, so fresh content appears on a later visit rather
 * than now. Logging out from the menu clears both preference files, which makes the login check
 * fail on the next start.
 */
package com.braranex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class employee_dashboard extends AppCompatActivity {
WebView webnotification;
TextView footer;
Button notice,homework,attendance,myattandance,mcq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_dashboard);

        // finish() does not stop this method, so the views below are still bound and the
        // notification request is still sent while the redirect happens.
        if(!checkiflogin()){
            startActivity(new Intent(this,employee_login.class));
            finish();

        }

        notice = findViewById(R.id.notice);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(employee_dashboard.this, emp_notice.class));
            }
        });

        myattandance = findViewById(R.id.myattandance);
        myattandance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(employee_dashboard.this,emp_myattandance.class));
            }
        });

        mcq = findViewById(R.id.mcq);
        mcq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(employee_dashboard.this,emp_mcq.class));
            }
        });

        Button classtest = findViewById(R.id.classtest);
        classtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employee_dashboard.this, classtests.class);
                // The "type" extra of "view" goes to the class-test, homework and attendance
                // screens; the notice, own-attendance and MCQ screens are started with no extras.
                intent.putExtra("type", "view");
                startActivity(intent);
            }
        });

        webnotification = findViewById(R.id.webnotification);

        webnotification.setWebViewClient(new Callback());
        // These are the values employee_login wrote after its last successful login; a key that
        // was never written is sent as an empty string.
        SharedPreferences employee = getSharedPreferences("employee",MODE_PRIVATE);
        String uid = employee.getString("uid","");
        String id = employee.getString("id","");
        String pwd = employee.getString("password","");

        // Fetch offline notifications from API
        getofflinenotification(uid, id, pwd);

        SharedPreferences notifications = getSharedPreferences("notifications_html",MODE_PRIVATE);

        String defaultNotices = "<h2 align=center>Notification</h2><hr>Not found";

        // The cache is read now, before the request just started can finish; on a first run with
        // nothing cached this shows the "Notification" heading over "Not found".
        webnotification.loadData(notifications.getString("body", defaultNotices),"text/html; charset=UTF-8", null);
        // attendance
        attendance = findViewById(R.id.attendance);
        homework = findViewById(R.id.homework);

        homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employee_dashboard.this,emp_hw.class);
                intent.putExtra("type","view");
                startActivity(intent);
            }
        });




        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(employee_dashboard.this,attendance_emp.class);
                intent.putExtra("type","view");
                 startActivity(intent);
            }
        });
        SharedPreferences school = getSharedPreferences("school_profile",MODE_PRIVATE);
        // The title is the cached school name, which checkiflogin has already required to be
        // non-empty unless the redirect above is in progress.
        getSupportActionBar().setTitle(school.getString("school_name",""));
        SharedPreferences teacher = getSharedPreferences("employee",MODE_PRIVATE);
        String username = teacher.getString("name","");
       footer = findViewById(R.id.footer);
       footer.setText(username);





    }
    private void getofflinenotification(final String uid, final String id, final String pwd) {

        OkHttpClient client = new OkHttpClient();

        // id and pwd are URI-encoded, so a space in the id is sent as %20, while uid is appended
        // exactly as stored.
        String url = constant.getaplication_url()+"app_emp/login?notifications&id="+Uri.encode(id)+"&pwd="+Uri.encode(pwd)+"&uid="+uid;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread; a failure is ignored and leaves
        // the old cache in place.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    SharedPreferences sharedPreferences = getSharedPreferences("notifications_html", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // string() reads the whole body as the new HTML, replacing the earlier value;
                    // a non-success status leaves the cache untouched.
                    editor.putString("body", response.body().string());
                    //apply
                    editor.apply();

                }
                // The response is closed on both branches to release its connection.
                response.close();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back finishes this activity; employee_login finishes itself after opening the dashboard,
        // so it is not shown again here.
        finish();
    }

    public boolean checkiflogin() {

        SharedPreferences employeeref =  getSharedPreferences("employee",MODE_PRIVATE);
        String username = employeeref.getString("name", "");
        SharedPreferences schoolref = getSharedPreferences("school_profile",MODE_PRIVATE);
        String school_name = schoolref.getString("school_name", "");
        // Both values must be non-empty: a cached name with an empty school name, for example
        // after a login whose school request failed, still counts as logged out.
        if (!username.isEmpty() && !school_name.isEmpty()) {
            return true;
        }
        else { return false; }
    }
    /**
     * Clearing both files empties name and school_name, so checkiflogin returns false on the next
     * dashboard start; the cached notifications are left as they are. MainActivity is then started
     * without finishing this activity.
     */
    public void logout(){

        SharedPreferences employeepref = getSharedPreferences("employee",MODE_PRIVATE);
        SharedPreferences schoolref = getSharedPreferences("school_profile",MODE_PRIVATE);
        SharedPreferences.Editor employeeeditor = employeepref.edit();
        employeeeditor.clear();
        employeeeditor.apply();
        SharedPreferences.Editor schooleditor = schoolref.edit();
        schooleditor.clear();
        schooleditor.apply();
        startActivity(new Intent(employee_dashboard.this,MainActivity.class));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Only the logout item is handled here; other ids fall through to the default handling.
        if (id == R.id.logout) {
            logout();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.emp_dashboard_nav, menu);

        return true;

    }
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError( WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page with a short error page and tells the user with a toast.
            webnotification.loadData("<h2>Network Error</h2>", "text/html; charset=UTF-8", null);
            webnotification.reload();

            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();


        }

        public boolean shouldOverrideUrlLoading
                (WebView view, String url) {
            // Any URL containing the "#browser_open" marker is handed to an external app through
            // ACTION_VIEW; every other link loads in this WebView. Returning true tells the
            // WebView the app handled the navigation itself.
            if(url.contains("#browser_open")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            else{
            view.loadUrl(url);
            }
            return true;
        }
    }
}
