/*
 * Shared helpers for the Robolectric tests. The model server is kept in a static field, so every
 * test in one JVM reuses one server on the fixed port. waitFor polls a condition while draining
 * the main looper. layout gives a list room for all its rows, and texts collects the visible texts
 * under a view.
 */
package com.pelletro.blessingcopy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import modelserver.ModelServer;

/**
 * Test helpers: the model server stand-in (one per test run), waiting on the main looper, and the
 * texts a view shows.
 */
public class TestSupport {
    private static ModelServer server;

    /**
     * Synchronized so that concurrent callers cannot both create a server and collide on the port.
     */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new ModelServer(ModelServer.PORT).start();
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 tries, 10 ms apart (about 10 seconds). Idling on each try runs the
        // main-thread callbacks posted by background work. The assert fails the test if the wait
        // runs out.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lays the list out tall enough to hold every row. */
    public static RecyclerView layout(RecyclerView list) {
        // An exact 1000 by 50000 px size lets RecyclerView bind every row that fits in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 50000);
        return list;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are not VISIBLE are skipped together with their whole subtree, and so are
        // empty TextViews. Results are depth-first, with a view's own text before its children's.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
