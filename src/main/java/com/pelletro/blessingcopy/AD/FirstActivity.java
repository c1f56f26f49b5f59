/*
 * Launch screen that shows a one-time agreement dialog before the app starts. On first run there
 * is no saved acceptance flag, so it shows a dialog that cannot be cancelled. Accepting with the
 * checkbox ticked saves the flag, starts app initialization, begins building circular text images
 * in the background and shows the splash ad. Cancelling finishes the activity. On later runs it
 * skips the dialog and goes straight to initialization and the ad. Whatever the ad result, control
 * ends in MainActivity and this activity finishes.
 */
package com.pelletro.blessingcopy.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class FirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Set by the link callback so that the click which follows on the same text view counts as a
     * link tap, not a checkbox toggle.
     */
    private boolean linkClicked;
    /**
     * Kept as a field so showTip can dismiss an earlier dialog and the button listeners can close
     * this one.
     */
    private Dialog mDialog;
    private Intent mIntent;
    /**
     * Guards the accept button so a repeated tap cannot run initialization, the image build and
     * the ad a second time.
     */
    private boolean accepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and full screen, so the splash covers the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showTip();
    }

    private void showTip() {
        // The saved flag defaults to false, so a fresh install, or one with cleared data, takes
        // this branch.
        if (!getFirstVersionData(this)) {
            if (this.mDialog != null && this.mDialog.isShowing()) {
                this.mDialog.dismiss();
            }
            this.mDialog = LayoutDialogUtil.createDialog(this, R.layout.dialog_xy_agreement);
            // Back and outside taps cannot close the dialog; only the cancel and accept buttons
            // can.
            this.mDialog.setCancelable(false);
            final TextView id_content = this.mDialog.findViewById(R.id.id_content);
            final MyTexttview01 msg = this.mDialog.findViewById(R.id.msg);
            TextView cancel = this.mDialog.findViewById(R.id.tv_cancel);
            final TextView sure = this.mDialog.findViewById(R.id.tv_sure);
            final CheckBox check = this.mDialog.findViewById(R.id.start_dialog01_check01);
            msg.setT_start(14, 20);
            msg.setT_color(Color.GREEN);
            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            msg.setNewclick(new MyTexttview01.OnclickColorTextListner() {
                @Override
                public void newTextClick(String text) {
                    FirstActivity.this.linkClicked = true;
                    // Any link text that does not contain the service-agreement title opens the
                    // privacy page. Both URLs are built from ADSDK.HOST and ADSDK.appFlag.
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
            msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a highlighted link must not also toggle the checkbox
                    if (FirstActivity.this.linkClicked) {
                        FirstActivity.this.linkClicked = false;
                    } else {
                        check.setChecked(!check.isChecked());
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves without saving acceptance, so the dialog appears again on the next
                    // launch.
                    FirstActivity.this.mDialog.dismiss();
                    FirstActivity.this.finish();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the box is unticked, only a warning toast asks the user to accept the
                    // privacy policy first, and nothing else changes.
                    if (check.isChecked()) {
                        if (!FirstActivity.this.accepted) {
                            FirstActivity.this.accepted = true;
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    FirstActivity.this.initdata();
                                }
                            });
                            // Saving true here is what makes later launches skip the dialog. It is
                            // written synchronously with commit().
                            FirstActivity.this.setFirstVersionData(FirstActivity.this, true);
                            BlessingCopyApplication.getInstance().startInit();
                            // The dialog is closed before the ad is shown, so it does not stay
                            // over the ad.
                            FirstActivity.this.mDialog.dismiss();
                            FirstActivity.this.showSplashAd();
                        }
                    } else {
                        ToastUtil.warning("请先同意隐私政策！");
                    }
                }
            });
            // Stops the first-run path from falling through to the immediate start below; on first
            // run that start happens only from the accept button.
            return;
        }
        BlessingCopyApplication.getInstance().startInit();
        showSplashAd();
    }

    private void showSplashAd() {
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finished) {
                FirstActivity.this.jumpToMain();
            }
        });
    }

    private void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back and Home, so the user cannot leave the splash with these keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFirstVersionData(Context context, boolean data) {
        // Uses the same file and key as the read below; both must change together, or later
        // launches will lose the acceptance.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("data", data).commit();
    }

    private boolean getFirstVersionData(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false);
    }

    public void initdata() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                // request_op runs first, before any image is generated.
                BlessingCopyApplication.getInstance().request_op();
                // Files are numbered from 1 in enum order. For example, the first festival
                // constant is saved as "1" under "data" and the second as "2". The occasion loop
                // restarts its count at 1 under "custom".
                for (Custom_Enums.Set_Enity2 festival : Custom_Enums.Set_Enity2.values()) {
                    Bitmap bitmap = TextImgSDK.createTextImg_(festival.getT1(), Color.BLACK);
                    String filePath = BlessingCopyApplication.getInstance().saveBitmpToAPPFile(HandleData.createCircleBitmap(bitmap), "data", (i + 1) + "");
                    i++;
                    Log.d("测试", "测试在此" + filePath);
                }
                int p = 0;
                for (Custom_Enums.Set_Enity3 occasion : Custom_Enums.Set_Enity3.values()) {
                    // Unlike the first loop, this call passes no colour.
                    Bitmap bitmap = TextImgSDK.createTextImg_(occasion.getT1());
                    String filePath = BlessingCopyApplication.getInstance().saveBitmpToAPPFile(HandleData.createCircleBitmap(bitmap), "custom", (p + 1) + "");
                    p++;
                    Log.d("测试", "测试在此" + filePath);
                }
            }
        });
    }
}
