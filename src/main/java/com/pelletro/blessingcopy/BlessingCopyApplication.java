/*
 * Holds app-wide state made in onCreate: the static instance that other classes use as their
 * Context, the screen size in pixels, the list of live activities kept by lifecycle callbacks, and
 * the SQLite helper behind insertData, queryAll and deletAll. startInit has to run after onCreate;
 * it starts the text image renderer and the token request, which passes its result to the model
 * client. The other methods wrap platform services (clipboard, share chooser, connectivity, shared
 * preferences, app files) for the pages.
 */
package com.pelletro.blessingcopy;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import com.pelletro.bdlargemodel.BigModelUtils;
import com.pelletro.blessingcopy.Enity.TextNote;
import com.pelletro.wa.TextImgSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app: screen size, the open activities, the stored texts (SQLite), small int settings and the
 * clipboard and share helpers every page calls.
 */
public class BlessingCopyApplication extends Application {
    private static final String TAG = "BlessingCopyApplication";
    /**
     * Name of the shared-preferences file; setIntegerData writes and HandleData.count reads it, so
     * both see the same counters.
     */
    public static final String PREFS = "DataUtil";
    /**
     * Assigned in onCreate; getInstance and getContext return null until then.
     */
    private static BlessingCopyApplication mInstance;
    /**
     * Read once in onCreate, so these keep the size and orientation the screen had at launch.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * Live activities in creation order, added when created and removed when destroyed; exit
     * finishes them.
     */
    private final List<Activity> mActivities = new ArrayList<>();
    private NoteHelper mNoteHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that helpers calling getContext work from here on.
        mInstance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        ToastUtil.init(this);
        // Building the helper does not open the file; the database and table are created on the
        // first getReadableDatabase or getWritableDatabase call.
        mNoteHelper = new NoteHelper(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing destroyed activities keeps the list from holding them and keeps exit
                // from finishing them again.
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static BlessingCopyApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance;
    }

    /**
     * Runs once the user has agreed: the text image renderer and the model server's access token.
     */
    public void startInit() {
        TextImgSDK.init(this);
        request_op();
    }

    /**
     * Asks the model server for a fresh access token and hands it to the model client. Off the main
     * thread it waits for the answer; on the main thread it asks from a background thread.
     */
    public void request_op() {
        // On the main thread it resubmits itself to BackgroundExecutor; the resubmitted call must
        // run on another thread, otherwise it would keep resubmitting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BackgroundExecutor.execute(this::request_op);
            return;
        }
        try {
            // A failure is only logged; the old token stays in place, and chat fetches one itself
            // while it is null.
            BigModelUtils.setAccessToken(BigModelUtils.requestToken());
        } catch (Exception e) {
            Log.e(TAG, "request_op", e);
        }
    }

    /**
     * Writes the bitmap as files/dir/name.png and returns its path, or null when it can't be written.
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(getFilesDir(), dir);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and null is returned. An existing file with the same name is replaced.
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmpToAPPFile", e);
            return null;
        }
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void Share_txt(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setIntegerData(String key, int value) {
        // commit writes synchronously on the calling thread, so the value is on disk when this
        // returns.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public void insertData(TextNote textNote) {
        ContentValues values = new ContentValues();
        values.put("type", textNote.getType());
        values.put("time", textNote.getTime());
        values.put("data01", textNote.getData01());
        // _id is assigned by AUTOINCREMENT, and queryAll sorts by it to return notes in insertion
        // order.
        mNoteHelper.getWritableDatabase().insert(NoteHelper.TABLE, null, values);
    }

    /**
     * The stored notes of one type, in the order they were stored.
     */
    public List<TextNote> queryAll(String type, Class<TextNote> cls) {
        List<TextNote> notes = new ArrayList<>();
        // The column order here fixes the getString indexes 0, 1 and 2 below; try-with-resources
        // closes the cursor even if reading throws.
        try (Cursor cursor = mNoteHelper.getReadableDatabase().query(NoteHelper.TABLE, new String[]{"type", "time", "data01"},
                "type = ?", new String[]{type}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                TextNote note = new TextNote();
                note.setType(cursor.getString(0));
                note.setTime(cursor.getString(1));
                note.setData01(cursor.getString(2));
                notes.add(note);
            }
        }
        return notes;
    }

    public void deletAll() {
        // Removes every row of every type; the table itself stays.
        mNoteHelper.getWritableDatabase().delete(NoteHelper.TABLE, null, null);
    }

    /**
     * Finishes every open activity of the app.
     */
    public void exit() {
        // Loops over a copy so the live list can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    private static class NoteHelper extends SQLiteOpenHelper {
        static final String TABLE = "textnote";

        NoteHelper(Context context) {
            // Schema version 1; if it is raised, onUpgrade runs and leaves the existing table as
            // it is.
            super(context, "blessingcopy.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The _id column exists only to give rows a stable insertion order for queryAll.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, time TEXT, data01 TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
