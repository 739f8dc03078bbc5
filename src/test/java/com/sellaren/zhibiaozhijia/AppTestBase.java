package com.sellaren.zhibiaozhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sellaren.zhibiaozhijia.model.User;
import com.sellaren.zhibiaozhijia.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/**
 * Runs the real App against the stub server, started once in-process on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;
    private static int phones = 0;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("okgo.server", server.url());
        }
    }

    /** Lets answers still under way arrive, and ButterKnife's click debouncer, shared by all screens, re-enable before the next test. */
    @After
    public void idleMainLooper() throws Exception {
        settle();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (where OkGo answers arrive) until the condition holds, for at most 10 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in 10 s");
    }

    /** Waits until no request is under way and its answer has been handled. */
    protected void settle() throws Exception {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 100 ms of the refresh animation pass and returns the refresh state. */
    protected static RefreshState settle(SmartRefreshLayout refresh) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return refresh.getState();
    }

    /** Does the steps with the server out of reach, so that the requests they send fail as with no network. */
    protected void offline(Steps steps) throws Exception {
        System.setProperty("okgo.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("okgo.server", server.url());
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    /** Clicks with the server out of reach: the progress dialog closes and 服务器繁忙 shows. */
    protected void clickOffline(View view) throws Exception {
        offline(() -> click(view));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks as a user would; the idle lets ButterKnife take clicks again (also in the tests after this one). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Asserts that a shown TextView beside the image button (in its parent) reads the button's word. */
    protected static void assertLabelled(View image, String word) {
        assertTrue(word, shows((View) image.getParent(), word));
    }

    /** Whether a shown TextView under view reads word. */
    protected static boolean shows(View view, String word) {
        if (view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }

    /** A phone number no other test uses. */
    protected static synchronized String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** A user the server knows, stored as logged in the way PhoneLoginActivity stores it. */
    protected Map<String, Object> logIn(String nickName) {
        Map<String, Object> user = server.addUser(newPhone(), nickName, 1);
        Gson gson = new Gson();
        new UserUtil(app()).putUser(gson.fromJson(gson.toJson(user), User.class));
        return user;
    }

    /** Posts a JSON body to the stub server as the app's upJson calls do (to seed records); returns the answer. */
    protected String post(String path, Map<String, Object> body) throws IOException {
        Request r = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        try (okhttp3.Response answer = new OkHttpClient().newCall(r).execute()) {
            return answer.body().string();
        }
    }
}
