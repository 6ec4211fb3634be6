/*
 * Tests constellation pairing from picking both signs to the stored pair. The first test picks
 * signs in popup pickers, queries, waits for score, weight ratio, analysis and notice on the
 * result screen, and finds the pair in the constellation_pair table. The second checks that the
 * query button and the picker's confirm refuse missing choices. The third holds the result
 * screen's own request with a TestScheduler and feeds queryJsonSuccess by hand, once with a list
 * lacking the asked pair and once with an empty list. tearDown resets the Rx hooks, which only the
 * third test changes, before stopping the server and dropping the database singleton.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.fx.ConstellationActivity;
import com.prilania.base.ui.mime.fx.ConstellationResultActivity;
import com.prilania.base.ui.mime.main.MainActivity;

import contentserver.ContentServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Constellation pairing, the picker's refusals and the result screen's other answers. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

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
        RxJavaPlugins.reset();
        server.stop();
        TestSupport.resetDatabase();
    }

    @Test
    public void pickBothSignsAndSeeThePairStored() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This home entry opens the sign picker screen.
        home.findViewById(R.id.iv_icon04).performClick();
        ConstellationActivity ask = Robolectric.buildActivity(ConstellationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        pick(ask, R.id.tv_man, 2); // 白羊座
        pick(ask, R.id.tv_woman, 3); // 金牛座
        // A confirmed pick replaces the field's placeholder text with the sign name.
        assertEquals("白羊座", ((TextView) ask.findViewById(R.id.tv_man)).getText().toString());
        ask.findViewById(R.id.btn_query).performClick();
        ConstellationResultActivity result = Robolectric.buildActivity(ConstellationResultActivity.class,
                shadowOf(ask).getNextStartedActivity()).setup().get();
        // The score arrives asynchronously; the remaining fields are read right after, so they are
        // expected to be filled by the same answer.
        TestSupport.waitFor(() -> text(result, R.id.tv_score).equals("78"));
        assertEquals("55:45", text(result, R.id.tv_weight));
        assertTrue(text(result, R.id.tv_analysis).startsWith("白羊座男生热情冲动"));
        assertTrue(text(result, R.id.tv_notice).startsWith("白羊男要学会放慢节奏"));
        // The database write may land after the views update, so it is waited for on its own;
        // storedPair also fails if more than one row exists.
        TestSupport.waitFor(() -> "白羊座男与金牛座女".equals(storedPair(result)));
    }

    @Test
    public void pickerAndQueryRefuseMissingSigns() {
        ConstellationActivity ask = Robolectric.buildActivity(ConstellationActivity.class).setup().get();
        // With neither sign picked, the query shows a toast and starts nothing.
        ask.findViewById(R.id.btn_query).performClick();
        assertEquals("请先选择男生和女生的星座", ShadowToast.getTextOfLatestToast());
        TextView his = ask.findViewById(R.id.tv_man);
        // Kept so the refused confirm can be shown to leave the field as it was.
        String unpicked = his.getText().toString();
        his.performClick();
        PopupWindow picker = latestPopup();
        // Confirming without a selected row shows a toast, keeps the picker open and leaves the
        // field unchanged.
        picker.getContentView().findViewById(R.id.ic_confirm).performClick();
        assertEquals("请选择星座", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertEquals(unpicked, his.getText().toString());

        pick(ask, R.id.tv_man, 0); // his sign only
        // The toast text repeats the earlier one, so clearing the record keeps the next assertion
        // from passing on the old toast.
        ShadowToast.reset();
        ask.findViewById(R.id.btn_query).performClick();
        assertEquals("请先选择男生和女生的星座", ShadowToast.getTextOfLatestToast());
        // With only one sign chosen, no result screen is started.
        assertNull(shadowOf(ask).getNextStartedActivity());
    }

    @Test
    public void resultWithoutThePairOrWithAnEmptyList() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler()); // answers come from the test
        // Signs are passed as intent extras, as the picker screen would pass them.
        ConstellationResultActivity result = Robolectric.buildActivity(ConstellationResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConstellationResultActivity.class)
                        .putExtra("MAN_CONSTELLATION", "水瓶座").putExtra("WOMAN_CONSTELLATION", "双鱼座")).setup().get();
        // Gson parses into plain lists and maps, the same shape the presenter delivers. None of
        // the three entries matches, and the third has both names in swapped roles, so the lookup
        // must respect which sign is the man's.
        Object others = new Gson().fromJson("[{\"cid\":1,\"cname\":\"白羊座男与金牛座女\",\"score\":\"78\"},"
                + "{\"cid\":2,\"cname\":\"水瓶座男与天秤座女\",\"score\":\"60\"},"
                + "{\"cid\":3,\"cname\":\"双鱼座男与水瓶座女\",\"score\":\"66\"}]", Object.class); // the reversed pair
        result.queryJsonSuccess(others, "");
        assertEquals("未找到该星座配对数据", ShadowToast.getTextOfLatestToast());
        // A missing pair leaves the score view empty.
        assertEquals("", text(result, R.id.tv_score));

        // An empty list gets a different toast from a list without the pair.
        result.queryJsonSuccess(new ArrayList<>(), "");
        assertEquals("暂无配对数据", ShadowToast.getTextOfLatestToast());
        // Neither answer stores a pair.
        assertNull(storedPair(result));
    }

    /** Opens a sign's picker, taps the row at index and confirms. */
    private static void pick(ConstellationActivity ask, int field, int index) {
        // Tapping the field opens that sign's picker popup.
        ask.findViewById(field).performClick();
        PopupWindow picker = latestPopup();
        RecyclerView rows = picker.getContentView().findViewById(R.id.recycler_xz);
        // The picker loads its rows asynchronously, so the row at index must exist before it is
        // tapped.
        TestSupport.waitFor(() -> rows.getChildCount() > index);
        rows.getChildAt(index).performClick();
        picker.getContentView().findViewById(R.id.ic_confirm).performClick();
        // A valid pick confirmed closes the picker, unlike the refusal in the second test.
        assertFalse(picker.isShowing());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(ConstellationResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /** The name of the one stored pair, or null when none is stored. */
    private static String storedPair(ConstellationResultActivity result) {
        // The app's own database singleton is queried; try-with-resources closes the cursor even
        // when the assertion below throws.
        try (Cursor rows = DatabaseManager.getInstance(result).query("SELECT name FROM constellation_pair", null)) {
            if (rows.getCount() > 1) throw new AssertionError(rows.getCount() + " pairs stored");
            return rows.moveToFirst() ? rows.getString(0) : null;
        }
    }
}
