package com.pelletro.blessingcopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.blessingcopy.Page.AI.AIConversations;
import com.pelletro.blessingcopy.Page.Copy.HisDaily;
import com.pelletro.blessingcopy.Page.Copy.HisFestival;
import com.pelletro.blessingcopy.Tools.ChuImgs_Adapter01;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.wa.TextImgSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Robolectric tests of MainActivity's three bottom-navigation tabs and of the image grid adapter
 * they use. Each screen test builds the activity, drains the main looper so posted work finishes,
 * switches tabs through the navigation view and inspects grid cells and started intents. The
 * network check, the counter-driven ad gate on the daily tab and the checkbox state kept by the
 * adapter are each exercised separately.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final BlessingCopyApplication app = (BlessingCopyApplication) RuntimeEnvironment.getApplication();

    /**
     * Drains the main looper after setup so the grids are filled before any lookup.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void festivalTabShowsGeneratedImagesAndOpensTextsAndChat() throws Exception {
        TextImgSDK.init(app);
        // A text image saved as data/1.png gives the first festival cell a file to load.
        app.saveBitmpToAPPFile(TextImgSDK.createTextImg("元旦", 120), "data", "1");
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.festival_custom);
        assertEquals(24, grid.getAdapter().getItemCount());
        ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.pelletro.mylibrary.R.id.chu_imgs_img);
        // Cell images load asynchronously, so the test polls until the first one has a drawable.
        TestSupport.waitFor(() -> first.getDrawable() != null);

        // The fourth festival cell opens the texts screen for "春节".
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent texts = shadowOf(activity).getNextStartedActivity();
        assertEquals(HisFestival.class.getName(), texts.getComponent().getClassName());
        assertEquals("春节", texts.getStringExtra("type"));

        activity.findViewById(R.id.fetival_ai).performClick();
        assertEquals(AIConversations.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A null active network makes the next two clicks fail the network check instead of
        // starting screens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        activity.findViewById(R.id.fetival_ai).performClick();
        // Null here shows that neither offline click started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("网络连接失败！"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void imageGridKeepsATickWhenItsRowIsReboundToAnotherItem() {
        List<Chu_Recyle01> items = Arrays.asList(new Chu_Recyle01("1.png", "元旦", ""), new Chu_Recyle01("2.png", "春节", ""));
        ChuImgs_Adapter01 adapter = new ChuImgs_Adapter01(app, items);
        // A listener is set, even with empty bodies, before any row click is made.
        adapter.setClick(new ChuImgs_Adapter01.onStringListner() {
            public void click(int posion) { }
            public void longclick() { }
            public void checkclick(boolean isCktick, int posion) { }
        });
        adapter.setIsRecyclable(true);
        adapter.setData(items, true, false);
        RecyclerView.Adapter rows = adapter;
        // A FrameLayout is enough as the parent for inflating a row outside a RecyclerView.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(app), 0);
        CheckBox box = holder.itemView.findViewById(com.pelletro.mylibrary.R.id.chu_imgs_check01);
        rows.bindViewHolder(holder, 0);
        // The tick follows the item, not the row view: rebinding the clicked holder to item 1
        // clears the box and rebinding it to item 0 restores it.
        holder.itemView.performClick();
        rows.bindViewHolder(holder, 1);
        assertFalse(box.isChecked());
        rows.bindViewHolder(holder, 0);
        assertTrue(box.isChecked());
    }

    @Test
    public void dailyTabOpensOccasionTextsAfterTheAdOnceTheCountPassesItsBound() {
        MainActivity activity = start();
        select(activity, R.id.id_menu_daily);
        RecyclerView grid = activity.findViewById(R.id.daily_custom);
        // The daily tab shows 12 occasions, the first opening "毕业祝福".
        assertEquals(12, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent texts = shadowOf(activity).getNextStartedActivity();
        assertEquals(HisDaily.class.getName(), texts.getComponent().getClassName());
        assertEquals("毕业祝福", texts.getStringExtra("type"));

        // Presetting the counter to 16 makes this click's count 17, past the bound, so the ad path
        // runs first.
        app.setIntegerData("vip01", 16);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The texts screen is not started inline; it only appears after the looper is drained.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生日祝福", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("感谢支持！"));
        // Passing the ad resets the counter to 0 in the application's PREFS file.
        assertEquals(0, app.getSharedPreferences(BlessingCopyApplication.PREFS, Context.MODE_PRIVATE).getInt("vip01", -1));
    }

    @Test
    public void setTabListsItsRowsAndExitFinishesTheScreens() {
        MainActivity activity = start();
        select(activity, R.id.id_menu_set);
        RecyclerView rows = activity.findViewById(R.id.set_items);
        // The settings list has five rows in this order, each with an icon.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(java.util.Arrays.asList("问题反馈", "检测更新", "隐私政策", "服务协议", "设置"),
                TestSupport.texts(rows));
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(com.pelletro.mylibrary.R.id.chu_recyle01_img1)).getDrawable());

        activity.findViewById(R.id.set_b1).performClick();
        assertTrue(activity.isFinishing());
    }
}
