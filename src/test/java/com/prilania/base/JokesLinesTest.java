/*
 * Drives the joke screen and the daily-line screen through Robolectric against the local content
 * server. Each of the first two tests opens its screen from a home-screen icon and waits until the
 * RecyclerView holds its single entry. It then taps next and copy, and checks the shown entry, the
 * clipboard and the latest toast. setUp swaps the io scheduler for trampoline so requests finish
 * on the test thread. The last test overrides that with a TestScheduler that is never advanced, so
 * no list ever arrives and both buttons must refuse. tearDown resets the Rx hooks before stopping
 * the server.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.ui.mime.fx.FxJokeActivity;
import com.prilania.base.ui.mime.fx.FxWaActivity;
import com.prilania.base.ui.mime.main.MainActivity;

import contentserver.ContentServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jokes and daily lines: one at a time, next wraps, copy. */
@RunWith(RobolectricTestRunner.class)
public class JokesLinesTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also sets the content.server system property, so this must run before any
        // screen issues a request.
        server = TestSupport.startServer();
        // Requests run in order on the test thread, so each list is in place before a tap.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Without this reset, the trampoline or TestScheduler handler would stay installed for
        // later test classes in the same JVM.
        RxJavaPlugins.reset();
        server.stop();
        TestSupport.resetDatabase(); // the home screen opens it
    }

    @Test
    public void jokesOneAtATimeNextWrapsAndCopy() {
        // open() taps the home icon and builds the activity from the intent the home screen
        // recorded.
        Activity jokes = open(R.id.iv_icon, FxJokeActivity.class);
        RecyclerView shown = jokes.findViewById(R.id.recycler_joke);
        TestSupport.waitFor(() -> shown.getChildCount() > 0);
        String first = "女朋友问我：“你爱我有多深？”我想了想说：“大概有你的购物车那么深吧。”";
        String second = "男朋友说要给我摘星星，结果第二天送了我一盒星星形状的饼干，还说这叫脚踏实地。";
        // Trace of the wrap: first, then next gives second, and after the copy two more taps go to
        // a third entry and then back to first, so the served list holds three jokes.
        assertEquals(first, text(shown));
        jokes.findViewById(R.id.btn_next).performClick();
        assertEquals(second, text(shown));
        jokes.findViewById(R.id.btn_copy).performClick(); // through the ad layer's checkAndRun
        assertEquals(second, clip(jokes));
        // The copy is confirmed by this toast as well as by the clipboard content.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        jokes.findViewById(R.id.btn_next).performClick();
        jokes.findViewById(R.id.btn_next).performClick();
        assertEquals(first, text(shown));
    }

    @Test
    public void linesOneAtATimeWithImageNextWrapsAndCopy() {
        Activity lines = open(R.id.iv_icon02, FxWaActivity.class);
        RecyclerView shown = lines.findViewById(R.id.recycler_wa);
        TestSupport.waitFor(() -> shown.getChildCount() > 0);
        // The image belongs to the single visible entry; the wait below needs it to be the loaded
        // bitmap, not the placeholder.
        ImageView image = shown.getChildAt(0).findViewById(R.id.iv_img);
        // Glide's answer fills the view; the placeholder (ic_base_error) is a 96px bitmap.
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() >= image.getHeight());
        // Trace: first, next gives the second line, next gives a third which is copied, and one
        // more next wraps back to first.
        String first = "喜欢你，是我做过最勇敢的事。";
        assertEquals(first, text(shown));
        lines.findViewById(R.id.btn_next).performClick();
        assertEquals("往后余生，风雪是你，平淡是你，心底温柔也是你。", text(shown));
        lines.findViewById(R.id.btn_next).performClick();
        lines.findViewById(R.id.btn_copy).performClick();
        assertEquals("世间所有的相遇，都是久别重逢。", clip(lines));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        lines.findViewById(R.id.btn_next).performClick();
        assertEquals(first, text(shown));
    }

    @Test
    public void nothingLoadedCopyAndNextAreRefused() {
        // This replaces setUp's trampoline for this test only, and tearDown's reset removes it
        // again.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler()); // no answer comes
        // Both screens are built directly rather than from the home screen; with no data loaded
        // they must behave the same.
        for (Class<? extends Activity> screen : List.of(FxJokeActivity.class, FxWaActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // A known clip is seeded so the refused copy can be shown to leave the clipboard
            // untouched.
            clipboard.setPrimaryClip(ClipData.newPlainText("old", "旧"));
            activity.findViewById(R.id.btn_copy).performClick();
            assertEquals("暂无数据可复制", ShadowToast.getTextOfLatestToast());
            assertEquals("旧", clip(activity));
            activity.findViewById(R.id.btn_next).performClick();
            // next has its own refusal toast, which differs from the copy refusal checked above.
            assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Robolectric records a started activity without launching it, so this builds the target from
     * the recorded intent and keeps whatever extras home put on it.
     */
    private static Activity open(int entry, Class<? extends Activity> screen) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The one entry on screen. */
    private static String text(RecyclerView shown) {
        // Flushes main-looper work queued by the last click, such as the adapter rebinding, before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The screens show one entry at a time, so exactly one child is required.
        assertEquals(1, shown.getChildCount());
        return ((TextView) shown.getChildAt(0).findViewById(R.id.text_content)).getText().toString();
    }

    /**
     * Reads the text of the first item of the current primary clip.
     */
    private static String clip(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
