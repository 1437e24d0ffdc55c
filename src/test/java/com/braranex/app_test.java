/*
 * Robolectric tests that need no answering server: the generated bindings, the launch button, the
 * dashboard's section buttons, the URL a section builds and its reload after a network error, and
 * what network_error returns. The static helpers store_login, connected and started are shared
 * with server_test. Tests building section URLs set constant.aplication_url themselves, since that
 * static field keeps whatever an earlier test left.
 */
package com.braranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.braranex.databinding.ActivityStuMcqBinding;
import com.braranex.databinding.ActivityStuNoticeBinding;
import com.braranex.databinding.ActivityStuPayFeeBinding;
import com.braranex.databinding.ActivityStuPerformanceBinding;
import com.braranex.databinding.ActivityStuProfileBinding;
import com.braranex.databinding.ActivityStudentLoginBinding;
import com.braranex.databinding.DriverDashboardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test on Robolectric's simulated Android framework in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class app_test {

    /**
     * Seeds the two preference files the screens read, as a finished login would: id, password,
     * uid and name under employee, the school name under school_profile; commit writes
     * synchronously, so an activity built next sees them.
     */
    static void store_login(String id, String pwd, String uid, String name, String school_name) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("employee", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("password", pwd).putString("uid", uid).putString("name", name).commit();
        app.getSharedPreferences("school_profile", Context.MODE_PRIVATE).edit()
                .putString("school_name", school_name).commit();
    }

    /* wifi, named as a device names it, or no network */
    static void connected(boolean wifi) {
        // Builds a connected wifi NetworkInfo through Robolectric's shadow factory.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Writes the private type-name field by reflection so getTypeName reports WIFI.
        ReflectionHelpers.setField(info, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity manager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(wifi ? info : null);
    }

    /**
     * Pops the next activity this one started and returns its class name; a second call sees the
     * one after, and with nothing started the null intent makes this throw.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Inflating each binding and reading one of its fields checks that the layout still holds the
     * view with that id.
     */
    @Test
    public void bindings_bind_every_view_of_their_layouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        assertNotNull(ActivityStudentLoginBinding.inflate(inflater).textView7);
        assertNotNull(ActivityStuNoticeBinding.inflate(inflater).webview);
        assertNotNull(ActivityStuMcqBinding.inflate(inflater).webview);
        assertNotNull(ActivityStuPerformanceBinding.inflate(inflater).webview);
        assertNotNull(ActivityStuProfileBinding.inflate(inflater).password);
        assertNotNull(ActivityStuPayFeeBinding.inflate(inflater).textView2);
        assertNotNull(DriverDashboardBinding.inflate(inflater).topArea);
    }

    @Test
    public void main_button_opens_teacher_login() {
        // setup drives create, start and resume, so the listener is attached before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.teacher_login).performClick();
        assertEquals(employee_login.class.getName(), started(main));
    }

    @Test
    public void dashboard_buttons_open_their_sections() {
        constant.aplication_url = "http://localhost:1/";
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        employee_dashboard dashboard = Robolectric.buildActivity(employee_dashboard.class).setup().get();
        // Each row: button id, the activity it must start, and the type extra it must carry; the
        // first three expect none, the last three expect view.
        Object[][] cases = {
                {R.id.notice, emp_notice.class, null}, {R.id.myattandance, emp_myattandance.class, null},
                {R.id.mcq, emp_mcq.class, null}, {R.id.classtest, classtests.class, "view"},
                {R.id.homework, emp_hw.class, "view"}, {R.id.attendance, attendance_emp.class, "view"}};
        for (Object[] c : cases) {
            dashboard.findViewById((Integer) c[0]).performClick();
            // The intent is consumed here, so each pass reads only the one its own click started.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            assertEquals(c[2], intent.getStringExtra("type"));
        }
    }

    @Test
    public void section_loads_its_page_and_reloads_after_network_error() {
        constant.aplication_url = "http://localhost:1/";
        store_login("T101", "pw101", "S1", "Asha Verma", "Green Valley School");
        // The intent carries type=view, which emp_web appends after uid.
        emp_hw hw = Robolectric.buildActivity(emp_hw.class,
                new Intent(RuntimeEnvironment.getApplication(), emp_hw.class).putExtra("type", "view")).setup().get();
        ShadowWebView web = shadowOf(hw.webview);
        String url = "http://localhost:1/app_emp/emp_hw?id=T101&pwd=pw101&uid=S1&type=view";
        assertEquals(url, web.getLastLoadedUrl());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP; emp_web ignores the code and opens network_error
        // on any error.
        web.getWebViewClient().onReceivedError(hw.webview, -2, "no host", url);
        ShadowActivity.IntentForResult error = shadowOf(hw).getNextStartedActivityForResult();
        assertEquals(network_error.class.getName(), error.intent.getComponent().getClassName());
        // A cancelled result with null data must not reload.
        shadowOf(hw).receiveResult(error.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, web.getReloadInvocations());
        // OK with reload "1" gives exactly one reload.
        shadowOf(hw).receiveResult(error.intent, Activity.RESULT_OK, new Intent().putExtra("reload", "1"));
        assertEquals(1, web.getReloadInvocations());

        // Built without extras, so no type parameter follows uid.
        emp_notice notice = Robolectric.buildActivity(emp_notice.class).setup().get();
        assertEquals("http://localhost:1/app_emp/emp_notice?id=T101&pwd=pw101&uid=S1",
                shadowOf(notice.webview).getLastLoadedUrl());
    }

    @Test
    public void network_error_returns_reload_only_with_a_connection() {
        // With wifi, both the retry button and back finish network_error with reload "1"; the
        // button case also checks RESULT_OK.
        connected(true);
        network_error retry = Robolectric.buildActivity(network_error.class).setup().get();
        retry.findViewById(R.id.button).performClick();
        assertTrue(retry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retry).getResultCode());
        assertEquals("1", shadowOf(retry).getResultIntent().getStringExtra("reload"));

        network_error back = Robolectric.buildActivity(network_error.class).setup().get();
        // onKeyDown is called directly with a back key-down event rather than through key
        // dispatch.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        assertEquals("1", shadowOf(back).getResultIntent().getStringExtra("reload"));

        // Offline, the button only toasts: the activity keeps running and sets no result intent.
        connected(false);
        network_error offline = Robolectric.buildActivity(network_error.class).setup().get();
        offline.findViewById(R.id.button).performClick();
        assertEquals("Network error continues!", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getResultIntent());
    }
}
