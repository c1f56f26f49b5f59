package com.pelletro.wa;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int colorPrimaryDark = 2131034198;
        public static final int white = 2131034400;
    }
    public static final class drawable {
        private drawable() {}
        public static final int edit = 2131165351;
        public static final int selector_check_box = 2131165415;
        public static final int selector_check_false = 2131165416;
        public static final int selector_check_true = 2131165417;
        public static final int wa_bianhua01 = 2131165466;
        public static final int wa_border01 = 2131165467;
        public static final int wa_border02 = 2131165468;
        public static final int wa_border03 = 2131165469;
        public static final int wa_border04 = 2131165470;
    }
    public static final class id {
        private id() {}
        public static final int add_benchmark = 2131230794;
        public static final int add_close = 2131230795;
        public static final int add_unit = 2131230796;
        public static final int add_value = 2131230797;
        public static final int chu_recyle01_lin1 = 2131230883;
        public static final int conversion_e1 = 2131230919;
        public static final int conversion_t1 = 2131230920;
        public static final int isneed_radio = 2131231087;
        public static final int isneed_t1 = 2131231088;
    }
    public static final class layout {
        private layout() {}
        public static final int addview = 2131427397;
        public static final int coversion = 2131427413;
        public static final int isneed = 2131427439;
    }
}
