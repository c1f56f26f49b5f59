/*
 * Renders a string as centered, wrapped text on a new ARGB bitmap whose background is either a
 * solid color or a given bitmap. init must be called first, because it stores the Context used for
 * screen density and for loading font files from assets. Every public overload funnels into
 * drawTextImg and differs only in its defaults for size, font index, text color and background.
 * The listener variants call back synchronously on the calling thread with the finished bitmap.
 */
package com.pelletro.wa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.pelletro.wa.utils.Utils;

public class TextImgSDK {
    /**
     * Shared by dp and drawTextImg; stays null until init runs.
     */
    private static Context mContext;
    public static void init(Context context){
        mContext = context;
        Utils.init(context);
    }

    /**
     * Asset font file names indexed by the texttype argument, so texttype must be 0, 1 or 2 or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    private static String[] textStyleS = new String[]{"lbkr.ttf","fzssksjt.ttf","zbqp.ttf"};

    public interface onResultListener{
        void onResult(Bitmap bmap);
    }

    public static void createTextImg(String Information,int wide,int high,int textsize,int texttype,int textcolor,Object resource,onResultListener listener){
        listener.onResult(drawTextImg(Information,wide,high,textsize,texttype,textcolor,resource));
    }

    public static void createTextImg(String Information,int Side_length,int textsize,int texttype,int textcolor,Object resource,onResultListener listener){
        listener.onResult(drawTextImg(Information,Side_length,Side_length,textsize,texttype,textcolor,resource));
    }

    public static void createTextImg(String Information,int Side_length,int textsize,int textcolor,Object resource,onResultListener listener){
        listener.onResult(drawTextImg(Information,Side_length,Side_length,textsize,0,textcolor,resource));
    }

    /**
     * Defaults to 100 px text, font index 0, white text on a black background, in a square of
     * Side_length px.
     */
    public static void createTextImg(String Information,int Side_length,onResultListener listener){
        listener.onResult(drawTextImg(Information,Side_length,Side_length,100,0,Color.WHITE,Color.BLACK));
    }
    public static Bitmap createTextImg(String Information,int Side_length){
        return drawTextImg(Information,Side_length,Side_length,100,0,Color.WHITE,Color.BLACK);
    }

    public static Bitmap createTextImg(String Information,int textsize,int Side_length){
        return drawTextImg(Information,Side_length,Side_length,textsize,0,Color.WHITE,Color.BLACK);
    }


    /**
     * Sizes are density-scaled, so at density 2 this gives a 600 px square with 132 px text in
     * font index 1 on gray.
     */
    public static Bitmap createTextImg_(String content,int textcolor){
        return drawTextImg(content,TextImgSDK.dp(300),TextImgSDK.dp(300),TextImgSDK.dp(66),1,textcolor,Color.GRAY);
    }

    public static Bitmap createTextImg_(String content){
        return drawTextImg(content,TextImgSDK.dp(300),TextImgSDK.dp(300),TextImgSDK.dp(59),1,Color.parseColor("#FFD32E"),Color.RED);
    }

    /**
     * Converts dp to px by truncation, for example dp(59) at density 2.5 is 147.5, which becomes
     * 147; it throws if init was never called.
     */
    public static int dp(int dp){
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }





    private static Bitmap drawTextImg(String Information,int wide,int high,int textsize,int texttype,int textcolor,Object Back_resource){
        Bitmap bmp;
        // Without init this returns null, and the listener overloads pass that null straight to
        // onResult.
        if(mContext == null){
            Log.d("测试","测试在此没有初始化！");
            return null;
        }
        TextPaint xhPaint = new TextPaint();
        xhPaint.setColor(textcolor);  //在这里设置字体颜色
        xhPaint.setTextSize(textsize);  //设置字体大小
        xhPaint.setStyle(Paint.Style.FILL);
        xhPaint.setFakeBoldText(true); //字体加粗设置
        xhPaint.setStrokeWidth(50);  //字体边框设置
        xhPaint.setAntiAlias(true);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),textStyleS[texttype]);//通过asset根目录下对应序号的字体文件创建Typeface对象
        xhPaint.setTypeface(typeface);//字体设置

        StaticLayout layout;
        // The layout is as wide as the measured text, rounded up, but never wider than 900 px or the
        // bitmap. For example, text measuring 1234.3 px wraps at 900 in a 1000 px wide bitmap.
        if((int)Math.ceil(StaticLayout.getDesiredWidth(Information,  xhPaint)) <= Math.min(900, wide)){
            // 文字宽度不超过900及图片宽度时按实际宽度排版
            layout = new StaticLayout(Information,  /* 文字内容 */xhPaint,  /* 画笔对象 */(int) Math.ceil(StaticLayout.getDesiredWidth(Information,  xhPaint)),  /* 宽度 */Layout.Alignment.ALIGN_CENTER,  /* 文字对齐方式 */1.2f,  /* 行间距倍数 */0, false);
        }else{
            // 文字过宽时限制为900与图片宽度中的较小者
            layout = new StaticLayout(Information,  /* 文字内容 */xhPaint,  /* 画笔对象 */Math.min(900, wide),  /* 宽度 */Layout.Alignment.ALIGN_CENTER,  /* 文字对齐方式 */1.2f,  /* 行间距倍数 */0, false);
        }
        // The layout is built without ellipsizing, so its ellipsized width is just the wrap width
        // chosen above; it is paired with the full wrapped height to size the block being
        // centered.
        Rect rect = new Rect(0, 0, layout.getEllipsizedWidth(), layout.getHeight());

        bmp = Bitmap.createBitmap(wide, high, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        // An Integer is drawn as a fill color; any other non-null value is cast to Bitmap and
        // drawn at the top-left corner without scaling.
        if (Back_resource instanceof Integer){
            canvas.drawColor((Integer) Back_resource);
        }else{
            canvas.drawBitmap((Bitmap) Back_resource,0,0,null);
        }
        canvas.save();
        canvas.restore();
        // Centers the text block. For example, a 900 px wide layout in a 1000 px bitmap shifts
        // right by (1000 - 900) / 2 = 50 px.
        canvas.translate((bmp.getWidth() - rect.width()) / 2,(bmp.getHeight() - rect.height()) / 2);
        layout.draw(canvas);
        return bmp;
    }

}
