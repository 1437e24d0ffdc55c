/*
 * Runs the login screen, the dashboard and the section pages against school_server, an in-process
 * HTTP server on a free local port that answers from stubs/school_data.txt. start and stop bracket
 * every test, and start also points constant.aplication_url at the new port and reports wifi.
 * Effects of the app's OkHttp calls arrive on other threads and are posted to the main looper, so
 * checks on them go through await.
 */
package com.braranex;

import static com.braranex.app_test.connected;
import static com.braranex.app_test.started;
import static com.braranex.app_test.store_login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.school_server;

/* the screens that talk to the school's server, against the stand-in in stubs/ */
@RunWith(RobolectricTestRunner.class)
public class server_test {
    /**
     * Reassigned by start, so stop shuts the most recently started server.
     */
    school_server server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port, read back through port(); the data path is
        // relative to the test working directory.
        server = new school_server(0, "stubs/school_data.txt");
        constant.aplication_url = "http://localhost:" + server.port() + "/";
        connected(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /* lets the OkHttp callbacks run and what they post to the main thread */
    static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 25 ms apart, idling the main looper each round so posted UI work
        // runs; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Fills both fields and clicks login, then returns at once; what the click starts finishes
     * later, so callers await it.
     */
    static employee_login try_login(String id, String pwd) {
        employee_login login = Robolectric.buildActivity(employee_login.class).setup().get();
        ((EditText) login.findViewById(R.id.loginid)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void login_stores_teacher_and_school_and_opens_dashboard() throws Exception {
        employee_login login = try_login("T102", "pw102");
        // peek leaves the intent queued, so started can still pop it next.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(employee_dashboard.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertEquals("Karan Singh", prefs("employee").getString("name", ""));
        assertEquals("S1", prefs("employee").getString("uid", ""));
        assertEquals("Green Valley School", prefs("school_profile").getString("school_name", ""));

        // Clearing the employee preferences keeps the next login screen off the stored-login path,
        // so the form's request is what gets checked.
        prefs("employee").edit().clear().commit();
        // A password holding &, space, # and + must reach the server intact to match; the second
        // school's name proves it did.
        employee_login reserved = try_login("T201", "pw&201 #+");
        await(() -> shadowOf(reserved).peekNextStartedActivity() != null);
        assertEquals("River Side Academy", prefs("school_profile").getString("school_name", ""));
    }

    @Test
    public void login_failures_show_why_and_open_nothing() throws Exception {
        // Right id with another teacher's password makes the server answer the wrong-credentials
        // text instead of JSON.
        employee_login wrong = try_login("T102", "pw101");
        TextView warning = wrong.findViewById(R.id.textView7);
        await(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("Wrong Id OR Password", warning.getText().toString());
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // With the server stopped the request cannot connect, and the warning shows the
        // connection-error text.
        server.stop();
        employee_login down = try_login("T102", "pw102");
        TextView error = down.findViewById(R.id.textView7);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Error! connection error ", error.getText().toString());
        assertNull(shadowOf(down).getNextStartedActivity());
    }

    /**
     * Online, the dashboard starts asynchronously after a stored login, so the test awaits it;
     * offline it is already started when setup returns and the login screen is finishing.
     */
    @Test
    public void stored_login_opens_dashboard_online_and_offline() throws Exception {
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        employee_login online = Robolectric.buildActivity(employee_login.class).setup().get();
        await(() -> shadowOf(online).peekNextStartedActivity() != null);
        assertEquals(employee_dashboard.class.getName(), started(online));

        connected(false);
        employee_login offline = Robolectric.buildActivity(employee_login.class).setup().get();
        assertEquals(employee_dashboard.class.getName(), started(offline));
        assertTrue(offline.isFinishing());
    }

    @Test
    public void dashboard_shows_school_teacher_and_notifications() throws Exception {
        // With the server down and nothing stored, the notification view must contain Not found.
        server.stop();
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        employee_dashboard dashboard = Robolectric.buildActivity(employee_dashboard.class).setup().get();
        assertEquals("Green Valley School", dashboard.getSupportActionBar().getTitle());
        assertEquals("Asha Verma", ((TextView) dashboard.findViewById(R.id.footer)).getText().toString());
        assertTrue(notifications(dashboard).contains("Not found"));

        // A body saved under notifications_html is shown unchanged by the next dashboard.
        prefs("notifications_html").edit().putString("body", "<p>stored notice</p>").commit();
        assertEquals("<p>stored notice</p>",
                notifications(Robolectric.buildActivity(employee_dashboard.class).setup().get()));

        // start brings up a fresh server on a new port and repoints the base URL; the dashboard
        // built next fetches notifications and stores the body.
        start();
        Robolectric.buildActivity(employee_dashboard.class).setup();
        await(() -> prefs("notifications_html").getString("body", "").contains("sports meet"));
    }

    /**
     * Returns the HTML last passed to loadData on the notification WebView.
     */
    static String notifications(employee_dashboard dashboard) {
        return shadowOf((WebView) dashboard.findViewById(R.id.webnotification)).getLastLoadData().data;
    }

    @Test
    public void dashboard_links_and_load_errors() {
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        employee_dashboard dashboard = Robolectric.buildActivity(employee_dashboard.class).setup().get();
        WebView view = dashboard.findViewById(R.id.webnotification);
        ShadowWebView web = shadowOf(view);
        // A link ending in the browser_open fragment goes to an ACTION_VIEW intent with the full
        // URL and is not loaded in the view; other links load in the view itself.
        String pdf = "http://greenvalley.test/timetable.pdf#browser_open";
        web.getWebViewClient().shouldOverrideUrlLoading(view, pdf);
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(pdf), open.getData());
        assertNull(web.getLastLoadedUrl());

        web.getWebViewClient().shouldOverrideUrlLoading(view, "http://greenvalley.test/news");
        assertEquals("http://greenvalley.test/news", web.getLastLoadedUrl());

        // A load error replaces the view's content with a Network Error heading and shows a toast.
        web.getWebViewClient().onReceivedError(view, -2, "no host", "http://greenvalley.test/news");
        assertEquals("<h2>Network Error</h2>", web.getLastLoadData().data);
        assertEquals("Failed loading app!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboard_without_login_opens_login() {
        // Robolectric gives each test a fresh application, so no login is stored and the dashboard
        // opens the login screen.
        employee_dashboard dashboard = Robolectric.buildActivity(employee_dashboard.class).setup().get();
        assertEquals(employee_login.class.getName(), started(dashboard));
    }

    @Test
    public void logout_clears_login_and_opens_main() {
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        employee_dashboard dashboard = Robolectric.buildActivity(employee_dashboard.class).setup().get();
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.logout));
        assertEquals(MainActivity.class.getName(), started(dashboard));
        assertTrue(prefs("employee").getAll().isEmpty());
        assertTrue(prefs("school_profile").getAll().isEmpty());
    }

    /**
     * The WebView shadow only records URLs, so each page is fetched here with OkHttp; the server
     * lists a section's rows meant for everyone (*) and for the asking teacher, but not other
     * teachers' rows.
     */
    @Test
    public void section_page_gives_the_teachers_own_rows() throws Exception {
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        emp_myattandance mine = Robolectric.buildActivity(emp_myattandance.class).setup().get();
        String page = get(shadowOf(mine.webview).getLastLoadedUrl());
        assertTrue(page.contains("2026-12-15 on leave"));
        assertFalse(page.contains("2026-12-15 present"));

        emp_hw hw = Robolectric.buildActivity(emp_hw.class).setup().get();
        page = get(shadowOf(hw.webview).getLastLoadedUrl());
        assertTrue(page.contains("exercise 4.2"));
        assertFalse(page.contains("essay on trees"));

        // The section URL carries the stored credentials, so a wrong password yields only the
        // wrong-credentials text.
        store_login("T101", "pw102", "S1", "Asha Verma", "Green Valley School");
        emp_hw wrong = Robolectric.buildActivity(emp_hw.class).setup().get();
        assertEquals("Wrong Id OR Password", get(shadowOf(wrong.webview).getLastLoadedUrl()));
    }

    /**
     * Blocking GET on the test thread that returns the body as text, whatever the status.
     */
    static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
