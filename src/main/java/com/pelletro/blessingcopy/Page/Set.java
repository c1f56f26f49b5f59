/*
 * A settings fragment that builds a one-column menu from the values of Custom_Enums.Set_Enity and
 * dispatches taps by position. The actions are feedback, go_new, the privacy and service web
 * pages, and the SetMain screen. A separate button calls the application's exit. The view lookups
 * run in onActivityCreated through the activity, so they rely on the fragment's layout already
 * being in the activity's view hierarchy.
 */
package com.pelletro.blessingcopy.Page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.blessingcopy.AD.ADSDK;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.Custom_Enums;
import com.pelletro.blessingcopy.Handle.HandleFunction01;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.WebViewActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Set extends Fragment implements View.OnClickListener {
    private RecyclerView mSetItems;
    private Button mSetB1;
    private GridLayoutManager mLayoutManager;
    private List<Chu_Recyle01> list;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Looked up through the activity rather than the fragment's own root view.
        mSetItems = getActivity().findViewById(R.id.set_items);
        mSetB1 = getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        //2、对RecyclerView设置布局管理器
        mSetItems.setLayoutManager(mLayoutManager);
        // Spacing values here are raw numbers, while other screens pass them through
        // HandleData.dp.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.chu_background), 5, 20, 99);
        mSetItems.addItemDecoration(defaultItemDecoration);
        // Each enum value becomes one row with its image, the shared set_go arrow, its title and
        // an empty second text, in declaration order.
        list = Arrays.stream(Custom_Enums.Set_Enity.values()).map(x -> new Chu_Recyle01(x.getImgs(), com.pelletro.mylibrary.R.drawable.set_go, x.getT1(), "")).collect(Collectors.toList());
        Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(getContext(), list, true, R.drawable.bianhua01);
        mAdapter.set_linsize(45);
        // The same color is passed for both text states.
        mAdapter.textcolor(Color.parseColor("#F0EFEB"), Color.parseColor("#F0EFEB"));
        mSetItems.setAdapter(mAdapter);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int po) {
                // Positions follow Set_Enity declaration order, so reordering or adding enum
                // values changes which action a row triggers. Any position past 4 does nothing.
                switch (po) {
                    case 0:
                        HandleFunction01.feedback(getActivity());
                        break;
                    case 1:
                        HandleFunction01.go_new(getActivity());
                        break;
                    case 2:
                        // URL is ADSDK.HOST, then appFlag, then the page name, joined with
                        // slashes; for example HOST/appFlag/private.html.
                        Jump_web(getActivity(), "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                        break;
                    case 3:
                        Jump_web(getActivity(), "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                        break;
                    case 4:
                        HandleFunction01.Jump_Common(getActivity(), SetMain.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void checkclick(boolean iscallback, int position) {

            }

            @Override
            public void longclick() {
                mAdapter.setData(list,false,false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_b1:
                // The bottom button leaves through the application's exit rather than finishing
                // this activity.
                BlessingCopyApplication.getInstance().exit();
                break;
        }
    }

    /**
     * 页面跳转
     * @param activity 第几个页面发起
     * @param title  标题
     * @param url    跳转网页地址
     */
    private void Jump_web( Context activity, String title, String url){
        // The activity argument is used only to build the intent; the fragment's own startActivity
        // launches it.
        Intent intent = new Intent(activity,WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
