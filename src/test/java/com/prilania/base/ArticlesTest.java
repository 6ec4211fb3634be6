/*
 * Robolectric tests that open the article list against a local ContentServer and compare what the
 * DAOs store with what the screens show. Each test starts from an empty database and a fresh
 * server, then waits for the background fetch to store three articles. The first walks from home
 * to the list, into one article and back, checking that the read count is stored and shown. The
 * second fetches twice and checks that the replaced rows keep their counts.
 */
package com.prilania.base;

import static com.prilania.base.HomeTest.color;
import static com.prilania.base.HomeTest.item;
import static com.prilania.base.HomeTest.text;
import static com.prilania.base.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.entity.ArticleContent;
import com.prilania.base.entity.ArticleEntity;
import com.prilania.base.ui.mime.dao.ArticleContentDao;
import com.prilania.base.ui.mime.dao.ArticleDao;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.sy.SyAlActivity;
import com.prilania.base.ui.mime.sy.SyAlDetailActivity;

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

import java.util.List;

/** Articles fetched, stored (article + content rows), listed and read; refetch keeps counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticlesTest {
    private ContentServer server;
    private ArticleDao articles;
    private ArticleContentDao contents;

    @Before
    public void setUp() throws Exception {
        // The database is reset both before and after each test, so rows from another test never
        // count toward the size-3 waits.
        TestSupport.resetDatabase();
        server = TestSupport.startServer();
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        articles = db.getArticleDao();
        contents = db.getArticleContentDao();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TestSupport.resetDatabase();
    }

    @Test
    public void articlesFetchedStoredListedAndRead() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.more3).performClick();
        // The list is built from the intent the home screen actually started, so its extras match
        // a real launch.
        ActivityController<SyAlActivity> listing =
                Robolectric.buildActivity(SyAlActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        RecyclerView list = listing.get().findViewById(R.id.recycler_al);
        waitFor(() -> articles.getAll().size() == 3 && list.getChildCount() == 3);
        // Index 1 is the middle of the three stored articles; its content rows mix text and an
        // image, so both item types get checked.
        ArticleEntity article = articles.getAll().get(1);
        assertEquals("吵架之后，先低头的人不是输了", article.getTitle());
        List<ArticleContent> rows = contents.getByArticleId(article.getId());
        assertEquals(3, rows.size());
        // An image row stores the full URL on the test server as its body.
        assertEquals(server.baseUrl() + "/img/blue.png", rows.get(1).getBody());
        assertEquals(article.getTitle(), text(list, 1, R.id.al_title));
        assertEquals("0", text(list, 1, R.id.read_count));

        item(list, 1).performClick();
        // Pausing and stopping the list mirrors leaving it for the detail screen, so the later
        // restart brings the same refresh a user would see.
        listing.pause().stop();
        SyAlDetailActivity detail = Robolectric.buildActivity(SyAlDetailActivity.class,
                shadowOf(listing.get()).getNextStartedActivity()).setup().get();
        RecyclerView shown = detail.findViewById(R.id.recycler_al);
        waitFor(() -> shown.getChildCount() == 3 && color(item(shown, 1).findViewById(R.id.al_detail_img)) == color("blue"));
        assertEquals(rows.get(0).getBody(), text(shown, 0, R.id.al_detail_content));
        assertEquals(rows.get(2).getBody(), text(shown, 2, R.id.al_detail_content));
        assertEquals(View.GONE, item(shown, 1).findViewById(R.id.al_detail_content).getVisibility());
        assertEquals(View.GONE, item(shown, 0).findViewById(R.id.al_detail_img).getVisibility());
        // Opening the detail raised the stored count from 0 to 1.
        assertEquals(1, articles.getAll().get(1).getReadCount());

        detail.finish();
        listing.restart().resume();
        waitFor(() -> "1".equals(text(list, 1, R.id.read_count)));
        // Only the opened article changes; its neighbour stays at 0.
        assertEquals("0", text(list, 0, R.id.read_count));
    }

    @Test
    public void refetchKeepsEachArticlesReadCount() {
        Robolectric.buildActivity(SyAlActivity.class).setup();
        waitFor(() -> articles.getAll().size() == 3);
        List<ArticleEntity> old = articles.getAll();
        // Counts set directly through the DAO: article 0 stays at 0, article 1 gets 2 and article
        // 2 gets 1, which matches the expected array below.
        articles.increaseReadCount(old.get(1).getId());
        articles.increaseReadCount(old.get(1).getId());
        articles.increaseReadCount(old.get(2).getId());

        RecyclerView list = Robolectric.buildActivity(SyAlActivity.class).setup().get().findViewById(R.id.recycler_al);
        // A new id on row 0 shows the second fetch has deleted and reinserted the articles;
        // waiting on the list text also makes sure the screen shows the carried-over count.
        waitFor(() -> articles.getAll().get(0).getId() != old.get(0).getId() && "2".equals(text(list, 1, R.id.read_count)));
        List<ArticleEntity> now = articles.getAll();
        assertEquals(3, now.size());
        for (int i = 0; i < 3; i++) {
            // Rows are matched by titleUrl, which stays the same while the ids change.
            assertEquals(old.get(i).getTitleUrl(), now.get(i).getTitleUrl());
            assertEquals(new int[] {0, 2, 1}[i], now.get(i).getReadCount());
            // The third article has two content rows; the other two have three each.
            assertEquals(i == 2 ? 2 : 3, contents.getByArticleId(now.get(i).getId()).size());
            assertTrue(contents.getByArticleId(old.get(i).getId()).isEmpty()); // old rows replaced
        }
        assertEquals("1", text(list, 2, R.id.read_count));
    }
}
