/*
 * A fragment that shows a three-column grid of festival images, one for each
 * Custom_Enums.Set_Enity2 constant, with the files under the app's files directory. When online,
 * tapping a tile opens HisFestival with the tile's t1 value and shows no ad. A separate AI entry
 * view opens AIConversations. Once count("vip01") exceeds a random threshold, that view shows an
 * ad first and resets the count in the ad's callback. The title bar menu shows an ad and resets
 * the same count, and onResume sets the menu button's visibility on every resume.
 */
package com.pelletro.blessingcopy.Page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.blessingcopy.AD.ADSDK;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.Custom_Enums;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.blessingcopy.Page.AI.AIConversations;
import com.pelletro.blessingcopy.Page.Copy.HisFestival;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Tools.ChuImgs_Adapter01;
import com.pelletro.blessingcopy.Utils.RandomUtil;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Festival extends Fragment implements TitleBarView.onItemClickListener {

    private TitleBarView mIdMenuFestivalTitlebar;
    private RecyclerView mFestivalCustom;

    private MyTitleView mFetivalAi;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.festival,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here because init_data looks up views, including the AI entry, through
        // getActivity().findViewById, which only finds them once the fragment's view is attached
        // to the activity.
        init_data();
    }

    private void init_data() {
        mIdMenuFestivalTitlebar = getActivity().findViewById(R.id.id_menu_festival_titlebar);
        mFestivalCustom = getActivity().findViewById(R.id.festival_custom);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        mFestivalCustom.setLayoutManager(layoutManager);
        // Draws 1 dp dividers in colorPrimary between the grid tiles, as on the Daily screen.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.colorPrimary),
                HandleData.dp(1),
                HandleData.dp(1), 99);
        mFestivalCustom.addItemDecoration(defaultItemDecoration);
        List<Chu_Recyle01> list = new ArrayList<>();
        // i starts at 1, so the n-th Set_Enity2 constant reads .../data/n.png; the second
        // constant, for example, maps to /data/2.png. Reordering the enum therefore changes which
        // image each title gets.
        int i = 1;
        for (Custom_Enums.Set_Enity2 enums : Arrays.asList(Custom_Enums.Set_Enity2.values())) {
            list.add(new Chu_Recyle01(BlessingCopyApplication.getContext().getFilesDir() + "/data/" + i + ".png", enums.getT1(), ""));
            i++;
        }
        ChuImgs_Adapter01 mAdapter = new ChuImgs_Adapter01(getActivity(), list);
        mFestivalCustom.setAdapter(mAdapter);
        mAdapter.setType(ImageView.ScaleType.FIT_CENTER);
        mAdapter.setClick(new ChuImgs_Adapter01.onStringListner() {
            @Override
            public void click(int i) {
                // Tiles have no ad gate. When online, HisFestival opens directly; when offline,
                // only a warning toast is shown.
                if (!BlessingCopyApplication.getInstance().isNetworkConnected(getActivity())){
                    ToastUtil.warning("网络连接失败！");
                }else {
                    Intent intent = new Intent(getActivity(), HisFestival.class);
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // i is the click position from the adapter, and that tile's t1 value is sent
                    // as the "type" extra.
                    intent.putExtra("type", list.get(i).getT1());
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void longclick() {
                // A long press hands the same list back to the adapter with both flags false.
                mAdapter.setData(list,false,false);
            }

            @Override
            public void checkclick(boolean isSelect, int i) {

            }
        });
        mIdMenuFestivalTitlebar.setOnItemClickListener(this);

        // The AI entry is a MyTitleView found through the activity, like the grid and the title
        // bar.
        mFetivalAi = getActivity().findViewById(R.id.fetival_ai);
        mFetivalAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, tapping the AI entry only shows a warning and opens nothing.
                if (!BlessingCopyApplication.getInstance().isNetworkConnected(getActivity())){
                    ToastUtil.warning("网络连接失败！");
                }else {

                    //广告模式
                    if (HandleData.count("vip01") > RandomUtil.getRandomNum(3,16)) {
                        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean result) {
                                ToastUtil.info("感谢支持！");
                                Intent intent = new Intent(getActivity(), AIConversations.class);
                                if (!(getActivity() instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                getActivity().startActivity(intent);
                                BlessingCopyApplication.getInstance().setIntegerData("vip01", 0);
                            }
                        });
                        return;
                    }
                    // This is reached only when the count has not passed the threshold;
                    // AIConversations then opens without an ad and vip01 is left unchanged.
                    Intent act = new Intent(getActivity(), AIConversations.class);
                    if (!(getActivity() instanceof Activity)) {
                        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    getActivity().startActivity(act);
                }
            }
        });

    }

    @Override
    public void onMenuClick(View view) {
        // Resetting vip01 to 0 after this ad lets later AI entry taps skip the ad until
        // count("vip01") again exceeds the random threshold.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean result) {
                ToastUtil.info("感谢支持！");
                BlessingCopyApplication.getInstance().setIntegerData("vip01", 0);
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        return;
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu button is hidden when ADSDK.mIsGDT is set or nowCheckVersion starts with "HW",
        // and shown otherwise, using the same rule as the Daily screen.
        if (ADSDK.mIsGDT)
        {
            mIdMenuFestivalTitlebar.showIvMenu(false);
        }else if (ADSDK.nowCheckVersion.startsWith("HW")) {
            mIdMenuFestivalTitlebar.showIvMenu(false);
        }else {
            mIdMenuFestivalTitlebar.showIvMenu(true);
        }
    }
}
