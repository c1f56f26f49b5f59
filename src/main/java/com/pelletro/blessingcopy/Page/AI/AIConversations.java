/*
 * A chat screen that sends the user's typed question to BigModelUtils and shows the exchange as a
 * one-column message list. A change listener on the input mirrors the text into the content field.
 * The send button reads that field, appends it as a type-1 message, clears the input and starts
 * the request under a progress HUD. The callback appends the reply or failure text as a type-0
 * message. Every append to msgLists is followed by the adapter's updata call so the list redraws.
 */
package com.pelletro.blessingcopy.Page.AI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.bdlargemodel.BigModelUtils;
import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.Msg;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Tools.MsgAdapter;
import com.pelletro.blessingcopy.Utils.BaseActivity;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AIConversations extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mConversationTitlebar;
    private RecyclerView mConversationCustom;
    private MyEditView mConversationInput;
    private Button mConversationSend;
    private List<Msg> msgLists;
    private MsgAdapter mAdapter;
    /**
     * Latest input text, written only by the change listener. It stays null until the user first
     * types, so pressing send before that takes the warning branch.
     */
    private  String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiconversations);
        init_data();
    }

    private void init_data() {
        mConversationTitlebar = findViewById(R.id.conversation_titlebar);
        mConversationCustom = findViewById(R.id.conversation_custom);
        mConversationInput = findViewById(R.id.conversation_input);
        mConversationSend = findViewById(R.id.conversation_send);

        mConversationSend.setOnClickListener(this);
        mConversationTitlebar.setOnItemClickListener(this);

        mConversationInput.setOnTextChangeListener(new MyEditView.OnTextChangeListener() {
            @Override
            public void onclick(String content) {

            }

            @Override
            public void change(String content) {
                // Keep the current text so onClick can read it without asking the view.
                AIConversations.this.content = content;

            }
        });


        // A span count of 1 makes the grid a single vertical column of messages.
        GridLayoutManager mLayoutManager = new GridLayoutManager(AIConversations.this, 1);

        //2、对RecyclerView设置布局管理器
        mConversationCustom.setLayoutManager(mLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(this.getResources().getColor(R.color.chu_background), HandleData.dp(8), HandleData.dp(8), 99);
        mConversationCustom.addItemDecoration(defaultItemDecoration);
        msgLists = new ArrayList<>();
        // Seed greeting; type 0 is also used for model replies and type 1 for what the user sent.
        msgLists.add(new Msg("你好,请输入您的问题吧！", 0));
        mAdapter = new MsgAdapter(msgLists);
        mConversationCustom.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conversation_send:
                // Rejects null and empty text only; a whitespace-only string still passes and is
                // sent.
                if (content != null && content.length()>0) {
                    // Hold the text locally, so the request uses the value captured here even if
                    // content changes once the input is cleared below.
                    String s = content;
                    msgLists.add(new Msg(s, 1));
                    mConversationInput.setText("");
                    mAdapter.updata();
                    HandleData.hideKeyboard(AIConversations.this, mConversationInput);
                    // The HUD is dismissed in both callback branches and in the catch block, so
                    // each path ends the loading state.
                    SVProgressHUD.showWithStatus(AIConversations.this, "正在加载对话...");
                    try {
                        BigModelUtils.getInstance().Explanation(s, true, new BigModelUtils.ResultListner() {
                            @Override
                            public void onResult(boolean iscallback, Object object) {
                                SVProgressHUD.dismiss();
                                // On failure the object is still added to the chat, so the user
                                // sees the error text there as well as in the toast.
                                if (iscallback) {
                                    ToastUtil.success("加载成功！");
                                    // object + "" turns the result into text; a null result
                                    // becomes the literal string "null".
                                    msgLists.add(new Msg(object + "", 0));
                                    mAdapter.updata();
                                } else {
                                    msgLists.add(new Msg(object + "", 0));
                                    mAdapter.updata();
                                    ToastUtil.warning("加载失败");

                                    Toast.makeText(AIConversations.this, object + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Posts the failure handling to the UI thread, where the toast and HUD
                        // calls are made.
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
                }else{
                    ToastUtil.warning("请输入对话内容");
                }
                break;
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
