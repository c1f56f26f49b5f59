/*
 * Robolectric tests of the festival and occasion text screens, which ask the language model for
 * new texts, store them as notes, list them, and allow search, edit, share and copy, plus the
 * editor screen they open. Tests seed a stored note, start the screen with a "type" extra, then
 * wait for the model worker and the HUD before checking the list against what the application
 * stored. The refused-token test swaps the access token and restores it in finally.
 */
package com.pelletro.blessingcopy.Page.Copy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.bdlargemodel.BigModelUtils;
import com.pelletro.bdlargemodel.BigModelUtils2;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.TextNote;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.TestSupport;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HisTextsTest {
    private final BlessingCopyApplication app = (BlessingCopyApplication) RuntimeEnvironment.getApplication();

    /**
     * Every screen here reads its occasion from the "type" extra.
     */
    private static Intent of(Class<?> page, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("type", type);
    }

    /**
     * Lays out the list before reading the row's text so its holder exists.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) TestSupport.layout(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bcopy_t1)).getText().toString();
    }

    /** Waits until the model worker has answered every request made so far. */
    private static void drainModelRequests() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down once from the callback and await has no timeout, so a callback
        // that never fires blocks the test.
        BigModelUtils2.getInstance().Greeting("", (ok, text) -> done.countDown());
        done.await();
    }

    /**
     * Stores a note with only type and text, standing in for an earlier visit.
     */
    private void store(String type, String text) {
        TextNote note = new TextNote();
        note.setType(type);
        note.setData01(text);
        app.insertData(note);
    }

    @Test
    public void festivalTextsAreAskedStoredListedSearchedAndUsed() throws Exception {
        TestSupport.startServer();
        store("春节", "万事如意");
        HisFestival activity = Robolectric.buildActivity(HisFestival.class, of(HisFestival.class, "春节")).setup().get();
        RecyclerView list = activity.findViewById(R.id.hfes_custom);
        // The list may show before the HUD hides, so both conditions are polled together.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 12 && !SVProgressHUD.isShowing(activity));
        drainModelRequests();
        List<String> stored = app.queryAll("春节", TextNote.class).stream().map(TextNote::getData01).collect(Collectors.toList());
        // 14 distinct texts are stored: the seeded note plus those the model produced.
        assertEquals(14, new HashSet<>(stored).size());
        assertTrue(text(list, 0).contains("春节"));

        ViewGroup search = activity.findViewById(R.id.hfes_search);
        // onMenuClick does not use its view argument, so null is passed to show the search bar.
        activity.onMenuClick(null);
        assertEquals(View.VISIBLE, search.getVisibility());
        ((EditText) search.getChildAt(1)).setText("春");
        TestSupport.layout(list);
        // 13 of the 14 stored texts contain "春"; the seeded "万事如意" does not, so the filter drops
        // exactly one.
        assertEquals(list.getAdapter().getItemCount(), stored.stream().filter(t -> t.contains("春")).count());
        assertEquals(13, list.getAdapter().getItemCount());
        Spanned highlighted = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bcopy_t1)).getText();
        ForegroundColorSpan red = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class)[0];
        // The match in each result is marked with a red ForegroundColorSpan covering just the
        // query.
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("春", highlighted.subSequence(highlighted.getSpanStart(red), highlighted.getSpanEnd(red)).toString());
        // The third child of the bar clears the search and brings back the full list.
        search.getChildAt(2).performClick();
        assertTrue(list.getAdapter().getItemCount() >= 12);
        ((EditText) search.getChildAt(1)).setText("春");
        // The first child hides the bar and also restores the full list even with a query still
        // typed.
        search.getChildAt(0).performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertTrue(list.getAdapter().getItemCount() >= 12);

        String first = text(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Edit passes the row text to EditCont as "content".
        row.findViewById(R.id.bcopy_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCont.class.getName(), edit.getComponent().getClassName());
        assertEquals(first, edit.getStringExtra("content"));
        // Share wraps an intent carrying the row text as EXTRA_TEXT in a chooser.
        row.findViewById(R.id.bcopy_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(first, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.bcopy_copy).performClick();
        assertEquals(first, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("复制成功"));
    }

    @Test
    public void occasionTextsSkipTheFirstAnswerAndListTheEarlierOnes() throws Exception {
        TestSupport.startServer();
        store("毕业祝福", "前程似锦");
        HisDaily activity = Robolectric.buildActivity(HisDaily.class, of(HisDaily.class, "毕业祝福")).setup().get();
        RecyclerView list = activity.findViewById(R.id.hday_custom);
        TestSupport.waitFor(() -> !SVProgressHUD.isShowing(activity));
        drainModelRequests();
        // The list ends with 13 rows, matching the 13 stored notes, with the seeded note last and
        // a new text first.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals(13, app.queryAll("毕业祝福", TextNote.class).size());
        assertTrue(text(list, 0).contains("毕业祝福"));
        assertEquals("前程似锦", text(list, 12));
    }

    @Test
    public void refusedTokenKeepsTheSpinnerAndBackShowsWhatIsStored() throws Exception {
        TestSupport.startServer();
        store("元宵节", "元宵节快乐");
        // With the invalid token the model adds nothing, so the HUD stays up and only the seeded
        // note is stored.
        BigModelUtils.setAccessToken("wrong");
        try {
            HisFestival activity = Robolectric.buildActivity(HisFestival.class, of(HisFestival.class, "元宵节")).setup().get();
            drainModelRequests();
            assertTrue(SVProgressHUD.isShowing(activity));
            assertEquals(1, app.queryAll("元宵节", TextNote.class).size());
            // Back first hides the HUD and shows the stored notes instead of finishing the screen.
            activity.onBackPressed();
            TestSupport.waitFor(() -> !SVProgressHUD.isShowing(activity));
            assertFalse(activity.isFinishing());
            assertEquals("元宵节快乐", text(activity.findViewById(R.id.hfes_custom), 0));
        } finally {
            BigModelUtils.setAccessToken(null);
        }
    }

    @Test
    public void editedTextIsCopiedAndShared() {
        // EditCont copies and shares what is in its edit box, including changes made after it
        // opened.
        Intent intent = new Intent(app, EditCont.class).putExtra("content", "新年快乐");
        EditCont activity = Robolectric.buildActivity(EditCont.class, intent).setup().get();
        EditText content = activity.findViewById(R.id.editcont_content);
        assertEquals("新年快乐", content.getText().toString());
        content.setText("新年快乐，万事如意");
        activity.findViewById(R.id.editcont_copy).performClick();
        assertEquals("新年快乐，万事如意", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        activity.findViewById(R.id.editcont_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("新年快乐，万事如意", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
