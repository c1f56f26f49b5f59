package com.pelletro.blessingcopy.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.Enity.Custom_Enums;
import com.pelletro.blessingcopy.Handle.HandleData;
import com.pelletro.blessingcopy.Handle.HandleFunction01;
import com.pelletro.blessingcopy.MainActivity;
import com.pelletro.blessingcopy.R;
import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;
import com.pelletro.wa.TextImgSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Launch gate. On first start it shows the agreement dialog. Once the user accepts, or on later
 * starts, it runs app init, shows the splash ad, then opens MainActivity.
 */
public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    private boolean idclik;
    private Dialog mDialog;
    private Intent mIntent;
    private boolean symbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE plus FLAG_FULLSCREEN (1024), so the splash covers the whole screen.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        showTip();
    }

    private void showTip() {
        // The stored flag stays false until the user accepts, so the dialog returns on every
        // launch until then.
        if (!getFirstVersionData(this)) {
            Dialog dialog = this.mDialog;
            // A dialog still showing is dismissed before being replaced, so no window is left
            // attached to the activity.
            if (dialog != null && dialog.isShowing()) {
                this.mDialog.dismiss();
            }
            this.mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            this.mDialog.setCancelable(false);
            final TextView id_content = this.mDialog.findViewById(R.id.id_content);
            final MyTexttview01 mat = this.mDialog.findViewById(R.id.msg);
            TextView cancel = this.mDialog.findViewById(R.id.tv_cancel);
            final TextView sure = this.mDialog.findViewById(R.id.tv_sure);
            final CheckBox check = this.mDialog.findViewById(R.id.start_dialog01_check01);
            mat.setT_start(14, 20);
            // -16711936 is opaque green (0xFF00FF00).
            mat.setT_color(-16711936);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            mat.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String text) {
                    // Marks the tap as a link tap, so the view's own click listener that fires
                    // next skips toggling the checkbox.
                    FirstActivity.this.idclik = true;
                    if (text.contains("服务协议")) {
                        HandleFunction01.Jump_web(FirstActivity.this, "《服务协议》", ADSDK.HOST + "/" + ADSDK.appFlag + "/server.html");
                    } else {
                        HandleFunction01.Jump_web(FirstActivity.this, "《隐私政策》", ADSDK.HOST + "/" + ADSDK.appFlag + "/private.html");
                    }
                }

                @Override
                public void newTextClick02(String text) {
                }
            });
            mat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a highlighted link must not also toggle the checkbox
                    if (FirstActivity.this.idclik) {
                        FirstActivity.this.idclik = false;
                    } else {
                        check.setChecked(!check.isChecked());
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the launcher without running any init.
                    FirstActivity.this.mDialog.dismiss();
                    FirstActivity.this.finish();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check.isChecked()) {
                        // Guards against repeated taps on the accept button starting init and the
                        // ad twice.
                        if (!FirstActivity.this.symbol) {
                            FirstActivity.this.symbol = true;
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    FirstActivity.this.initdata();
                                }
                            });
                            FirstActivity firstActivity = FirstActivity.this;
                            // Acceptance is persisted before init, so the next launch skips the
                            // dialog.
                            firstActivity.setFirstVersionData(firstActivity, true);
                            BlessingCopyApplication.getInstance().startInit();
                            FirstActivity.this.mDialog.dismiss();
                            FirstActivity.this.first00();
                        }
                    } else {
                        ToastUtil.warning("请先同意隐私政策！");
                    }
                }
            });
            return;
        }
        BlessingCopyApplication.getInstance().startInit();
        first00();
    }

    private void first00() {
        // MainActivity opens whatever the result, so a failed or skipped ad still reaches the main
        // screen.
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finished) {
                FirstActivity.this.jumMain();
            }
        });
    }

    private void jumMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back (4) and Home (3), so the user cannot leave the splash with these keys.
        if (keyCode == 4 || keyCode == 3) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFirstVersionData(Context context, boolean data) {
        // commit() writes synchronously, so the flag is stored before init starts.
        context.getSharedPreferences("DataUtil_1", 0).edit().putBoolean("data", data).commit();
    }

    private boolean getFirstVersionData(Context context) {
        return context.getSharedPreferences("DataUtil_1", 0).getBoolean("data", false);
    }

    public void initdata() {
        // Renders each Set_Enity2 and Set_Enity3 entry as a circular text image. They are saved
        // under "data" and "custom" as "1", "2", ... in enum order.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                BlessingCopyApplication.getInstance().request_op();
                for (Custom_Enums.Set_Enity2 item2 : Custom_Enums.Set_Enity2.values()) {
                    // -16777216 is opaque black.
                    Bitmap bitmap_01 = TextImgSDK.createTextImg_(item2.getT1(), -16777216);
                    String filePath = BlessingCopyApplication.getInstance().saveBitmpToAPPFile(HandleData.createCircleBitmap(bitmap_01), "data", (i + 1) + "");
                    i++;
                    Log.d("测试", "测试在此" + filePath);
                }
                int p = 0;
                for (Custom_Enums.Set_Enity3 item4 : Custom_Enums.Set_Enity3.values()) {
                    Bitmap bitmap_012 = TextImgSDK.createTextImg_(item4.getT1());
                    String filePath2 = BlessingCopyApplication.getInstance().saveBitmpToAPPFile(HandleData.createCircleBitmap(bitmap_012), "custom", (p + 1) + "");
                    p++;
                    Log.d("测试", "测试在此" + filePath2);
                }
            }
        });
    }
}
