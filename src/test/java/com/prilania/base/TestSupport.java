package com.prilania.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilania.base.ui.mime.dao.DatabaseManager;

import contentserver.ContentServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the content-server stand-in for a test class and waits for the app's async work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server on a free local port and points the app's two content hosts at it. */
    public static ContentServer startServer() throws Exception {
        // Port 0 lets the system pick a free port; stubs/content is read relative to the working
        // directory.
        ContentServer server = ContentServer.start(new File("stubs/content"), 0);
        System.setProperty("content.server", server.baseUrl());
        return server;
    }

    /**
     * Closes the app's database singleton and forgets it, since each test has a new application
     * and data folder while static fields outlive it.
     */
    public static void resetDatabase() throws Exception {
        // The field is looked up by name, so renaming it in DatabaseManager breaks this reset.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseManager db = (DatabaseManager) instance.get(null);
        if (db != null) {
            db.close();
            // Cleared so the next getInstance opens the database in the new application's folder.
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds (requests and Glide answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        // After 15 s the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idle runs what other threads have posted; the short sleep gives them real time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
