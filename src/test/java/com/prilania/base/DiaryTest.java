/*
 * Robolectric tests for the mood diary that drive FxDiaryActivity and AddDiaryActivity the way a
 * user would, then read DiaryDao to check what was stored. Each screen is opened from the intent
 * the previous one started, and after every save the list goes through a full lifecycle cycle so
 * that it reloads. The image picker is never driven on screen; instead the test calls the result
 * listener the app registered with PictureSelector. The first test walks through add, edit and
 * delete from home. The second covers the title check, the delete guard, saving with no image and
 * editing by diary_id.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fymykm.qx.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.prilania.base.entity.DiaryEntity;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.dao.DiaryDao;
import com.prilania.base.ui.mime.fx.AddDiaryActivity;
import com.prilania.base.ui.mime.fx.FxDiaryActivity;
import com.prilania.base.ui.mime.main.MainActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The mood diary: list, add with a picked image, edit, delete, and the rules on them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryTest {
    /**
     * A local one-colour PNG; its path is what the diary stores and what the item's cover must
     * show.
     */
    private static final String IMAGE = new File("stubs/content/img/pink.png").getAbsolutePath();
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // MainActivity, opened in the first test, fetches its previews from this server.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Drops the shared Glide instance and its caches, so the next test starts with a fresh
        // one.
        Glide.tearDown();
        TestSupport.resetDatabase();
    }

    @Test
    public void addEditAndDeleteADiaryFromTheHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_icon03).performClick();
        ActivityController<FxDiaryActivity> list = Robolectric.buildActivity(FxDiaryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertEmptyState(list.get(), true);

        list.get().findViewById(R.id.iv_add).performClick();
        AddDiaryActivity add = open(AddDiaryActivity.class, list.get());
        type(add, R.id.tv_title, "周末");
        type(add, R.id.tv_content, "去了海边");
        // The time is captured from the add screen now, because the list later shows it as the
        // item's title.
        String time = text(body(add), R.id.tv_current_time);
        // Granted up front so the storage check before picking passes and tapping tv_add starts
        // the picker activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker ignores a tap within 600 ms of the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        body(add).findViewById(R.id.tv_add).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // What the picker hands back on confirm, through the listener the app gave it.
        LocalMedia picked = new LocalMedia();
        // Only the real path is set, so the stored path must come from it; the edit check below
        // compares it with IMAGE.
        picked.setRealPath(IMAGE);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        // After a pick, the preview takes the place of the add button.
        assertEquals(View.VISIBLE, body(add).findViewById(R.id.iv_preview).getVisibility());
        assertEquals(View.GONE, body(add).findViewById(R.id.tv_add).getVisibility());
        save(add, "日记保存成功");

        back(list);
        assertEmptyState(list.get(), false);
        RecyclerView recycler = list.get().findViewById(R.id.recycler);
        // The cover loads asynchronously through Glide, so the wait also covers the bitmap decode.
        TestSupport.waitFor(() -> recycler.getChildCount() == 1 && showsImage(recycler.getChildAt(0)));
        // The item's title shows the time captured above, not the typed title.
        assertEquals(time, text(recycler.getChildAt(0), R.id.diary_title));
        assertEquals("去了海边", text(recycler.getChildAt(0), R.id.diary_content));

        recycler.getChildAt(0).performClick();
        AddDiaryActivity edit = open(AddDiaryActivity.class, list.get());
        assertEquals("周末", text(body(edit), R.id.tv_title));
        assertEquals("去了海边", text(body(edit), R.id.tv_content));
        // Opening an existing diary switches the confirm button to the update label.
        assertEquals("更新日记", text(body(edit), R.id.btn_confirm));
        type(edit, R.id.tv_title, "周日");
        save(edit, "日记更新成功");
        DiaryEntity stored = dao().getAll().get(0);
        // The entity keeps the typed title under getContent and the image path under getDate, and
        // the path survived the edit unchanged.
        assertEquals("周日", stored.getContent());
        assertEquals(IMAGE, stored.getDate());

        back(list);
        recycler.getChildAt(0).performClick();
        AddDiaryActivity delete = open(AddDiaryActivity.class, list.get());
        body(delete).findViewById(R.id.tv_delete).performClick();
        assertEquals("日记已删除", ShadowToast.getTextOfLatestToast());
        // Deleting from the edit screen removes the row at once.
        assertTrue(dao().getAll().isEmpty());
        back(list);
        assertEmptyState(list.get(), true);
    }

    @Test
    public void titleRequiredAndEditKeepsTimeAndImageThroughTheDatabase() {
        ActivityController<FxDiaryActivity> list = Robolectric.buildActivity(FxDiaryActivity.class).setup();
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class).setup().get();
        // A title of only spaces is rejected just like an empty one.
        type(add, R.id.tv_title, "  ");
        type(add, R.id.tv_content, "正文");
        body(add).findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(dao().getAll().isEmpty());
        // In add mode the delete button is hidden, and a click on it anyway only shows a toast and
        // keeps the screen open.
        assertEquals(View.GONE, body(add).findViewById(R.id.tv_delete).getVisibility());
        body(add).findViewById(R.id.tv_delete).performClick();
        assertEquals("当前是添加操作，无法删除！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // Saved with no image: the path is stored empty and the list shows the default cover.
        type(add, R.id.tv_title, "无图");
        save(add, "日记保存成功");
        DiaryEntity row = dao().getAll().get(0);
        // A diary with no image stores an empty string for the path, not null.
        assertEquals("", row.getDate());
        back(list);
        RecyclerView recycler = list.get().findViewById(R.id.recycler);
        TestSupport.waitFor(() -> recycler.getChildCount() == 1);
        assertFalse(showsImage(recycler.getChildAt(0)));

        // Opening by diary_id alone, without going through the list, must still load the row for
        // editing.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), AddDiaryActivity.class)
                .putExtra("diary_id", row.getId());
        AddDiaryActivity edit = Robolectric.buildActivity(AddDiaryActivity.class, byId).setup().get();
        assertEquals(View.GONE, body(edit).findViewById(R.id.iv_preview).getVisibility());
        type(edit, R.id.tv_content, "补上正文");
        save(edit, "日记更新成功");
        List<DiaryEntity> rows = dao().getAll();
        assertEquals(1, rows.size());
        // The typed content lands under getNote, while the value under getTitle and the empty
        // image path are kept by the update.
        assertEquals("补上正文", rows.get(0).getNote());
        assertEquals(row.getTitle(), rows.get(0).getTitle());
        assertEquals("", rows.get(0).getDate());

        AddDiaryActivity delete = Robolectric.buildActivity(AddDiaryActivity.class, byId).setup().get();
        assertEquals(View.VISIBLE, body(delete).findViewById(R.id.tv_delete).getVisibility());
        body(delete).findViewById(R.id.tv_delete).performClick();
        // Deleting an existing diary finishes the screen.
        assertTrue(delete.isFinishing());
        assertTrue(dao().getAll().isEmpty());
        back(list);
        assertEmptyState(list.get(), true);
    }

    private static DiaryDao dao() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDiaryDao();
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        // Takes the next queued intent the given screen started, so extras such as the diary id
        // arrive just as they would in the app.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The screen's own layout, below the base activity's toolbar (which has its own tv_title). */
    private static View body(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the root of the base layout to hold the toolbar at index 0 and the screen body
        // at index 1; any change to that order breaks every lookup in these tests.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) body(activity).findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(AddDiaryActivity activity, String toast) {
        body(activity).findViewById(R.id.btn_confirm).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Every successful save or update finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** Returning to the list: it reloads the diaries in onResume. */
    private static void back(ActivityController<FxDiaryActivity> list) {
        // Pausing and stopping first puts the controller in the state restart requires, as when
        // the user left for the edit screen.
        list.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> true);
    }

    private static void assertEmptyState(FxDiaryActivity list, boolean empty) {
        // The warning image and the list are never shown together.
        assertEquals(empty ? View.VISIBLE : View.GONE, list.findViewById(R.id.iv_warn).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, list.findViewById(R.id.recycler).getVisibility());
    }

    /** Whether the item's cover shows the picked image (its centre pixel) rather than the default. */
    private static boolean showsImage(View item) {
        ImageView cover = item.findViewById(R.id.diary_cover);
        // With no bitmap yet, such as a placeholder or the default cover, this returns false
        // instead of throwing.
        if (!(cover.getDrawable() instanceof BitmapDrawable)) return false;
        android.graphics.Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        // The stub is one colour, so the cover's centre pixel can be compared with a fixed pixel
        // of the file however Glide scaled it.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)
                == pixel(IMAGE);
    }

    static int pixel(String file) {
        try {
            byte[] png = Files.readAllBytes(Paths.get(file));
            // Reading pixel (48, 48) needs the stub image to be at least 49 pixels on each side.
            return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(48, 48);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
