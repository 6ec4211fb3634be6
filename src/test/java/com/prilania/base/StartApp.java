/*
 * Runs the launcher activity with the local content server and reports what it shows. It waits
 * until the avatar and sticker recyclers have items, then keeps the main looper running for two
 * more seconds so images can arrive. It prints each visible non-empty text under the window's
 * decor view, depth first, and renders that view into a PNG in target. Native graphics mode makes
 * the drawing produce real pixels, and the qualifiers fix the screen size and density. The server
 * is stopped in a finally block, even when a wait times out.
 */
package com.prilania.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.prilania.base.ui.mime.main.MainActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start command (mvn -Pstart test): the launcher activity under Robolectric with the
 * content-server stand-in; prints the home screen's texts and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartApp {

    /**
     * The test has no assertions; it fails only when a wait times out or the file cannot be
     * written.
     */
    @Test
    public void start() throws Exception {
        ContentServer server = TestSupport.startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView avatars = activity.findViewById(R.id.recycler_tx);
            RecyclerView stickers = activity.findViewById(R.id.recycler_bqb);
            // Both recyclers fill from separate requests, so the wait needs children in each.
            TestSupport.waitFor(() -> avatars.getChildCount() > 0 && stickers.getChildCount() > 0);
            // Lets Glide fetch and show the preview images.
            long end = System.currentTimeMillis() + 2000;
            // The condition is only the clock, so waitFor keeps idling the main looper every 20
            // ms; a plain sleep would leave main-looper callbacks undelivered.
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);

            View root = activity.getWindow().getDecorView();
            System.out.println("Home screen of " + activity.getString(R.string.app_name) + ":");
            printTexts(root);
            // The bitmap matches the decor view's laid-out size; at xhdpi one dp is two pixels, so
            // 360 by 800 dp is at most 720 by 1600.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/home-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        } finally {
            server.stop();
        }
    }

    /**
     * Visibility is checked first, so a hidden parent hides its children's texts too; texts print
     * in tree order with a two-space indent.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
