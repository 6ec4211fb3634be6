/*
 * Tests lover wallpapers and phone wallpapers, the latter by category list and by class grid. Each
 * view screen records a view in SharedPreferences, the list shows the new count once a RESULT_OK
 * is handed back, and saving writes image bytes through MediaStore. Lover counts are keyed by item
 * id in LoverReadCount, and category list counts by image URL in
 * WallpaperActivity.LIST_READ_COUNT. The third test shows that each list reads only the key its
 * own view screen writes. Native graphics mode lets the shows helper compare real centre pixels.
 * tearDown stops the server and clears Glide's singleton before the next test's new application.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fymykm.qx.R;
import com.prilania.base.ui.mime.bz.PhoneWallpaperClassActivity;
import com.prilania.base.ui.mime.bz.PhoneWallpaperClassViewActivity;
import com.prilania.base.ui.mime.bz.PhoneWallpaperListViewActivity;
import com.prilania.base.ui.mime.bz.WallpaperActivity;
import com.prilania.base.ui.mime.fx.LoverWallPaperActivity;
import com.prilania.base.ui.mime.fx.LoverWallPaperViewActivity;
import com.prilania.base.ui.mime.main.MainActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Lover and phone wallpapers, their view counts and saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Started per test and stopped in tearDown.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide keeps a static instance, which would otherwise carry over into the next test's
        // application.
        Glide.tearDown();
    }

    @Test
    public void loverWallpapersCountViewsAndSave() {
        // The count is seeded before the list opens; the item at position 1 has id 2, so it should
        // show 4.
        prefs("LoverReadCount").edit().putInt("2", 4).commit();
        LoverWallPaperActivity lover = openLovers(openWallpapers());
        RecyclerView grid = lover.findViewById(R.id.recycler_all_lover);
        // Counts appear only after the lover list and its adapter have loaded.
        TestSupport.waitFor(() -> "0".equals(count(grid, 0)) && "4".equals(count(grid, 1)));

        // The image tap starts the view screen for a result, which is recorded and not launched.
        Intent view = tap(lover, grid, 0, R.id.iv_lover);
        LoverWallPaperViewActivity shown = Robolectric.buildActivity(LoverWallPaperViewActivity.class, view).setup().get();
        // body() skips the toolbar, which has its own tv_title.
        assertEquals("甜蜜日常", ((TextView) body(shown).findViewById(R.id.tv_title)).getText().toString());
        TestSupport.waitFor(() -> shows(shown, "red"));
        // Viewing the item with id 1 stored a count of 1 under key "1".
        assertEquals(1, prefs("LoverReadCount").getInt("1", 0));
        save(shown);
        // Robolectric does not deliver results itself, so RESULT_OK is handed back here and the
        // list refreshes position 0 to 1.
        shadowOf(lover).receiveResult(view, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "1".equals(count(grid, 0)));
    }

    @Test
    public void phoneWallpapersByTypeAndByClassCountViewsAndSave() {
        // List counts are keyed by full image URL, so the key includes the server's port.
        String purple = server.baseUrl() + "/img/purple.png";
        prefs(WallpaperActivity.LIST_READ_COUNT).edit().putInt(purple, 2).commit();
        WallpaperActivity wallpapers = openWallpapers();
        RecyclerView categories = wallpapers.findViewById(R.id.recycler_category);
        RecyclerView list = wallpapers.findViewById(R.id.recycler_list);
        assertEquals("动漫", ((TextView) item(categories, 1)).getText().toString());
        item(categories, 1).performClick();
        // The chosen category's list has two items; purple comes first and shows its seeded 2.
        TestSupport.waitFor(() -> list.getChildCount() == 2 && "2".equals(count(list, 0)) && "0".equals(count(list, 1)));
        Intent listView = tap(wallpapers, list, 0, R.id.iv_lover);
        // Building the view screen records a view, so the seeded 2 becomes 3 once the result is
        // returned.
        Robolectric.buildActivity(PhoneWallpaperListViewActivity.class, listView).setup();
        shadowOf(wallpapers).receiveResult(listView, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "3".equals(count(list, 0)));

        RecyclerView classes = wallpapers.findViewById(R.id.recycler_class);
        // In this grid the label is a TextView with id iv_class.
        assertEquals("动漫", ((TextView) item(classes, 1).findViewById(R.id.iv_class)).getText().toString());
        item(classes, 1).performClick();
        Intent open = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals("动漫", open.getStringExtra("CATEGORY_TYPE"));
        assertEquals("动漫", open.getStringExtra("CATEGORY_LABEL"));
        // All five phone wallpapers travel in the intent, and the class screen selects its type
        // from them.
        assertEquals(5, ((List<?>) open.getSerializableExtra("ALL_WALLPAPERS")).size());
        PhoneWallpaperClassActivity type = Robolectric.buildActivity(PhoneWallpaperClassActivity.class, open).setup().get();
        assertEquals("动漫", ((TextView) type.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = type.findViewById(R.id.recycler_bz_class);
        // Two of the five belong to the chosen type; position 1 has no class count yet, even
        // though purple was viewed from the list.
        TestSupport.waitFor(() -> grid.getChildCount() == 2 && "0".equals(count(grid, 1)));
        Intent classView = tap(type, grid, 1, R.id.iv_class);
        PhoneWallpaperClassViewActivity shown = Robolectric.buildActivity(PhoneWallpaperClassViewActivity.class, classView).setup().get();
        TestSupport.waitFor(() -> shows(shown, "purple"));
        save(shown);
        shadowOf(type).receiveResult(classView, Activity.RESULT_OK, null);
        // Only the viewed position rises to 1; position 0 stays at 0.
        TestSupport.waitFor(() -> "1".equals(count(grid, 1)) && "0".equals(count(grid, 0)));
    }

    /**
     * blue.png is in the 风景 list, the 风景 class and lover id 2: two views of it from each list
     * (one view recreated, which must not count again) show as 2 on that list opened anew, on that
     * item only, and on no other list.
     */
    @Test
    public void eachListReadsTheKeyItsViewScreenCounts() {
        WallpaperActivity wallpapers = openWallpapers();
        // Three creations here, one of them a recreate, must count as only two views.
        viewTwice(PhoneWallpaperListViewActivity.class, tap(wallpapers, wallpapers.findViewById(R.id.recycler_list), 0, R.id.iv_lover));
        // A fresh screen re-reads the stored counts.
        WallpaperActivity again = openWallpapers();
        TestSupport.waitFor(() -> "2".equals(count(again.findViewById(R.id.recycler_list), 0))
                && "0".equals(count(again.findViewById(R.id.recycler_list), 1)));

        // The first class is opened through its started intent.
        item(again.findViewById(R.id.recycler_class), 0).performClick();
        Intent open = shadowOf(again).getNextStartedActivity();
        PhoneWallpaperClassActivity type = Robolectric.buildActivity(PhoneWallpaperClassActivity.class, open).setup().get();
        // The image was just viewed twice from the list, yet this grid still shows 0, so the class
        // grid does not read list keys.
        TestSupport.waitFor(() -> "0".equals(count(type.findViewById(R.id.recycler_bz_class), 1)));
        viewTwice(PhoneWallpaperClassViewActivity.class, tap(type, type.findViewById(R.id.recycler_bz_class), 1, R.id.iv_class));
        // The class screen is rebuilt from the same intent to read the updated counts.
        RecyclerView grid = Robolectric.buildActivity(PhoneWallpaperClassActivity.class, open).setup().get()
                .findViewById(R.id.recycler_bz_class);
        TestSupport.waitFor(() -> "0".equals(count(grid, 0)) && "2".equals(count(grid, 1)) && "0".equals(count(grid, 2)));

        LoverWallPaperActivity lover = openLovers(again);
        // Likewise, the lover list ignores both the list and class counts before its own views.
        TestSupport.waitFor(() -> "0".equals(count(lover.findViewById(R.id.recycler_all_lover), 1)));
        viewTwice(LoverWallPaperViewActivity.class, tap(lover, lover.findViewById(R.id.recycler_all_lover), 1, R.id.iv_lover));
        // Reopening the lover list reads the counts written by the lover view screen.
        RecyclerView lovers = openLovers(again).findViewById(R.id.recycler_all_lover);
        TestSupport.waitFor(() -> "0".equals(count(lovers, 0)) && "2".equals(count(lovers, 1)) && "0".equals(count(lovers, 2)));
    }

    /** Home ivBanner → WallpaperActivity, once its categories, list and class grid have loaded. */
    private static WallpaperActivity openWallpapers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_banner).performClick();
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // All three recyclers must hold two children before tests tap or read them.
        TestSupport.waitFor(() -> children(wallpapers, R.id.recycler_category) == 2
                && children(wallpapers, R.id.recycler_list) == 2 && children(wallpapers, R.id.recycler_class) == 2);
        return wallpapers;
    }

    /** btn_lover → LoverWallPaperActivity, tapped until the lover list has come in. */
    private static LoverWallPaperActivity openLovers(WallpaperActivity wallpapers) {
        // A one-element array lets the lambda keep the last intent, since captured locals must be
        // effectively final.
        Intent[] open = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each round taps again and takes the newest recorded intent, so a tap made before the
            // lover list arrived is replaced by a later one.
            wallpapers.findViewById(R.id.btn_lover).performClick();
            open[0] = shadowOf(wallpapers).getNextStartedActivity();
            // The lover list is complete when the intent carries all three lovers.
            return ((List<?>) open[0].getSerializableExtra("all_lover")).size() == 3;
        });
        return Robolectric.buildActivity(LoverWallPaperActivity.class, open[0]).setup().get();
    }

    private static void viewTwice(Class<? extends Activity> screen, Intent intent) {
        // recreate() rebuilds the same screen from saved state, and that rebuild must not count a
        // second view.
        Robolectric.buildActivity(screen, intent).setup().recreate();
        // A separate launch counts, so each call adds two views in all.
        Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps an item's image; returns the intent it launched for a result. */
    private static Intent tap(Activity list, RecyclerView grid, int position, int image) {
        item(grid, position).findViewById(image).performClick();
        // Only intents started for a result are recorded here, so the tapped image must start its
        // screen that way.
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    /** Robolectric has no gallery: its insert answers .../1, whose stream the test gives. */
    private static void save(Activity shown) {
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // MediaStore inserts under Robolectric answer .../1, so the bytes written there go into
        // this buffer.
        shadowOf(shown.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        body(shown).findViewById(R.id.text_save).performClick();
        // Saving finishes asynchronously and ends with a toast.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // The first two written bytes are checked, so image data was actually encoded into the
        // stream.
        assertEquals(0xFF, gallery.toByteArray()[0] & 0xFF);
        assertEquals(0xD8, gallery.toByteArray()[1] & 0xFF);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static int children(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getChildCount();
    }

    private static View item(RecyclerView grid, int position) {
        // Positions that are not laid out give null.
        return grid.getLayoutManager().findViewByPosition(position);
    }

    private static String count(RecyclerView grid, int position) {
        View item = item(grid, position);
        // Null lets waitFor keep polling while an item is not yet laid out, instead of throwing.
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_read_count)).getText().toString();
    }

    /** The screen's own layout, below the base activity's toolbar (which has its own tv_title). */
    private static View body(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the base activity's layout; its child 1 is the screen's
        // own layout, after the toolbar.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    /** Whether the view screen shows the named image of the content server (its centre pixel). */
    private static boolean shows(Activity shown, String image) {
        ImageView view = shown.findViewById(R.id.iv_avatar);
        // Until Glide delivers, the view may hold no drawable or a non-bitmap one.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel of the shown bitmap is compared with what DiaryTest.pixel returns for
        // the server's image file.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)
                == DiaryTest.pixel("stubs/content/img/" + image + ".png");
    }
}
