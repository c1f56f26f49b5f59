/*
 * Robolectric tests that drive the first-launch agreement dialog, the web page screen it opens,
 * and the static text-image SDK through their public behaviour. Each dialog test builds
 * FirstActivity, takes the newest dialog from ShadowDialog, clicks its views and reads the results
 * from toasts, shared preferences, files in the app's files directory and the activity's next
 * started intent. The agreement flag written by the first test is the same preference the third
 * test presets so the dialog is skipped. The image test resets the SDK's static context by
 * reflection, so it runs from an uninitialised state.
 */
package com.pelletro.blessingcopy.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.robolectric.RuntimeEnvironment;

import com.pelletro.blessingcopy.MainActivity;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.TestSupport;
import com.pelletro.blessingcopy.WebViewActivity;
import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.wa.TextImgSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartAgreementRendersImagesAndOpensMain() throws Exception {
        TestSupport.startServer();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox check = dialog.findViewById(R.id.start_dialog01_check01);

        // Confirming before the box is ticked must be refused: a toast appears and the dialog
        // stays open.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("请先同意隐私政策！"));
        assertTrue(dialog.isShowing());

        // A plain click on the message text ticks the checkbox, which is what lets the next
        // confirm go through.
        dialog.findViewById(R.id.msg).performClick();
        assertTrue(check.isChecked());
        dialog.findViewById(R.id.tv_sure).performClick();
        // Agreement is stored as boolean "data" in the "DataUtil_1" preferences, the same flag the
        // later-start test sets to skip the dialog.
        assertTrue(app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false));
        File last = new File(app.getFilesDir(), "custom/12.png");
        // Images are written off the calling thread, so the test polls; custom/12.png is treated
        // as the last file, after which every data/1.png through data/24.png must be non-empty.
        TestSupport.waitFor(() -> last.length() > 0);
        for (int i = 1; i <= 24; i++) {
            assertTrue(new File(app.getFilesDir(), "data/" + i + ".png").length() > 0);
        }
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleLinksOpenPagesWithoutTogglingAndDeclineCloses() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox check = dialog.findViewById(R.id.start_dialog01_check01);
        MyTexttview01 msg = dialog.findViewById(R.id.msg);
        // The message must carry exactly two clickable spans, paired below by index with the
        // expected title and page path.
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each row holds the span's visible text, which is also sent as the title extra, and the
        // path appended to HOST + "/" + appFlag to form the url extra.
        String[][] pages = {{"《服务协议》", "/server.html"}, {"《隐私政策》", "/private.html"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[i][0], msg.getText().subSequence(((Spanned) msg.getText()).getSpanStart(links[i]),
                    ((Spanned) msg.getText()).getSpanEnd(links[i])).toString());
            links[i].onClick(msg);
            // Clicking the message right after a link must not tick the box, unlike the plain
            // message click in the first test; a toggle on the first pass would fail the assertion
            // at once.
            msg.performClick();
            assertFalse(check.isChecked());
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // page its own link opened.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + pages[i][1], page.getStringExtra("url"));
        }

        // Declining finishes the activity and starts nothing, so no intent is left queued.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMainAtOnce() {
        // commit writes synchronously, so the flag is in place before onCreate reads it.
        app.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("data", true).commit();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The main looper is drained because the hand-off to MainActivity may be posted rather
        // than run inline.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "《隐私政策》").putExtra("url", "http://localhost/a/private.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(TestSupport.texts(activity.findViewById(R.id.id_title_bar)).contains("《隐私政策》"));
        assertEquals("http://localhost/a/private.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Counts pixels that are not exactly opaque black, giving a size-independent measure of how
     * much text was drawn.
     */
    private static int ink(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == Color.BLACK ? 0 : 1;
            }
        }
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textImagesRenderAtTheSizeAskedAfterInit() throws Exception {
        // Clearing the static context through reflection makes createTextImg return null, showing
        // every call needs init first.
        Field context = TextImgSDK.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null);
        assertNull(TextImgSDK.createTextImg("春节", 120));

        TextImgSDK.init(app);
        // The single-slot array lets the callback lambda hand its bitmap back; asserting right
        // after each call relies on the callback running before the call returns.
        Bitmap[] got = new Bitmap[1];
        TextImgSDK.createTextImg("春节", 200, 100, 30, 2, 0xFF000000, 0xFFFFFFFF, b -> got[0] = b);
        assertEquals(200, got[0].getWidth());
        assertEquals(100, got[0].getHeight());
        Bitmap background = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.RED);
        // With a background bitmap the result takes the background's 90 px height and its red
        // top-left pixel.
        TextImgSDK.createTextImg("春节", 90, 30, 1, 0xFF000000, background, b -> got[0] = b);
        assertEquals(90, got[0].getHeight());
        assertEquals(Color.RED, got[0].getPixel(0, 0));
        TextImgSDK.createTextImg("春节", 80, 30, 0xFF000000, 0xFFFFFFFF, b -> got[0] = b);
        assertEquals(80, got[0].getWidth());
        TextImgSDK.createTextImg("春节", 70, b -> got[0] = b);
        assertEquals(70, got[0].getWidth());
        assertEquals(60, TextImgSDK.createTextImg("春节", 60).getWidth());
        assertEquals(50, TextImgSDK.createTextImg("春节", 20, 50).getHeight());
        // Long text wraps inside a bitmap narrower than 900 px, so no glyph is cut off.
        String text = "春节快乐".repeat(10);
        int whole = ink(TextImgSDK.createTextImg(text, 40, 1000));
        // The narrow image may differ from the wide one by one twentieth of its ink, e.g. 2000 ink
        // pixels allow 100 either way.
        assertEquals(whole, ink(TextImgSDK.createTextImg(text, 40, 400)), whole / 20);
        // The underscore variants size their output from dp(300) instead of a pixel argument.
        assertEquals(TextImgSDK.dp(300), TextImgSDK.createTextImg_("春节", 0xFF000000).getWidth());
        assertEquals(TextImgSDK.dp(300), TextImgSDK.createTextImg_("毕业祝福").getHeight());
    }
}
