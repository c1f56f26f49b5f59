/*
 * Static helpers shared by the screens: a contact dialog that copies the support mailbox and opens
 * a mail composer pre-filled with device details, intent launchers for the web view screen, any
 * activity class, the store listing and an external browser, view-to-bitmap capture, square
 * centre-cropping and elapsed-time formatting. The methods keep no state between calls. feedback
 * reaches sendMail only when the dialog's confirm button is pressed. loadBitmapFromView runs
 * layoutView before reading the view's size, so even a view that was never laid out has dimensions
 * when it is drawn.
 */
package com.pelletro.blessingcopy.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.pelletro.blessingcopy.BlessingCopyApplication;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.Utils.PhoneUtil;
import com.pelletro.blessingcopy.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {
    //通过调用mail客户端来发送

    /**
     * 发送邮件
     *
     * @param context
     */
    public static void feedback(Context context) {
        // The cancel listener is empty, so only the confirm button leads on to sendMail.
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：support@mail.example", "取消", "现在去发邮件", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendMail(context);
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The address goes to the clipboard and the success toast shows before the intent is built, so
     * the user still has the address when no app can take ACTION_SENDTO; in that case
     * startActivity throws, and the catch turns it into a warning toast instead of a crash.
     */
    private static void sendMail(Context context) {
        try {
            BlessingCopyApplication.getInstance().CopyToClipboard("support@mail.example");
            ToastUtil.success("邮箱地址复制成功！");
            Intent intent = new Intent(Intent.ACTION_SENDTO);// 用于邮件发送的意图
            // The body puts the phone model and the Android version on separate lines, then
            // appends the text of R.string.qsn.
            String body = "【手机品牌】" + PhoneUtil.getModel() + "\n" + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" + BlessingCopyApplication.getContext().getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:support@mail.example"));
            // The subject is the app name wrapped in 《》 by the private getString below, with the
            // brand appended directly after the closing bracket.
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + PhoneUtil.getBrand());
            intent.putExtra(Intent.EXTRA_TEXT, body);// 这里设置部分信息,反馈结构化
            // NEW_TASK lets the launch work when context is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }

    /**
     * Unlike Context.getString, this wraps the resource text in 《》 and always reads it through the
     * application context, not the caller's.
     */
    private static String getString(int resId) {
        return "《" + BlessingCopyApplication.getContext().getString(resId) + "》";
    }

    /**
     * Passes title and url as string extras under the keys "title" and "url"; no task flag is
     * added here, unlike Jump_Common.
     */
    public static void Jump_web(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void go_new(Context context) {
        if (YYPerUtils.isXiaoMi()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + context.getString(R.string.app_name)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        } else {
            try {
                Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + context.getPackageName()));
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(localIntent);
            } catch (Exception e) { // 防止未安装应用商店的情况进行提示
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }
    }

    /**
     * NEW_TASK is added only for non-Activity contexts, because an activity started from, for
     * example, the application context needs a task to start in.
     */
    public static <T> void Jump_Common(Context context, Class<T> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 截屏
     *
     * @param view
     * @return
     */
    public static Bitmap loadBitmapFromView(View view) {
        // Lays the view out at BlessingCopyApplication.mWidth before its size is read, so a
        // detached view still has a non-zero width and a height that fits its content.
        layoutView(view);
        int w = view.getWidth();
        int h = view.getHeight();
        // createBitmap rejects a zero width or height, so this step relies on layoutView having
        // already given the view a size.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * Lays out, measures with an exact width and a height of at most 10000 px, then lays out again
     * at the measured size. For example, with mWidth 1080 a view measuring 2400 tall ends up
     * 1080x2400, and anything taller is capped at 10000.
     */
    private static void layoutView(View view) {
        int width = BlessingCopyApplication.mWidth;
        int height = BlessingCopyApplication.mHeight;
        // 整个View的大小 参数是左上角 和右下角的坐标
        view.layout(0, 0, width, height);
        /** 当然，测量出来的宽和高都是要大于等于0的 * 下面的两行代码，是再次测量、指定view实际大小 * 前面两个参数是我们想要让他成为的实际宽和高 * MeasureSpec
         * .EXACTLY 表示精确，也就是我们刚刚指定的具体值 */
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        /** 既然view的大小被我们重新定义了，那么简单，再次给view布局 */
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static Bitmap convertBitmapTo(String path) {
        // Returns null when the file is missing or cannot be decoded, as BitmapFactory.decodeFile
        // does.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Unlike loadBitmapFromView, this does no layout pass, so the view must already have a
     * non-zero width and height.
     */
    public static Bitmap convertImageViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * 打开网址
     * @param url
     */


    public static void openUrlInBrowser(Context context,String url) {
        // If resolveActivity finds no app for the URI, the method returns without a toast or any
        // other feedback.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,webpage);
        // 检查是否有浏览器应用能处理这个 intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // 你的应用至少安装了一个处理 URL 的应用，所以你可以启动浏览器
            context.startActivity(intent);
        }
    }

    /**
     * 获得两个格式化后的时间
     * 返回[0] 时分秒，[1]毫秒
     *
     * @param time
     * @return
     */
    public static StringBuilder[] getTimeFormat(long time) {

        // time is in milliseconds, and millis actually holds hundredths. For example, 3725480 ms
        // gives 3725 s, so hour 1, minute 2, second 5 and millis 48, which format as "01:02:05"
        // and "48".
        long time_left = time / 1000;
        int second = (int) (time_left % 60);
        int minute = (int) (time_left / 60) % 60;
        // Hours do not wrap at 24, so 100 hours prints as "100" and the first string grows beyond
        // eight characters.
        int hour = (int) (time_left / 3600);
        int millis = (int) ((time / 10) % 100);
        StringBuilder[] temp = new StringBuilder[2];
        temp[0] = new StringBuilder();
        temp[1] = new StringBuilder();
        if (hour < 10) {
            temp[0].append('0');
            temp[0].append(String.valueOf(hour));
        } else {
            temp[0].append(String.valueOf(hour));
        }
        temp[0].append(':');
        if (minute < 10) {
            temp[0].append('0');
            temp[0].append(String.valueOf(minute));
        } else {
            temp[0].append(String.valueOf(minute));
        }
        temp[0].append(':');
        if (second < 10) {
            temp[0].append('0');
            temp[0].append(String.valueOf(second));
        } else {
            temp[0].append(String.valueOf(second));
        }
        // The second string holds only the two-digit hundredths with no separator; the caller
        // joins the two parts.
        if (millis < 10) {
            temp[1].append('0');
            temp[1].append(millis);
        } else {
            temp[1].append(millis);
        }
        return temp;
    }


    /**
     * Returns null for a null source; otherwise returns a new size x size bitmap in the source's
     * config.
     */
    public static Bitmap scaleAndCropToSquare(Bitmap srcBmp, int size) {
        if (srcBmp == null) return null;

        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();

        // The max of the two ratios makes the shorter side equal to size, and the longer side is
        // cropped. For example, 200x100 with size 100 gives scale 1 and keeps columns 50 to 149.
        float scale = Math.max((float) size / width, (float) size / height);
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (height * scale);

        // 使用Bitmap的createScaledBitmap方法来缩放源图像
        Bitmap scaledBmp = Bitmap.createScaledBitmap(srcBmp, scaledWidth, scaledHeight, false);
        // 创建一个新Bitmap，用于存储最终的方形图像
        Bitmap squareBmp = Bitmap.createBitmap(size, size, srcBmp.getConfig());
        // 使用Canvas对象来绘制缩放后的图像，裁剪成方形
        Canvas canvas = new Canvas(squareBmp);
        // The offsets centre the crop. For example, 100x300 at size 60 scales by 0.6 to 60x180,
        // giving left 0 and top 60, so source rows 60 to 119 fill the square.
        int left = (scaledWidth - size) / 2;
        int top = (scaledHeight - size) / 2;
        canvas.drawBitmap(scaledBmp, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), new Paint());

        return squareBmp;
    }

}
