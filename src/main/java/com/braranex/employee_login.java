/*
 * Signs an employee in and caches their profile for the dashboard. Creation starts a Firebase
 * token request; if a name and school name are already cached, it refreshes notifications and,
 * when online, repeats the login with the cached id and password once the token task ends,
 * otherwise it opens the dashboard straight away. login_check sends the id, password and token and
 * stores the returned employee record in "employee" preferences, then school_details fetches the
 * school record into "school_profile" and only then opens the dashboard and closes this screen.
 * The token field and one progress dialog are shared by these callbacks.
 */
package com.braranex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class employee_login extends AppCompatActivity {
    Button login;
    EditText loginid,password;
    /**
     * Null until the token task succeeds; string concatenation then puts the text "null" into the
     * login URL.
     */
    String token;
    Task<String> token_task;
    /**
     * One dialog per login attempt: login_check creates it when null, and the failure paths hide
     * it and set it back to null.
     */
    private ProgressDialog mProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_login);
        login = findViewById(R.id.login);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Teacher Login");
        try {
            // Any exception from Firebase is swallowed and leaves token_task null, which the
            // automatic login below checks for.
            token_task = FirebaseMessaging.getInstance().getToken();
            token_task
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // On failure token stays null, and the login still goes ahead without
                            // it.
                            if (!task.isSuccessful()) {
                                Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            token = task.getResult();

                            // Log token
                            Log.d("FCM",token);
                        }
                    });
        }catch (Exception e){

        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Same test as the dashboard: a non-empty cached name and school name.
        if(checkiflogin()){
            SharedPreferences employee_data = getSharedPreferences("employee",MODE_PRIVATE);
            String uid = employee_data.getString("uid","");
            String id = employee_data.getString("id","");
            // This is the value the server returned in its "password" field at the last login, not
            // necessarily the text the user typed.
            String pwd = employee_data.getString("password","");
            getofflinenotification(uid,id,pwd);
            if (isConnectionAvailable(this)) {
                if (token_task != null) {
                    /* log in once the token is fetched, so the server gets it */
                    token_task.addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // isFinishing skips the login when the user has already left this
                            // screen.
                            if (!isFinishing()) login_check(id, pwd);
                        }
                    });
                } else {
                    login_check(id, pwd);
                }
            }
            else{
                // Offline, the dashboard opens with whatever profile and notifications are cached.
                startActivity(new Intent(this, employee_dashboard.class));
                finish();
            }
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are read at click time, so an empty id or password is sent as it is.
                loginid=findViewById(R.id.loginid);
                password=findViewById(R.id.password);
                String id = loginid.getText().toString();
                String pwd = password.getText().toString();
                login_check(id, pwd);


            }
        });

    }

    /*check internet connection*/
    public static boolean isConnectionAvailable(employee_login activity) {
        // Returns true only for an active network that reports connected and available; a missing
        // service or no active network gives false.
        ConnectivityManager connectivitymanager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivitymanager != null) {
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();

            if (networkinfo != null && networkinfo.isConnected() && networkinfo.isConnectedOrConnecting()
                    && networkinfo.isAvailable()) {
                return true;

            }
        }
        return false;
    }
    /*for actionbar back button*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar Up arrow enabled in onCreate; it just closes this
        // screen.
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public boolean checkiflogin() {

        SharedPreferences employeeref =  getSharedPreferences("employee",MODE_PRIVATE);
                String employee_name = employeeref.getString("name", "");
        SharedPreferences schoolref = getSharedPreferences("school_profile",MODE_PRIVATE);
        String school_name = schoolref.getString("school_name", "");
        if (!employee_name.isEmpty() && !school_name.isEmpty()) {
            return true;
        }
       else { return false; }
    }
    /*employee login check*/
    void login_check(final String id, final String pwd){
        // Hides the warning and resets its text before each attempt, because a previous connection
        // failure replaced it; the wrong-credentials branch later only makes it visible.
        runOnUiThread(new Runnable() {

            public void run() {
                // All your UI code here
                TextView warning = findViewById(R.id.textView7);
                warning.setVisibility(View.INVISIBLE);
                warning.setText("Wrong Id OR Password");
            }

        });

    // Repeated taps while a request is pending reuse the existing dialog instead of stacking
    // another.
    if(mProgress == null) {
        mProgress = new ProgressDialog(this);
        mProgress.show();
        mProgress.setMessage("Loading");
    }
      /*login check in db*/
        try{
        OkHttpClient client = new OkHttpClient();
        // Only id and pwd are URI-encoded; the token is appended as it is.
        String url = constant.getaplication_url()+"app_emp/login?login&id="+Uri.encode(id)+"&pwd="+Uri.encode(pwd)+"&fcm_token="+token;
        Request request = new Request.Builder()
                .url(url)
                .build();
        // The callbacks run on an OkHttp worker thread, so every view change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Errorr",""+e);
                runOnUiThread(new Runnable() {

                    public void run() {
                        // All your UI code here
                        TextView warning = findViewById(R.id.textView7);
                        warning.setText("Error! connection error ");
                        warning.setVisibility(View.VISIBLE);
                        if (mProgress != null) {
                            mProgress.hide();
                            mProgress = null;
                        }

                        Toast.makeText(employee_login.this, "Login Failed", Toast.LENGTH_SHORT).show();

                    }

                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string because it is used both for JSON parsing and
                // for the "Wrong Id" text check.
                String responseData = response.body().string();

                try {
                    // A successful login is a JSON array of employee records; a plain-text reply,
                    // such as one containing "Wrong Id", makes this constructor throw and lands in
                    // the outer catch, as does any missing key read by getString.
                    JSONArray jsonArray = new JSONArray(responseData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String name = object.getString("name");
                        String fname=object.getString("fname");
                        String post=object.getString("post_name");
                        String salary=object.getString("salary");
                        String residence=object.getString("residance_address");
                        String address=object.getString("current_address");
                        String mobile=object.getString("mobile");
                        String email=object.getString("email");
                        String reg_date=object.getString("reg_date");
                        String qualification=object.getString("qualification");
                        String gender=object.getString("gender");
                        String stored_pwd=object.getString("password");
                        String pic=object.getString("pic");
                        String uid=object.getString("uid");
                        String id = object.getString("id");
                        try {
                          // Refreshes notifications with the server's uid and id and the password
                          // just sent.
                          getofflinenotification(uid,id,pwd);
                            SharedPreferences employee = getSharedPreferences("employee", MODE_PRIVATE);
                            SharedPreferences.Editor  editor = employee.edit();
                            editor.putString("name",name);
                            editor.putString("fname",fname);
                            editor.putString("post_name",post);
                            editor.putString("salary",salary);
                            editor.putString("residance_address",residence);
                            editor.putString("current_address",address);
                            editor.putString("mobile",mobile);
                            editor.putString("email",email);
                            editor.putString("reg_date",reg_date);
                            editor.putString("qualification",qualification);
                            editor.putString("gender",gender);
                            // Stores the server's "password" field; the automatic login in
                            // onCreate sends this value back.
                            editor.putString("password",stored_pwd);
                            editor.putString("pic",pic);
                            editor.putString("uid",uid);
                            editor.putString("id",id);
                            // commit writes synchronously on this worker thread, so the profile is
                            // saved before the school request that leads to the dashboard is even
                            // sent.
                            editor.commit();

                             /* store school details in cache*/
                            try {
                                // school_details opens the dashboard when it succeeds; with
                                // several array elements each one overwrites the same keys and
                                // sends its own school request.
                                school_details(id, pwd, uid);
                            }
                            catch (Exception e) {
                                // break ends the loop at the first failure, skipping any later
                                // records.
                                break;
                        }

                        } catch (Exception e) {
                            break;
                        }


                    }


                } catch (Exception e) {
                    // A non-JSON reply other than the wrong-credentials text is treated as a
                    // connection failure by calling onFailure directly, which shows the connection
                    // error and resets the dialog; the wrong-credentials case is left to the check
                    // below.
                    if (!responseData.contains("Wrong Id")) onFailure(call, new IOException(e));
                         }
                // Shows the "Wrong Id OR Password" text prepared at the start of login_check and
                // clears the dialog so the next attempt creates a new one.
                if(responseData.contains("Wrong Id")){
                    runOnUiThread(new Runnable() {

                        public void run() {
                            // All your UI code here
                            TextView warning = findViewById(R.id.textView7);
                            warning.setVisibility(View.VISIBLE);
                            if (mProgress != null) {
                                mProgress.hide();

                                mProgress = null;
                            }

                            Toast.makeText(employee_login.this, "Login Failed", Toast.LENGTH_SHORT).show();

                        }

                    });

                }
            }
        });
         }catch (Exception e){
        // Catches errors thrown while building the request, such as a malformed URL, and only logs
        // them.
        Log.d("Errrr",""+e);

    }

    }

    /**
     * Fetches the school profile with the employee's credentials, caches it under "school_profile"
     * and then opens the dashboard. The dashboard counts the user as logged in only once
     * school_name has been saved here.
     */
    public void school_details(String id,String pwd,String uid){
        OkHttpClient client = new  OkHttpClient();
        String url = constant.getaplication_url()+"app_emp/login?school_profile&id="+Uri.encode(id)+"&pwd="+Uri.encode(pwd)+"&uid="+uid;
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("Error1",""+e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed whatever the status; anything that is not a JSON array is
                // only logged, and this screen stays open.
                String responseData = response.body().string();
                try {
                    JSONArray jsonArray = new JSONArray(responseData);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String school_name = object.getString("school_name");
                        String school_email = object.getString("school_email");
                        String website = object.getString("website");
                        String mobile = object.getString("mobile");
                        String mobile2 = object.getString("mobile2");
                        String address = object.getString("address");
                        String country = object.getString("country");
                        String state = object.getString("state");
                        String city = object.getString("city");
                        String pincode = object.getString("pincode");
                        String board_name = object.getString("board_name");
                        String uid = object.getString("uid");
                        // store data in cache
                        SharedPreferences school_details = getSharedPreferences("school_profile", MODE_PRIVATE);
                        SharedPreferences.Editor editor = school_details.edit();
                        editor.putString("school_name", school_name);
                        editor.putString("school_email", school_email);
                        editor.putString("website", website);
                        editor.putString("mobile", mobile);
                        editor.putString("mobile2", mobile2);
                        editor.putString("address", address);
                        editor.putString("country", country);
                        editor.putString("state",state);
                        editor.putString("city", city);
                        editor.putString("pincode", pincode);
                        editor.putString("board_name", board_name);
                        editor.putString("uid", uid);
                        // commit completes before the dashboard starts, so its checkiflogin reads
                        // the new school_name.
                        editor.commit();
                        Log.d("SchoolDetails",""+school_name);
                        // Closes the dialog, opens the dashboard and removes this screen, so Back
                        // from the dashboard does not return here.
                        if (mProgress != null) mProgress.dismiss();
                        startActivity(new Intent(employee_login.this, employee_dashboard.class));
                        finish();

                    }
                } catch (Exception e) {
                    Log.d("Error1",""+e);
                }

            }
        });

    }
    /**
     * Same request as the dashboard's copy: on a success status the body replaces the cached HTML
     * under "notifications_html", and failures are ignored.
     */
    private void getofflinenotification(final String uid, final String id, final String pwd) {

        OkHttpClient client = new OkHttpClient();

        String url = constant.getaplication_url()+"app_emp/login?notifications&id="+Uri.encode(id)+"&pwd="+Uri.encode(pwd)+"&uid="+uid;

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {

                    SharedPreferences sharedPreferences = getSharedPreferences("notifications_html", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putString("body", response.body().string());
                    //apply
                    editor.apply();

                }
                // close releases the connection whether or not the body was read.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }

        });

    }

}
