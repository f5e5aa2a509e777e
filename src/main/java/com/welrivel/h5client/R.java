package com.welrivel.h5client;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2130837504;
        public static final int colorPrimaryDark = 2130837506;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dalvotor_alipay = 2130968579;
        public static final int dalvotor_back_black = 2130968580;
        public static final int dalvotor_pay_stroke = 2130968585;
        public static final int dalvotor_splash = 2130968586;
        public static final int dalvotor_wxpay = 2130968589;
        public static final int qxyx_h5_loadding_anima = 2130968640;
        public static final int qxyx_h5_loading0 = 2130968641;
        public static final int qxyx_h5_loading1 = 2130968642;
        public static final int qxyx_h5_loading2 = 2130968643;
        public static final int qxyx_h5_loading3 = 2130968644;
        public static final int qxyx_h5_loading4 = 2130968645;
        public static final int qxyx_h5_loading5 = 2130968646;
        public static final int qxyx_h5_loading6 = 2130968647;
        public static final int qxyx_h5_loading7 = 2130968648;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165184;

        private string() {
        }
    }

    public static final class id {
        public static final int amount = 2131034112;
        public static final int back = 2131034113;
        public static final int dalvotor_btn_cancel = 2131034115;
        public static final int dalvotor_btn_confirm = 2131034116;
        public static final int dalvotor_editview_input_channelId = 2131034117;
        public static final int dalvotor_editview_input_gameId = 2131034118;
        public static final int dalvotor_loading_img = 2131034119;
        public static final int dalvotor_loading_message = 2131034120;
        public static final int dalvotor_rb_environment_official = 2131034121;
        public static final int dalvotor_rb_environment_test = 2131034122;
        public static final int lodding = 2131034233;
        public static final int lodiing_text = 2131034234;
        public static final int module_ll1 = 2131034235;
        public static final int module_ll3 = 2131034236;
        public static final int module_rg = 2131034237;
        public static final int p1 = 2131034239;
        public static final int rl_notice = 2131034240;
        public static final int textView = 2131034243;
        public static final int textView2 = 2131034244;
        public static final int textView4 = 2131034245;
        public static final int wx = 2131034253;
        public static final int zfb = 2131034254;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131099648;
        public static final int dalvotor_dialog_switch_environment = 2131099649;
        public static final int dalvotor_pay_native = 2131099650;
        public static final int qxyx_h5_loading_layout = 2131099673;

        private layout() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230721;
        public static final int AppTheme = 2131230722;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131296256;

        private xml() {
        }
    }
}
