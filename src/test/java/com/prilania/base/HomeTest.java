/*
 * Robolectric tests for the home screen, the couple-avatar and sticker lists and their view
 * screens, run against a local ContentServer whose stub images are each a single colour. Images
 * are told apart by their centre pixel: color(View) reads what an ImageView shows and
 * color(String) reads the stub file, so a match proves the right URL loaded. viewCountAndSave
 * serves both the avatar and sticker flows, which differ only in ids, classes, preference store,
 * colour and save folder. ArticlesTest also uses the static item, text and color helpers.
 */
package com.prilania.base;

import static com.prilania.base.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.entity.ArticleEntity;
import com.prilania.base.entity.ImageItem;
import com.prilania.base.entity.NavItem;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.sy.BqbActivity;
import com.prilania.base.ui.mime.sy.BqbViewActivity;
import com.prilania.base.ui.mime.sy.QltxActivity;
import com.prilania.base.ui.mime.sy.QltxViewActivity;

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

import java.io.InputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The home screen, couple avatars and stickers (view, count, save to the gallery). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private ContentServer server;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The database is reset both before and after each test, so articles inserted here never
        // show up in another test's home list.
        TestSupport.resetDatabase();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.resetDatabase();
    }

    @Test
    public void homeShowsPreviewsAndStoredArticles() {
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getArticleDao()
                .insert(new ArticleEntity("存好的文章", "u", null, 5));
        startHome();
        RecyclerView articles = home.findViewById(R.id.recycler_al);
        waitFor(() -> articles.getChildCount() == 1);
        assertEquals("存好的文章", text(articles, 0, R.id.al_title));
        assertEquals("5", text(articles, 0, R.id.read_count));
        // The third avatar preview has not been viewed in this run, so its count reads 0.
        assertEquals("0", text(home.findViewById(R.id.recycler_tx), 2, R.id.tv_read_count));
    }

    @Test
    public void coupleAvatarViewedCountedAndSaved() throws Exception {
        // Avatars: item 1 is the purple image, counts are kept in AvatarReadCount keyed by URL,
        // and saved files go to Pictures/情侣头像 with names starting avatar_.
        viewCountAndSave(R.id.more1, QltxActivity.class, R.id.recycler_all_tx, QltxViewActivity.class,
                R.id.iv_avatar, "AvatarReadCount", "purple", "avatar_", "Pictures/情侣头像");
    }

    @Test
    public void stickerViewedCountedAndSaved() throws Exception {
        viewCountAndSave(R.id.more2, BqbActivity.class, R.id.recycler_all_bqb, BqbViewActivity.class,
                R.id.iv_bqb, "bqbReadCount", "red", "bqb_", "Pictures/表情包");
    }

    @Test
    public void recreatedViewScreensDoNotCountAgain() {
        String url = server.baseUrl() + "/img/pink.png";
        // The extras are built directly; both screens get the same URL, but each counts in its own
        // store.
        Intent avatar = new Intent().putExtra("avatar_entity", new ImageItem("情侣头像", "a", url, 0));
        Robolectric.buildActivity(QltxViewActivity.class, avatar).setup().recreate();
        Intent sticker = new Intent().putExtra("bqb_entity", new NavItem("表情包", "b", url, 0));
        // recreate() rebuilds the activity as on a configuration change; the counts must still be
        // 1, so only the first creation counts a view.
        Activity view = Robolectric.buildActivity(BqbViewActivity.class, sticker).setup().recreate().get();
        assertEquals(1, view.getSharedPreferences("AvatarReadCount", Context.MODE_PRIVATE).getInt(url, 0));
        assertEquals(1, view.getSharedPreferences("bqbReadCount", Context.MODE_PRIVATE).getInt(url, 0));
    }

    /** Home's "more" to the full list, taps item 1 (image `color`), checks image and count, saves. */
    private void viewCountAndSave(int more, Class<? extends Activity> listClass, int listId,
            Class<? extends Activity> viewClass, int imageId, String store, String color,
            String namePrefix, String folder) throws Exception {
        startHome();
        home.findViewById(more).performClick();
        Activity list = Robolectric.buildActivity(listClass, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView items = list.findViewById(listId);
        // List items in both flows use the iv_avatar id for their image; waiting for the colour
        // makes sure item 1 loaded from the server and not a placeholder.
        waitFor(() -> items.getChildCount() == 3 && color(item(items, 1).findViewById(R.id.iv_avatar)) == color(color));
        item(items, 1).findViewById(R.id.iv_avatar).performClick();
        // The list opens the view screen for a result, so the intent is taken from that request.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity view = Robolectric.buildActivity(viewClass, intent).setup().get();
        waitFor(() -> color(view.findViewById(imageId)) == color(color));
        String url = server.baseUrl() + "/img/" + color + ".png";
        // Counts are keyed by the image URL, so the key is rebuilt from the server base and
        // colour, e.g. base + "/img/purple.png".
        assertEquals(1, view.getSharedPreferences(store, Context.MODE_PRIVATE).getInt(url, 0));

        // Delivering RESULT_OK back to the list should refresh it; the wait then sees item 1 go
        // from 0 to 1 while item 0 stays at 0.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> "1".equals(text(items, 1, R.id.tv_read_count)));
        assertEquals("0", text(items, 0, R.id.tv_read_count));

        // Robolectric's FakeMediaProvider keeps the MediaStore row and the written file.
        view.findViewById(R.id.text_save).performClick();
        // The save finishes some time after the click, so the toast is awaited before its text is
        // checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        ContentResolver resolver = view.getContentResolver();
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // Each flow saves into its own folder under Pictures, stored as the relative path.
            assertEquals(folder, row.getString(row.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            // The expected display name is the prefix, eight digits, an underscore, six digits and
            // then .jpg.
            assertTrue(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                    .matches(namePrefix + "\\d{8}_\\d{6}\\.jpg"));
            // Column 0 of the full projection is taken as the row id when building the URI to read
            // the bytes back.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = resolver.openInputStream(uri)) {
                assertEquals(96, BitmapFactory.decodeStream(in).getWidth()); // saved at the image's own size
            }
        }
    }

    /** Starts the launcher and waits until the avatar and sticker previews show the server's images. */
    private void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView avatars = home.findViewById(R.id.recycler_tx);
        RecyclerView stickers = home.findViewById(R.id.recycler_bqb);
        // Both previews must show three items, in the server's order, before a test goes on.
        waitFor(() -> shows(avatars, "pink", "purple", "blue") && shows(stickers, "orange", "red", "green"));
    }

    private static boolean shows(RecyclerView list, String... colors) {
        for (int i = 0; i < colors.length; i++) {
            // A position not yet laid out gives null and counts as not shown.
            if (item(list, i) == null || color(item(list, i).findViewById(R.id.iv_avatar)) != color(colors[i])) {
                return false;
            }
        }
        // Extra items beyond the expected colours also fail the check.
        return list.getAdapter().getItemCount() == colors.length;
    }

    static View item(RecyclerView list, int position) {
        // Positions that are not currently bound have no holder, so callers get null until the
        // list has laid out that item.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        View item = item(list, position);
        // Returns null instead of throwing while the item is absent, so waitFor conditions can
        // keep polling.
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The centre pixel an ImageView shows, or 0 while it shows no bitmap. */
    static int color(View imageView) {
        // 0 is the value for no image yet; an opaque stub colour has full alpha, so it never
        // equals 0.
        if (!(((ImageView) imageView).getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of a one-colour image from stubs/content/img. */
    static int color(String name) {
        byte[] png;
        try {
            // The path is relative to the working directory the tests run from.
            png = Files.readAllBytes(Paths.get("stubs/content/img/" + name + ".png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Any pixel would do for a one-colour image; the centre is used to match color(View).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
