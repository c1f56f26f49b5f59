/*
 * For a category passed as the "type" extra, fires 13 generation requests from a background thread
 * and saves successful results as TextNote rows under that type. After the 11th success it reads
 * all stored notes for the type, removes duplicate texts, reverses the order and shows them. The
 * same reload runs if the user presses back while the HUD is still up. Search filters the loaded
 * texts by substring, and item taps route to edit, share or copy. list holds the full loaded texts
 * and filterlist holds what the search currently shows.
 */
package com.pelletro.blessingcopy.Page.Copy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.bdlargemodel.BigModelUtils2;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.TextNote;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Tools.Copy_Adapter;
import com.pelletro.blessingcopy.Utils.BaseActivity;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.Utils01.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.searchview.YYTitleSearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class HisDaily extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mHdayTitlebar;
    private YYTitleSearchView mHdaySearch;
    private RecyclerView mHdayCustom;
    private String type;
    /**
     * Full set of loaded texts; search always filters from this and restores it when closed or
     * cleared.
     */
    private List<String> list=new ArrayList<>();
    private List<String> filterlist=new ArrayList<>();
    /**
     * Window in milliseconds within which a second back press leaves the screen unconditionally.
     */
    private static final int EXIT_TIMEOUT = 2000;
    private long backPressedTime;
    private Copy_Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_daily);
        init_data();
    }

    private void init_data() {
        mHdayTitlebar = findViewById(R.id.hday_titlebar);
        mHdaySearch = findViewById(R.id.hday_search);
        mHdayCustom = findViewById(R.id.hday_custom);
        mHdayTitlebar.setOnItemClickListener(this);
        // type serves as the title, the request argument, and the storage key for queryAll and
        // insertData.
        type = getIntent().getStringExtra("type");

        mHdayTitlebar.setTitle(type);
        GridLayoutManager mLayoutManager = new GridLayoutManager(HisDaily.this, 1);

        //2、对RecyclerView设置布局管理器
        mHdayCustom.setLayoutManager(mLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(this.getResources().getColor(R.color.chu_background), HandleData.dp(5), HandleData.dp(5), 99);
        mHdayCustom.addItemDecoration(defaultItemDecoration);
        mAdapter = new Copy_Adapter(HisDaily.this,list);
        mHdayCustom.setAdapter(mAdapter);
        mAdapter.setClick(new Copy_Adapter.onClickListener() {
            @Override
            public void result(int action, String msg) {
                // Adapter actions: 0 opens the text in EditCont, 1 shares it, 2 copies it and
                // confirms with a toast.
                switch (action){
                    case 0:
                        Intent intent = new Intent(HisDaily.this, EditCont.class);
                        intent.putExtra("content", msg);
                        startActivity(intent);
                        break;
                    case 1:
                        BlessingCopyApplication.getInstance().Share_txt(HisDaily.this, msg);
                        break;
                    case 2:
                        BlessingCopyApplication.getInstance().CopyToClipboard(msg);
                        ToastUtil.success("复制成功");
                        break;
                }
            }
        });

        SVProgressHUD.showWithStatus(HisDaily.this,"正在加载");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A one-element array lets the anonymous callback increment a counter that a plain
                // local, which must be effectively final, could not hold.
                int []k=new int[]{0};
                // Each pass issues one request; failures are not counted, so k tracks successful
                // callbacks only.
                for (int i = 0; i < 13; i++) {
                    try {
                        BigModelUtils2.getInstance().Greeting2(type,new BigModelUtils2.ResultListner() {
                            @Override
                            public void onResult(boolean iscallback, Object object) {
                                if (iscallback){
                                    // The first success is counted but not saved. With 13
                                    // successes, the 12 later ones are stored.
                                    k[0] =k[0]+1;
                                    if(k[0]!=1)
                                    savedata(object);

                                    // The reload runs on the 11th, 12th and 13th success, so with
                                    // all 13 succeeding it runs three times. With fewer than 11
                                    // successes it does not run here, and the HUD stays until a
                                    // back press loads the data.
                                    if(k[0]>10){
                                        List<TextNote> textNotes = BlessingCopyApplication.getInstance().queryAll(type, TextNote.class);
                                        // Keep only the note text, drop repeats (distinct keeps
                                        // the first occurrence), then reverse the order returned
                                        // by queryAll.
                                        list = textNotes.stream().map(TextNote::getData01).collect(Collectors.toList());
                                        list=list.stream().distinct().collect(Collectors.toList());
                                        Collections.reverse(list);
                                        // filterlist now refers to the same list object as list
                                        // until a search assigns a fresh one.
                                        filterlist =list;
                                        // Callbacks may arrive off the main thread, so the adapter
                                        // update and HUD dismissal are posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAdapter.setData(filterlist);
                                                SVProgressHUD.dismiss();
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.err("网络连接失败");
                                SVProgressHUD.dismiss();
                                BlessingCopyApplication.getInstance().request_op();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        });

        mHdaySearch.setOnSearchViewListener(new YYTitleSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewShownAnimation() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing search restores the full list with an empty highlight string.
                mAdapter.setData(list,"");
            }

            @Override
            public void onSearchViewClosedAnimation() {

            }
        });
        mHdaySearch.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("测试","测试在此"+newText);
                Log.d("SimpleSearchView", "Text changed:" + newText);
                // Rebuild from the full list on each keystroke. An empty query matches every item
                // because contains("") is true.
                filterlist=new ArrayList<>();
                for (String data : list) {
                    if (data.contains(newText)|| data.equals(newText)){
                        filterlist.add(data);
                    }
                }
                // The query is passed along with the results, presumably for highlighting.
                mAdapter.setData(filterlist,newText);
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                Log.d("测试","测试在此ss");
                mAdapter.setData(list,"");
                return false;

            }
        });


    }

    /**
     * 保存文本
     * @param object
     */
    private void savedata(Object object) {
        // Each call inserts a new row; repeated texts pile up in storage and are only merged at
        // display time by distinct.
        TextNote textNote = new TextNote();
        textNote.setType(type);
        // Stamp the note with the current time in TimeUtils' date format.
        textNote.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        textNote.setData01(object+"");
        BlessingCopyApplication.getInstance().insertData(textNote);
    }

    @Override
    public void onBackPressed(){
        // backPressedTime starts at 0, so the first press always lands here. For example, a press
        // at t while loading shows the stored data; another press before t+2000 ms goes to the
        // else branch and leaves.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {//两次间隔太长，重新计时
            backPressedTime =System.currentTimeMillis();
            // While the HUD is up, the press shows whatever has been stored so far instead of
            // leaving.
            if (SVProgressHUD.isShowing(HisDaily.this)){
                List<TextNote> textNotes = BlessingCopyApplication.getInstance().queryAll(type, TextNote.class);
                list = textNotes.stream().map(TextNote::getData01).collect(Collectors.toList());
                list=list.stream().distinct().collect(Collectors.toList());
                Collections.reverse(list);
                filterlist =list;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(filterlist);
                        SVProgressHUD.dismiss();
                    }
                });
            }else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {
        // The title bar's menu item opens the search bar.
        mHdaySearch.showSearch();
    }

    @Override
    public void onTitleClick(View view) {

    }
}
