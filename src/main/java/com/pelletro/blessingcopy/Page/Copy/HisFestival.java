/*
 * Lists blessing texts for one occasion, which is passed in as the "type" extra, and lets the user
 * edit, share, copy or search them. On start, a background task requests texts from BigModelUtils2
 * 13 times and stores each successful result as a TextNote. From the 11th success onward it
 * reloads every stored note of that type into list and hands it to Copy_Adapter while a loading
 * overlay is shown. Search callbacks filter list into filterlist and pass the query on for
 * highlighting. A back press while loading stops the wait and shows whatever is already stored.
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

public class HisFestival extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mHfesTitlebar;
    private YYTitleSearchView mHfesSearch;
    private RecyclerView mHfesCustom;
    private Copy_Adapter mAdapter;
    private String type;
    /**
     * Every stored text for this type after a load, without duplicates and in reversed query
     * order. It is empty until the first load, so searching earlier finds nothing.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Rows currently handed to the adapter: either list itself after a load, or a new list built
     * by each search keystroke.
     */
    private List<String> filterlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_festival);
        // All views, listeners and the background loading are set up here, each time the activity
        // is created.
        init_data();
    }

    private void init_data() {

        mHfesTitlebar = findViewById(R.id.hfes_titlebar);
        mHfesSearch = findViewById(R.id.hfes_search);
        mHfesCustom = findViewById(R.id.hfes_custom);

        mHfesTitlebar.setOnItemClickListener(this);

        // This one value is the title, the model request argument and the storage key for both
        // saving and querying.
        type = getIntent().getStringExtra("type");

        mHfesTitlebar.setTitle(type);

//获取多少行
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
//设置布局管理需要
        mHfesCustom.setLayoutManager(layoutManager);
        //添加间距布局
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.chu_background), HandleData.dp(5), HandleData.dp(5), 99);
        mHfesCustom.addItemDecoration(itemDecoration);
        //添加监听
        mAdapter = new Copy_Adapter(HisFestival.this, list);
        mHfesCustom.setAdapter(mAdapter);
        mAdapter.setClick(new Copy_Adapter.onClickListener() {

            @Override
            public void result(int action, String str) {
                // Action codes come from Copy_Adapter's row buttons: 0 edit, 1 share, 2 copy.
                switch (action) {
                    case 0:
                        Intent intent = new Intent(HisFestival.this, EditCont.class);
                        intent.putExtra("content", str);
                        startActivity(intent);

                        break;
                    case 1:


                        BlessingCopyApplication.getInstance().Share_txt(HisFestival.this, str);

                        break;
                    case 2:
                        BlessingCopyApplication.getInstance().CopyToClipboard(str);
                        ToastUtil.success("复制成功");

                        break;
                }
            }
        });

        // The overlay stays up until the 11th successful result, a thrown request error or a back
        // press dismisses it.
        SVProgressHUD.showWithStatus(this, "正在加载");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A one-element array so the anonymous listener can change the count, since a
                // captured local must be effectively final.
                final int[] all = {0};
                for (int i = 0; i < 13; i++) {
                    try {
                        BigModelUtils2.getInstance().Greeting(type, new BigModelUtils2.ResultListner() {

                            @Override
                            public void onResult(boolean b, Object message) {
                                // Unsuccessful results are neither counted nor saved, so fewer
                                // than 11 successes out of 13 leave the overlay showing.
                                if (!b) {
                                    return;
                                }
                                all[0]++;
                                savedata(message);
                                // The reload runs on the 11th success and again on the 12th and
                                // 13th, so results that arrive later are shown too.
                                if (all[0] > 10) {

                                    List<TextNote> textNotes = BlessingCopyApplication.getInstance().queryAll(type, TextNote.class);

                                    // Example: stored texts A, B, A, C become A, B, C after
                                    // distinct(), which keeps each first occurrence, and C, B, A
                                    // after the reverse.
                                    list = textNotes.stream()
                                            .map(TextNote::getData01)
                                            .collect(Collectors.toList());
                                    list = list.stream().distinct().collect(Collectors.toList());
                                    Collections.reverse(list);

                                    filterlist = list;
                                    //成功并且有结果
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdapter.setData(filterlist);
                                            SVProgressHUD.dismiss();
                                        }
                                    });

                                }


                            }


                        });
                    } catch (Exception e) {
                        // Only an exception thrown by the request call ends up here. The loop then
                        // goes on with the remaining requests, so the same message can appear more
                        // than once.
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

//添加查询
        mHfesSearch.setOnSearchViewListener(new YYTitleSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search shows the full list again and clears the highlight term.
                mAdapter.setData(list, "");
            }

            @Override
            public void onSearchViewShownAnimation() {

            }

            @Override
            public void onSearchViewClosedAnimation() {

            }
        });

        mHfesSearch.setOnQueryTextListener(new YYTitleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //每次搜索后删除掉原来的数据清空数据
                Log.d("测试", "测试在此" + newText);
                Log.d("SimpleSearchView", "Text changed:" + newText);
                // A new list is built, so list is never changed by filtering. An empty query
                // matches every entry because contains("") is true.
                filterlist = new ArrayList<>();
                for (String string : list) {
                    if (string.contains(newText) || string.equals(newText)) {
                        filterlist.add(string);
                    }

                }

                // The query goes to the adapter as well, so every match is shown in red.
                mAdapter.setData(filterlist, newText);


                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                Log.d("测试", "测试在此ss");
                // Clearing the query restores the full list with no highlight.
                mAdapter.setData(list, "");

                return false;
            }
        });


    }

    /**
     * Stores one result under the current type. The message is turned into a string by
     * concatenation, so a null message is saved as the text "null".
     */
    private void savedata(Object message) {

        TextNote textNote = new TextNote();

        textNote.setType(type);
        //当前时间
        textNote.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        // The text goes into data01, which is the field that loads read back.
        textNote.setData01(message + "");
        BlessingCopyApplication.getInstance().insertData(textNote);

    }

    @Override


    public void onBackClick(View view) {
        HisFestival.this.finish();
    }


    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onMenuClick(
            View v) {
        // The title bar's menu item opens the search view.
        mHfesSearch.showSearch();
    }


    /**
     * Milliseconds within which a second back press leaves without further checks.
     */
    private static final int EXIT_TIMEOUT = 2000;
    private long backPressedTime;

    /**
     * Example: the first press while loading records the time, fills the list from what is stored
     * and dismisses the overlay, and the activity stays open. A second press within 2000 ms goes
     * straight to super.onBackPressed(). A first press with no overlay showing leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (SVProgressHUD.isShowing(HisFestival.this)) {

                // This does the same reload as the background task, here on the main thread, so
                // texts saved before the press are shown.
                List<TextNote> textNotes = BlessingCopyApplication.getInstance().queryAll(type, TextNote.class);
                list = textNotes.stream()
                        .map(TextNote::getData01)
                        .collect(Collectors.toList());
                list = list.stream().distinct().collect(Collectors.toList());
                Collections.reverse(list);
                filterlist = list;
                //成功并且有结果
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setData(filterlist);
                        SVProgressHUD.dismiss();
                    }
                });


            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }
}
