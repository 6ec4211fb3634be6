/*
 * Tests the love-test list and the question-by-question answering on SyTestDetailActivity. The
 * first test seeds a read count in the test_read_counts preferences and opens the list from the
 * home screen. It checks titles and counts, taps a row, which raises its count and opens the
 * detail screen, answers two questions and reads the result popup. The second test builds the
 * detail screen from hand-written content, so it can cover each jump form: numbered targets,
 * targets clamped to the first or last question, options without a target, and lettered targets
 * that pick an analysis section. The helpers shown and tap treat the one box on screen as the
 * question text at child 0, followed by its option views.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.sy.SyTestActivity;
import com.prilania.base.ui.mime.sy.SyTestDetailActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Love tests and the answering rules of SyTestDetailAdapter. */
@RunWith(RobolectricTestRunner.class)
public class LoveTestTest {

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
    public void homeListsTestsWithScoresAndATestIsAnswered() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The count is keyed by test title; commit writes synchronously, so the list sees 4 when
        // it opens.
        home.getSharedPreferences("test_read_counts", Context.MODE_PRIVATE).edit().putInt("你们的感情能走多远", 4).commit();
        home.findViewById(R.id.iv_test).performClick();
        SyTestActivity list = Robolectric.buildActivity(SyTestActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_test);
        // The served content has two tests, and both rows must be bound before they are read.
        TestSupport.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("测测你是哪种类型的恋人", text(rows.getChildAt(0), R.id.test_title));
        // A title with no stored count shows 0.
        assertEquals("0", text(rows.getChildAt(0), R.id.read_count));
        assertEquals("你们的感情能走多远", text(rows.getChildAt(1), R.id.test_title));
        assertEquals("4", text(rows.getChildAt(1), R.id.read_count));

        rows.getChildAt(0).performClick();
        // Tapping a row raises its stored count from 0 to 1 before the detail screen is built.
        assertEquals(1, list.getSharedPreferences("test_read_counts", Context.MODE_PRIVATE).getInt("测测你是哪种类型的恋人", 0));
        SyTestDetailActivity detail = Robolectric.buildActivity(SyTestDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The title arrives through the intent built by the list screen.
        assertEquals("测测你是哪种类型的恋人", ((TextView) detail.findViewById(R.id.test_detail_title)).getText().toString());
        // The question and its options are joined by shown() with a pipe.
        assertEquals("1.约会时你更喜欢安静的地方吗？|是|否", shown(detail));
        // After this answer the next question shown is numbered 3, so question 2 is skipped.
        tap(detail, "否");
        assertEquals("3.吵架后你会先开口和好吗？|会|不会|看情况", shown(detail));
        tap(detail, "会");
        // Answering the last shown question ends the test and shows the result text in the popup.
        assertEquals("温柔体贴型：你很会照顾对方的情绪，是让人安心的恋人。", popupText());
    }

    @Test
    public void answersJumpClampedMoveOnAndShowTheirAnalysisSection() {
        // Three questions: the first has a far jump and a plain option, the second a lettered
        // target B, and the third a jump to 0 and a lettered target D. Two sections, A and B,
        // follow the analysis marker.
        String content = "1.第一题\n跳→9 留下\n2.第二题\n乙→B\n3.第三题\n回→0 选→D\n答案解析：A.一\nB.二";
        // The detail screen is built directly with title and content extras, without the list
        // screen.
        SyTestDetailActivity detail = Robolectric.buildActivity(SyTestDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyTestDetailActivity.class)
                        .putExtra("title", "自编").putExtra("content", content)).setup().get();
        // The arrow and its target are removed from the option text on screen.
        assertEquals("1.第一题|跳|留下", shown(detail));
        tap(detail, "跳"); // →9 of three questions: the last
        assertEquals("3.第三题|回|选", shown(detail));
        tap(detail, "回"); // →0: the first
        assertEquals("1.第一题|跳|留下", shown(detail));
        tap(detail, "留下"); // no jump: the next question
        assertEquals("2.第二题|乙", shown(detail));
        tap(detail, "乙"); // lettered: its own section, and on to the next question
        // Only the text of section B is shown, without its letter prefix.
        assertEquals("二", popupText());
        assertEquals("3.第三题|回|选", shown(detail));
        tap(detail, "选"); // no section D: the whole analysis
        assertEquals("测试结果请看 A:\nA.一\nB.二", popupText());
    }

    /**
     * Reads one TextView of a list row as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the one question on screen: the question, then its options, '|' between. */
    private static String shown(SyTestDetailActivity detail) {
        // Lets the recycler rebind after the previous tap before the box is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = detail.findViewById(R.id.recycler_test_detail);
        // Only one question is shown at a time, so the first child is the current question's box.
        LinearLayout box = (LinearLayout) recycler.getChildAt(0);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < box.getChildCount(); i++) {
            // For example, a box with a question and two options gives "question|a|b".
            texts.append(i == 0 ? "" : "|").append(((TextView) box.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    private static void tap(SyTestDetailActivity detail, String option) {
        LinearLayout box = (LinearLayout) ((RecyclerView) detail.findViewById(R.id.recycler_test_detail)).getChildAt(0);
        // The loop starts at 1 so that the question text at child 0 can never match an option.
        for (int i = 1; i < box.getChildCount(); i++) {
            if (((TextView) box.getChildAt(i)).getText().toString().equals(option)) {
                box.getChildAt(i).performClick();
                return;
            }
        }
        // Failing here makes a renamed or missing option fail the test instead of doing nothing.
        throw new AssertionError("no option " + option);
    }

    private static String popupText() {
        // The popup is found through the application shadow because the activity holds no
        // reference to it.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) pop.findViewById(R.id.tv_analysis)).getText().toString();
    }
}
