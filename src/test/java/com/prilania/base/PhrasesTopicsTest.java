/*
 * Opens two modes of SyTestActivity from different home-screen entries. The phrases mode shows
 * phrases three per row with a copy icon for each. The topics mode lists topics whose two text
 * fields start with no-break spaces. Both tests wait for the first row to bind before reading
 * views.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.sy.SyTestActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Love phrases (copied) and topics. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTopicsTest {

    /**
     * Started per test and stopped in tearDown.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.resetDatabase(); // the home screen opens it
    }

    @Test
    public void phrasesShowInRowsOfThreeAndCopy() {
        // This entry opens the list screen in its phrases mode.
        SyTestActivity phrases = open(R.id.iv_qh);
        RecyclerView rows = phrases.findViewById(R.id.recycler_test);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        // The adapter holds three items; the first row carries three separate phrase fields, read
        // below.
        assertEquals(3, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("你是我的今天，也是我所有的明天。", text(row, R.id.qh_text1));
        assertEquals("遇见你之后，我再也没想过别人。", text(row, R.id.qh_text2));
        assertEquals("想和你一起慢慢变老。", text(row, R.id.qh_text3));

        // The second copy icon copies the row's second phrase only.
        row.findViewById(R.id.ic_copy2).performClick();
        ClipboardManager clipboard = (ClipboardManager) phrases.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("遇见你之后，我再也没想过别人。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy is confirmed by a toast as well as by the clipboard.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicsAreListed() {
        // A different home entry opens the same activity with topic content.
        SyTestActivity topics = open(R.id.iv_ds);
        RecyclerView rows = topics.findViewById(R.id.recycler_test);
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Both fields begin with two U+00A0 no-break spaces, which the expected strings include.
        assertEquals("\u00A0\u00A0互动话题：你们第一次约会去了哪里？还记得当时的心情吗？", text(rows.getChildAt(0), R.id.ds_content1));
        assertEquals("\u00A0\u00A0第一次约会", text(rows.getChildAt(0), R.id.ds_content2));
    }

    /** Taps a home-screen entry and opens the list screen it starts. */
    private static SyTestActivity open(int entry) {
        // The home screen records the intent, and the test builds the list screen from it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(entry).performClick();
        return Robolectric.buildActivity(SyTestActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
