/*
 * Base for Robolectric UI tests: before each test it writes the StubServer's URL into the
 * SERVER_URL config, resets static library state that would carry over between tests, and pauses
 * the shared ImageLoader. The static helpers drive the paused main looper in real time. waitFor is
 * the building block, and idle, waitForToast and row are built on it. Other helpers start
 * activities, pop the next started intent, show tabs, and read texts, strings and image URIs.
 */
package com.quaralia.app.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import butterknife.internal.DebouncingOnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralia.core.config.*;
import com.quaralia.stub.StubServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each test gets a new server stand-in and fresh static state; image loading is paused, so an
 * ImageView's URL stays readable.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        // The URL goes into config before any activity starts, so every page built in the test
        // talks to this server.
        ConfigUtil.setConfigValue(ConfigKeys.SERVER_URL, server.url());
        // Re-enables ButterKnife's shared debounce flag. A click whose re-enabling post never ran
        // would leave it false and drop the next test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clears FileProvider's static cache of path strategies so that a previous test's
        // application directories are not reused.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ImageLoader.getInstance().pause();
    }

    @After
    public void stopServer() {
        server.stop();
        // Resumes the singleton so that its paused state does not outlive the test.
        ImageLoader.getInstance().resume();
    }

    // Runs the main looper until the condition holds, at most 10 s.
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass checks the condition, asserts the wall-clock deadline, advances the main
        // looper by 10 ms, then sleeps 5 ms of real time so that background threads can progress.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    public static void idle(long millis) throws InterruptedException {
        // Lets real time pass while still running main-looper work, for checks that something has
        // not happened or has settled.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a match followed by another toast does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T start(Class<T> page, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully shown.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    public static Intent next(Activity activity) {
        // Each call pops the next recorded started intent, so repeated calls return successive
        // intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Fragment tab(MainActivity main, int index) {
        main.showTab(index);
        // Relies on the tab switch hiding every other fragment; get() throws if none is visible.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static String imageUri(ImageView view) {
        return ImageLoader.getInstance().getLoadingUriForView(view);
    }

    public static View row(RecyclerView rv, int position) throws InterruptedException {
        // The row may not be laid out yet; a position that never appears fails with the timeout.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
