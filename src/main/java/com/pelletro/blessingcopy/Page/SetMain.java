/*
 * A settings screen whose only action is clearing stored data. The clear button opens a YYSDK
 * confirmation dialog asking whether to clear previously loaded history. Only the confirm callback
 * calls the application's deletAll and shows a success toast; cancel does nothing. The title bar's
 * back item finishes the screen.
 */
package com.pelletro.blessingcopy.Page;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class SetMain extends BaseActivity implements TitleBarView.onItemClickListener {

    private TitleBarView mSetmainTitlebar;
    private Button mSetmainClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        init();
    }

    public void init() {
        mSetmainTitlebar = findViewById(R.id.setmain_titlebar);
        mSetmainClear = findViewById(R.id.setmain_clear);
        mSetmainTitlebar.setOnItemClickListener(this);
        mSetmainClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is non-blocking, and deletion happens only inside onConfirm below.
                YYSDK.getInstance().showSure(SetMain.this, "温馨提示", "是否将历史加载的数据清除？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Deletion goes through the application instance, the same object HisDaily
                        // uses to insert and query notes.
                        BlessingCopyApplication.getInstance().deletAll();
                        ToastUtil.success("删除成功！");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void onBackClick(View view) {
        // The back item in the title bar just closes this screen and returns to the caller.
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
