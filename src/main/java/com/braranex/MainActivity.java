/*
 * Launch screen: once activity_main is inflated, the teacher_login button is looked up and given a
 * click listener that starts employee_login with no extras and without finishing this screen.
 */
package com.braranex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Button teacher_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        teacher_login = findViewById(R.id.teacher_login);
        teacher_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, employee_login.class));
            }
        });
    }
}
