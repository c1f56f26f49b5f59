/*
 * Robolectric tests of the application object's note storage and preference counter, and of the
 * static bitmap and time helpers in HandleData and HandleFunction01. Notes are inserted through
 * the application and read back by type; the counter and its reset share one integer preference
 * key.
 */
package com.pelletro.blessingcopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.pelletro.blessingcopy.Enity.TextNote;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.blessingcopy.Handle.HandleFunction01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BlessingCopyApplicationTest {
    private final BlessingCopyApplication app = (BlessingCopyApplication) RuntimeEnvironment.getApplication();

    private static List<String> texts(List<TextNote> notes) {
        return notes.stream().map(TextNote::getData01).collect(Collectors.toList());
    }

    @Test
    public void notesAreQueriedByTypeInStoredOrderAndAllDeleted() {
        // Types repeat and alternate so the query must filter by type and keep insertion order
        // within it.
        String[][] rows = {{"春节", "一"}, {"毕业祝福", "二"}, {"春节", "三"}, {"春节", "四"}};
        for (String[] row : rows) {
            TextNote note = new TextNote();
            note.setType(row[0]);
            note.setTime("2026-12-18 10:00:00");
            note.setData01(row[1]);
            app.insertData(note);
        }
        List<TextNote> spring = app.queryAll("春节", TextNote.class);
        assertEquals(Arrays.asList("一", "三", "四"), texts(spring));
        assertEquals("2026-12-18 10:00:00", spring.get(0).getTime());
        assertEquals(Arrays.asList("二"), texts(app.queryAll("毕业祝福", TextNote.class)));
        // "春" is a prefix of a stored type yet matches nothing, so the type match is exact.
        assertEquals(0, app.queryAll("春", TextNote.class).size());

        // One deletAll call empties every type at once.
        app.deletAll();
        assertEquals(0, app.queryAll("春节", TextNote.class).size());
        assertEquals(0, app.queryAll("毕业祝福", TextNote.class).size());
    }

    @Test
    public void countAddsOneAndSetIntegerDataResetsIt() {
        // An absent key counts from 1, each key counts separately, and setIntegerData to 0
        // restarts the count.
        assertEquals(1, HandleData.count("vip01"));
        assertEquals(2, HandleData.count("vip01"));
        assertEquals(1, HandleData.count("other"));
        app.setIntegerData("vip01", 0);
        assertEquals(1, HandleData.count("vip01"));
    }

    @Test
    public void bitmapIsSavedWhereTheGridsLook() {
        // A 30x20 source gives a 20x20 result, so the circle's side is the shorter edge.
        Bitmap round = HandleData.createCircleBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        assertEquals(20, round.getWidth());
        assertEquals(20, round.getHeight());
        String path = app.saveBitmpToAPPFile(round, "custom", "3");
        // Saved files land at filesDir/dir/name.png, the layout the grids read from.
        assertEquals(app.getFilesDir() + "/custom/3.png", path);
        assertTrue(new File(path).length() > 0);
        assertNull(HandleData.createCircleBitmap(null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handleFunctionHelpersFormatCropAndSnapshot() {
        // 3723456 ms is 1 h + 2 min + 3 s + 456 ms, giving "01:02:03" and hundredths "45".
        StringBuilder[] time = HandleFunction01.getTimeFormat(3723456);
        assertEquals("01:02:03", time[0].toString());
        assertEquals("45", time[1].toString());
        // 360000000 ms is 100 hours, and the hours field grows past two digits instead of
        // wrapping.
        assertEquals("100:00:00", HandleFunction01.getTimeFormat(360000000L)[0].toString());

        // A 200x100 solid red source must stay red at both corners of the 100 px square, so the
        // crop is filled with no empty margins.
        Bitmap landscape = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(Color.RED);
        Bitmap square = HandleFunction01.scaleAndCropToSquare(landscape, 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(Color.RED, square.getPixel(0, 0));
        assertEquals(Color.RED, square.getPixel(99, 99));
        assertNull(HandleFunction01.scaleAndCropToSquare(null, 100));

        TextView view = new TextView(app);
        view.setText("春节快乐");
        Bitmap snapshot = HandleFunction01.loadBitmapFromView(view);
        // The view snapshot is measured at the application's mWidth, with a height taken from its
        // content.
        assertEquals(BlessingCopyApplication.mWidth, snapshot.getWidth());
        assertTrue(snapshot.getHeight() > 0);
    }
}
