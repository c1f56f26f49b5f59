/*
 * A fragment that shows a three-column grid of category images, one for each
 * Custom_Enums.Set_Enity3 constant, with the image files under the app's files directory. When
 * online, tapping a tile opens HisDaily directly. Once count("vip01") exceeds a random threshold,
 * it first shows an ad and opens HisDaily from the ad's callback, then resets that count. The
 * title bar's menu button shows an ad and resets the same count, and onResume decides on every
 * resume whether that button is visible.
 */
package com.pelletro.blessingcopy.Page;

import android.app.Activity;
import android.content.Intent;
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
import com.pelletro.blessingcopy.Page.Copy.HisDaily;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Tools.ChuImgs_Adapter01;
import com.pelletro.blessingcopy.Utils.RandomUtil;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Daily extends Fragment implements TitleBarView.onItemClickListener {

    private TitleBarView mDailyTitlebar;
    private RecyclerView mDailyCustom;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.daily,null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here and not in onCreateView because init_data finds views through
        // getActivity().findViewById, which only sees this fragment's views once they are attached
        // to the activity.
        init_data();
    }

    private void init_data() {
        mDailyTitlebar = getActivity().findViewById(R.id.daily_titlebar);
        mDailyCustom = getActivity().findViewById(R.id.daily_custom);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        mDailyCustom.setLayoutManager(layoutManager);
        // Draws 1 dp dividers in colorPrimary between the grid tiles.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(
                getResources().getColor(R.color.colorPrimary),
                HandleData.dp(1),
                HandleData.dp(1), 99);
        mDailyCustom.addItemDecoration(defaultItemDecoration);
        List<Chu_Recyle01> list = new ArrayList<>();
        // i starts at 1, so the n-th enum constant maps to file n: the third constant reads
        // .../custom/3.png. The order of values() must therefore match the file numbering.
        int i = 1;
        for (Custom_Enums.Set_Enity3 enums : Arrays.asList(Custom_Enums.Set_Enity3.values())) {
            list.add(new Chu_Recyle01(BlessingCopyApplication.getContext().getFilesDir()  + "/custom/" + i + ".png", enums.getT1(), ""));
            i++;
        }
        ChuImgs_Adapter01 mAdapter = new ChuImgs_Adapter01(getActivity(), list);
        mDailyCustom.setAdapter(mAdapter);
        mAdapter.setType(ImageView.ScaleType.FIT_CENTER);
        mAdapter.setClick(new ChuImgs_Adapter01.onStringListner() {
            @Override
            public void click(int i) {
                // When offline, a tap only shows a warning toast and opens nothing.
                if (!BlessingCopyApplication.getInstance().isNetworkConnected(getActivity())){
                    ToastUtil.warning("网络连接失败！");
                }else {
                    //广告模式
                    if (HandleData.count("vip01") > RandomUtil.getRandomNum(3,16)) {
                        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean result) {
                                ToastUtil.info("感谢支持！");
                                Intent intent = new Intent(getActivity(), HisDaily.class);
                                if (!(getActivity() instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                // i is the click position passed in by the adapter, and that
                                // tile's t1 value goes to HisDaily as the "type" extra.
                                intent.putExtra("type", list.get(i).getT1());
                                getActivity().startActivity(intent);
                                BlessingCopyApplication.getInstance().setIntegerData("vip01", 0);
                            }
                        });
                        return;
                    }
                    Intent intent = new Intent(getActivity(), HisDaily.class);
                    if (!(getActivity() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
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
        mDailyTitlebar.setOnItemClickListener(this);
    }

    @Override
    public void onMenuClick(View view) {
        // Resetting vip01 to 0 after this ad sends later tile taps straight to HisDaily until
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
        // and shown otherwise. Because this check runs on every resume, flag changes take effect
        // whenever the screen comes back.
        if (ADSDK.mIsGDT)
        {
            mDailyTitlebar.showIvMenu(false);
        }else if (ADSDK.nowCheckVersion.startsWith("HW")) {
            mDailyTitlebar.showIvMenu(false);
        }else {
            mDailyTitlebar.showIvMenu(true);
        }
    }
}
