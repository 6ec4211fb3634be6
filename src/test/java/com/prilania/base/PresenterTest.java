/*
 * Calls MainPresenter.requestData directly, with a MainView that only records the delivered object
 * and tag. The tests show that a first response with code 10000 makes the presenter fetch a second
 * URL, and that the second response is delivered tagged with the URL originally passed in. Any
 * other code shows the server's message as a toast and delivers nothing. An HTTP error or an
 * unreachable server shows a toast starting with a fixed prefix. No activity is involved, so
 * waitFor only pumps the main looper on which results and toasts arrive.
 */
package com.prilania.base;

import static com.prilania.base.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prilania.base.ui.mime.main.MainPresenter;
import com.prilania.base.ui.mime.main.MainView;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** MainPresenter.requestData: the two-step fetch and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    /**
     * An index URL on the resource host; startServer points the app's content hosts at the local
     * server.
     */
    private static final String INDEX = "http://resource.example/data/getOssUrlByDataId?dataId=";

    private ContentServer server;
    /**
     * Null until queryJsonSuccess runs, so tests can wait on it and assert that nothing was
     * delivered.
     */
    private Object data;
    private String tag;
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh presenter and empty
     * fields.
     */
    private final MainPresenter presenter = new MainPresenter(new MainView() {
        @Override
        public void queryJsonSuccess(Object object, String t) {
            data = object;
            tag = t;
        }

        @Override
        public void hideLoading() {
        }
    });

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void code10000FetchesTheDataUrlAndTagsItWithTheFirstUrl() {
        // A data-host URL whose first answer refers onward to the avatar list.
        String url = "http://data.example/data/getOssUrlByDataId?dataId=QLTXAVAT1100000000000000001";
        presenter.requestData(url);
        waitFor(() -> data != null);
        // The tag is the URL passed to requestData, not the URL of the second fetch.
        assertEquals(url, tag);
        List<?> avatars = (List<?>) data;
        assertEquals(3, avatars.size());
        // Image URLs in the served data are rewritten onto the local server's base URL.
        assertEquals(server.baseUrl() + "/img/pink.png", ((Map<?, ?>) avatars.get(0)).get("imgUrl"));
        // A successful fetch shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodeShowsTheServersMessageAndFetchesNothingMore() {
        presenter.requestData(INDEX + "NOSUCHDATA");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据不存在", ShadowToast.getTextOfLatestToast());
        // After a code other than 10000, no second fetch takes place and nothing is delivered.
        assertNull(data);
    }

    @Test
    public void failedRequestShowsRequestFailed() {
        // An HTTP error status, then no server at all.
        presenter.requestData("http://resource.example/nothing-here");
        // Toasts are counted because the second failure's text shares this prefix, and a text
        // check alone could pass on the first toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("请求失败：HTTP 404", ShadowToast.getTextOfLatestToast());
        // With the server gone, the next request fails to connect; stopping it again in tearDown
        // follows.
        server.stop();
        presenter.requestData(INDEX + "QLTXAVAT1100000000000000001");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Only the prefix is checked because the connection error's wording is not fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
        assertNull(data);
    }
}
