/*
 * Holds fixed label lists as enums: Chinese settings-menu captions paired with drawable ids, a
 * bare four-constant set, and text-only lists of festival names and blessing categories. Captions
 * are read through getT1, and icons through getImgs.
 */
package com.pelletro.blessingcopy.Enity;

import com.pelletro.mylibrary.R;

public class Custom_Enums {
    public enum Set_Enity{

        /**
         * values() returns these five constants in this listing order, each with its caption and
         * icon fixed here.
         */
        Set_Enity1("问题反馈",R.drawable.set_feedback), Set_Enity2("检测更新",R.drawable.set_update)
        , Set_Enity3("隐私政策",R.drawable.set_proli), Set_Enity4("服务协议",R.drawable.set_server)
        , Set_Enity5("设置",R.drawable.set_set);

        private String text;
        private int imageRes;

        Set_Enity(String text, int imageRes){
            this.text = text;
            this.imageRes = imageRes;
        }

        public String getT1() {
            return text;
        }

        /**
         * An enum constant is one shared instance per class loader, so this change is seen by
         * every later reader of the constant.
         */
        public void setT1(String text) {
            this.text = text;
        }

        public int getImgs() {
            return imageRes;
        }

        public void setImgs(int imageRes) {
            this.imageRes = imageRes;
        }
    }

    /**
     * Carries no fields; its four constants differ only by name and ordinal.
     */
    public enum Set_Notice{
        Feedback,Version,Pri_Poli_Agreen,Set;
    }

    public enum Set_Enity2{
        /**
         * These 24 festival names have no setter, so their text stays as declared; ordinals follow
         * this listing order.
         */
        Set_Enity2_1("元旦"),Set_Enity2_2("腊八节"),
        Set_Enity2_3("除夕"),Set_Enity2_4("春节"),
        Set_Enity2_5("元宵节"),Set_Enity2_6("情人节"),
        Set_Enity2_7("龙抬头"),Set_Enity2_8("女生节"),
        Set_Enity2_9("妇女节"),Set_Enity2_10("劳动节"),
        Set_Enity2_11("青年节"),Set_Enity2_12("母亲节"),
        Set_Enity2_13("护士节"),Set_Enity2_14("儿童节"),
        Set_Enity2_15("端午节"),Set_Enity2_16("父亲节"),
        Set_Enity2_17("建党节"),Set_Enity2_18("教师节"),
        Set_Enity2_19("中秋节"),Set_Enity2_20("国庆节"),
        Set_Enity2_21("重阳节"),Set_Enity2_22("立冬"),
        Set_Enity2_23("冬至"),Set_Enity2_24("圣诞节");
        private String text;

        public String getT1() {
            return text;
        }

        Set_Enity2(String text){
            this.text = text;
        }
    }

    public enum Set_Enity3{
        Set_Enity3_1("毕业祝福"),Set_Enity3_2("新婚祝福"),
        Set_Enity3_3("生日祝福"),Set_Enity3_4("乔迁祝福"),
        Set_Enity3_5("开业祝福"),Set_Enity3_6("满月祝福"),
        Set_Enity3_7("高考祝福"),Set_Enity3_8("感谢祝福"),
        Set_Enity3_9("送别祝福"),Set_Enity3_10("励志语录"),
        Set_Enity3_11("过年祝酒词"),Set_Enity3_12("过年春联");
        private String text;

        public String getT1() {
            return text;
        }

        Set_Enity3(String text){
            this.text = text;
        }
    }
}
