/*
 * Robolectric tests for the settings tab of MainActivity and for the SetMain screen it opens. The
 * first test clicks each row of the settings list in turn. Row 0 opens a confirm dialog that
 * either starts nothing or sends a mail and copies the address. Row 1 opens the store page, rows 2
 * and 3 open web pages, and row 4 opens SetMain. The second test stores notes of two types and
 * checks that SetMain's clear button deletes them only after the dialog is confirmed. Dialogs are
 * reached through ShadowAlertDialog's latest dialog, so each button click must follow the click
 * that opened its dialog.
 */
package com.pelletro.blessingcopy.Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.blessingcopy.AD.ADSDK;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.TextNote;
import com.pelletro.blessingcopy.MainActivity;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
    /**
     * The application Robolectric created for this test; insertData and queryAll work on the same
     * data the activities use.
     */
    private final BlessingCopyApplication app = (BlessingCopyApplication) RuntimeEnvironment.getApplication();

    /**
     * Takes the most recently shown dialog, so it acts on whatever the previous click opened.
     * Idling the main looper runs the work the click posted (dismissal, started activity, toast)
     * before the caller asserts. The dialog is returned so a caller can check that it closed.
     */
    private AlertDialog clickDialogButton(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rowsSendFeedbackOpenMarketPagesAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.id_menu_set);
        // Idling lets the tab switch finish and the list lay out; getChildAt only returns rows
        // that have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.set_items);

        // Row 0 is clicked twice: first cancelled, which must start no activity, then confirmed.
        rows.getChildAt(0).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        assertTrue(!clickDialogButton(DialogInterface.BUTTON_POSITIVE).isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("《祝福文案》" + Build.BRAND, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.qsn)));
        // Confirming also copies the address to the clipboard. The toast is checked with endsWith
        // because ToastUtil puts a kind mark in front of the text.
        assertEquals("support@mail.example", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("邮箱地址复制成功！"));

        rows.getChildAt(1).performClick();
        assertEquals("market://details?id=com.pelletro.blessingcopy", shadowOf(activity).getNextStartedActivity().getDataString());

        String[] pages = {"/private.html", "/server.html"};
        for (int i = 0; i < 2; i++) {
            rows.getChildAt(2 + i).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(ADSDK.HOST + "/" + ADSDK.appFlag + pages[i], page.getStringExtra("url"));
        }

        rows.getChildAt(4).performClick();
        assertEquals(SetMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingHistoryDeletesEveryTextOnlyWhenConfirmed() {
        // Two notes of different types, so the zero counts at the end show that clearing covers
        // every type, not only one.
        for (String type : new String[]{"春节", "毕业祝福"}) {
            TextNote note = new TextNote();
            note.setType(type);
            note.setData01(type + "快乐");
            app.insertData(note);
        }
        SetMain activity = Robolectric.buildActivity(SetMain.class).setup().get();

        activity.findViewById(R.id.setmain_clear).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must leave the 春节 note in place.
        assertEquals(1, app.queryAll("春节", TextNote.class).size());

        activity.findViewById(R.id.setmain_clear).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, app.queryAll("春节", TextNote.class).size());
        assertEquals(0, app.queryAll("毕业祝福", TextNote.class).size());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("删除成功！"));
    }
}
