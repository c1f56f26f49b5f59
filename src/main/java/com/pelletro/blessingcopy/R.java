package com.pelletro.blessingcopy;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_main = 2131427393;
        public static final int activity_webview = 2131427394;
        public static final int ad_reward_tt = 2131427395;
        public static final int ad_splash_tt = 2131427396;
        public static final int aiconversations = 2131427398;
        public static final int bcopy = 2131427399;
        public static final int daily = 2131427416;
        public static final int dialog_xy_agreement = 2131427434;
        public static final int edit_cont = 2131427435;
        public static final int festival = 2131427436;
        public static final int his_daily = 2131427437;
        public static final int his_festival = 2131427438;
        public static final int msg_item = 2131427456;
        public static final int set = 2131427498;
        public static final int set_main = 2131427499;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int icon = 2131558402;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int bac = 2131165295;
        public static final int bianhua01 = 2131165300;
        public static final int bianhua02 = 2131165301;
        public static final int bianhua03 = 2131165302;
        public static final int border01 = 2131165304;
        public static final int border02 = 2131165305;
        public static final int border03 = 2131165306;
        public static final int border04 = 2131165307;
        public static final int border05 = 2131165308;
        public static final int daily = 2131165343;
        public static final int festival = 2131165352;
        public static final int ic_launcher_background = 2131165363;
        public static final int ic_launcher_foreground = 2131165364;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_BlessingCopy = 2131820972;

        private style() {
        }
    }

    public static final class color {
        public static final int black = 2131034180;
        public static final int chu_background = 2131034388;
        public static final int color01 = 2131034194;
        public static final int colorAccent = 2131034195;
        public static final int colorPrimary = 2131034197;
        public static final int colorPrimaryDark = 2131034198;
        public static final int purple_200 = 2131034358;
        public static final int purple_500 = 2131034359;
        public static final int purple_700 = 2131034360;
        public static final int teal_200 = 2131034378;
        public static final int teal_700 = 2131034379;
        public static final int white = 2131034400;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755035;
        public static final int bbh = 2131755037;
        public static final int hello_blank_fragment = 2131755057;
        public static final int qsn = 2131755126;

        private string() {
        }
    }

    public static final class id {
        public static final int bcopy_copy = 2131230818;
        public static final int bcopy_edit = 2131230819;
        public static final int bcopy_share = 2131230820;
        public static final int bcopy_t1 = 2131230821;
        public static final int conversation_custom = 2131230915;
        public static final int conversation_input = 2131230916;
        public static final int conversation_send = 2131230917;
        public static final int conversation_titlebar = 2131230918;
        public static final int daily_custom = 2131230928;
        public static final int daily_titlebar = 2131230929;
        public static final int editcont_content = 2131230974;
        public static final int editcont_copy = 2131230975;
        public static final int editcont_share = 2131230976;
        public static final int editcont_titlebar = 2131230977;
        public static final int festival_custom = 2131230988;
        public static final int fetival_ai = 2131230989;
        public static final int hday_custom = 2131231014;
        public static final int hday_search = 2131231015;
        public static final int hday_titlebar = 2131231016;
        public static final int hfes_custom = 2131231018;
        public static final int hfes_search = 2131231019;
        public static final int hfes_titlebar = 2131231020;
        public static final int id_content = 2131231035;
        public static final int id_main_framelayout = 2131231046;
        public static final int id_menu_daily = 2131231049;
        public static final int id_menu_festival = 2131231050;
        public static final int id_menu_festival_titlebar = 2131231051;
        public static final int id_menu_set = 2131231052;
        public static final int id_title_bar = 2131231067;
        public static final int left_layout = 2131231108;
        public static final int left_msg = 2131231109;
        public static final int msg = 2131231159;
        public static final int navigation = 2131231184;
        public static final int right_layout = 2131231256;
        public static final int right_msg = 2131231257;
        public static final int set_b1 = 2131231288;
        public static final int set_image = 2131231289;
        public static final int set_items = 2131231290;
        public static final int set_login = 2131231291;
        public static final int setmain_clear = 2131231292;
        public static final int setmain_titlebar = 2131231293;
        public static final int splash_container = 2131231316;
        public static final int start_dialog01_check01 = 2131231331;
        public static final int textView10 = 2131231365;
        public static final int tv_cancel = 2131231423;
        public static final int tv_sure = 2131231433;
        public static final int tv_title = 2131231435;
        public static final int webView = 2131231458;

        private id() {
        }
    }

    public static final class menu {
        public static final int menu = 2131492864;

        private menu() {
        }
    }
}
