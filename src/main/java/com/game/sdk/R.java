package com.game.sdk;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int colorAccent = 2130837504;
		public static final int colorPrimaryDark = 2130837506;
		public static final int huo_sdk_black2a = 2130837507;
		public static final int huo_sdk_blues = 2130837508;
		public static final int huo_sdk_gray7f = 2130837509;
		public static final int huo_sdk_gray_d8 = 2130837510;
		public static final int huo_sdk_grayc3 = 2130837511;
		public static final int huo_sdk_login_bg_translucence_black = 2130837512;
		public static final int huo_sdk_orange = 2130837513;
		public static final int huo_sdk_text_blacks = 2130837514;
		public static final int huo_sdk_white = 2130837515;
		public static final int huosdk_float_bg = 2130837516;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int huo_sdk_activity_horizontal_margin = 2130903040;
		public static final int huo_sdk_float_btn_height = 2130903041;
		public static final int huo_sdk_float_btn_up_padding = 2130903042;
		public static final int huo_sdk_float_list_line_height = 2130903043;
		public static final int huo_sdk_float_marin_padding = 2130903044;
		public static final int huo_sdk_float_max_font = 2130903045;
		public static final int huo_sdk_float_min_font = 2130903046;
		public static final int huo_sdk_float_normal_font = 2130903047;
		public static final int huo_sdk_float_normal_two_font = 2130903048;
		public static final int huo_sdk_float_version_padding_top_bottom = 2130903049;
		public static final int huo_sdk_float_view_height = 2130903050;
		public static final int huo_sdk_text_list_control_font = 2130903051;
		public static final int huo_sdk_text_list_font = 2130903052;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int floater_hide_tips_02 = 2130968576;
		public static final int floater_hide_tips_03 = 2130968577;
		public static final int floating_view_icon_normal = 2130968578;
		public static final int dalvotor_alipay = 2130968579;
		public static final int dalvotor_back_black = 2130968580;
		public static final int dalvotor_icon_mrz_57k = 2130968582;
		public static final int dalvotor_icon_tmcs_57k = 2130968584;
		public static final int dalvotor_pay_stroke = 2130968585;
		public static final int dalvotor_splash_57k = 2130968587;
		public static final int dalvotor_wxpay = 2130968589;
		public static final int huo_sdk_checkbox_gouxuan = 2130968590;
		public static final int huo_sdk_code_log = 2130968591;
		public static final int huo_sdk_fload = 2130968592;
		public static final int huo_sdk_float_bbs_bg = 2130968593;
		public static final int huo_sdk_float_body_bg = 2130968594;
		public static final int huo_sdk_float_foot_bg = 2130968595;
		public static final int huo_sdk_float_gift_bg = 2130968596;
		public static final int huo_sdk_float_hide_acitve = 2130968597;
		public static final int huo_sdk_float_hide_anim = 2130968598;
		public static final int huo_sdk_float_hide_normal = 2130968599;
		public static final int huo_sdk_float_ic_action_cancel = 2130968600;
		public static final int huo_sdk_float_ic_back = 2130968601;
		public static final int huo_sdk_float_server_bg = 2130968602;
		public static final int huo_sdk_float_user_bg = 2130968603;
		public static final int huo_sdk_floating_view_back_left = 2130968604;
		public static final int huo_sdk_ic_fuli = 2130968605;
		public static final int huo_sdk_ic_launcher = 2130968606;
		public static final int huo_sdk_ic_login_arrows_down = 2130968607;
		public static final int huo_sdk_ic_login_lock = 2130968608;
		public static final int huo_sdk_ic_login_mobile = 2130968609;
		public static final int huo_sdk_ic_logo = 2130968610;
		public static final int huo_sdk_ic_qq = 2130968611;
		public static final int huo_sdk_ic_renzheng = 2130968612;
		public static final int huo_sdk_ic_weibo = 2130968613;
		public static final int huo_sdk_ic_weixin = 2130968614;
		public static final int huo_sdk_login_arrows_right = 2130968615;
		public static final int huo_sdk_pull_left = 2130968616;
		public static final int huo_sdk_pull_right = 2130968617;
		public static final int huo_sdk_pwd_log = 2130968618;
		public static final int huo_sdk_sdk_bg_edit_two = 2130968619;
		public static final int huo_sdk_sdk_btn_stroke = 2130968620;
		public static final int huo_sdk_sdk_edit_three_bg = 2130968621;
		public static final int huo_sdk_sdk_login_in = 2130968622;
		public static final int huo_sdk_sdk_spalns_login = 2130968623;
		public static final int huo_sdk_sdk_yanjing = 2130968624;
		public static final int huo_sdk_shape_circle_rect_orange = 2130968625;
		public static final int huo_sdk_shape_circle_rect_white = 2130968626;
		public static final int huo_sdk_ttw_delete = 2130968627;
		public static final int huo_sdk_ttw_loading = 2130968628;
		public static final int huo_sdk_ttw_quilogin_bg = 2130968629;
		public static final int huo_sdk_user_register_demo = 2130968630;
		public static final int huo_sdk_user_touxian_two = 2130968631;
		public static final int huo_sdk_xs_loading = 2130968632;
		public static final int huosdk_gouxuan = 2130968633;
		public static final int huosdk_gouxuan2 = 2130968634;
		public static final int huosdk_round_10_gray = 2130968635;
		public static final int huosdk_round_top_10_white = 2130968636;
	}

	public static final class id {
		private id() {
		}

		public static final int cb_select_account = 2131034114;
		public static final int dalvotor_btn_cancel = 2131034115;
		public static final int dalvotor_btn_confirm = 2131034116;
		public static final int dalvotor_editview_input_channelId = 2131034117;
		public static final int dalvotor_editview_input_gameId = 2131034118;
		public static final int dalvotor_loading_img = 2131034119;
		public static final int dalvotor_loading_message = 2131034120;
		public static final int dalvotor_rb_environment_official = 2131034121;
		public static final int dalvotor_rb_environment_test = 2131034122;
		public static final int huo_rl_mRegisterPwd = 2131034123;
		public static final int huo_sdk_btn_cancel = 2131034124;
		public static final int huo_sdk_btn_confirm = 2131034125;
		public static final int huo_sdk_btn_install = 2131034126;
		public static final int huo_sdk_btn_loginSubmit = 2131034127;
		public static final int huo_sdk_btn_loginSubmitForgetPwd = 2131034128;
		public static final int huo_sdk_btn_mLoginSubmit = 2131034129;
		public static final int huo_sdk_btn_mRegisterSendCode = 2131034130;
		public static final int huo_sdk_btn_mRegisterSubmit = 2131034131;
		public static final int huo_sdk_btn_mSendCode = 2131034132;
		public static final int huo_sdk_btn_submit = 2131034133;
		public static final int huo_sdk_btn_uRegisterSubmit = 2131034134;
		public static final int huo_sdk_cancel_tv = 2131034135;
		public static final int huo_sdk_confirm_tv = 2131034136;
		public static final int huo_sdk_content_text = 2131034137;
		public static final int huo_sdk_et_loginAccount = 2131034138;
		public static final int huo_sdk_et_loginPwd = 2131034139;
		public static final int huo_sdk_et_mInvitationCode = 2131034140;
		public static final int huo_sdk_et_mLoginAccount = 2131034141;
		public static final int huo_sdk_et_mLoginSmsCode = 2131034142;
		public static final int huo_sdk_et_mRegisterAccount = 2131034143;
		public static final int huo_sdk_et_mRegisterCode = 2131034144;
		public static final int huo_sdk_et_mRegisterPwd = 2131034145;
		public static final int huo_sdk_et_uInvitationCode = 2131034146;
		public static final int huo_sdk_et_uRegisterAccount = 2131034147;
		public static final int huo_sdk_et_uRegisterPwd = 2131034148;
		public static final int huo_sdk_fastLoginView = 2131034149;
		public static final int huo_sdk_float_item_bbs_lay = 2131034150;
		public static final int huo_sdk_float_item_fuli_lay = 2131034151;
		public static final int huo_sdk_float_item_gift_lay = 2131034152;
		public static final int huo_sdk_float_item_id = 2131034153;
		public static final int huo_sdk_float_item_identify_lay = 2131034154;
		public static final int huo_sdk_float_item_server_lay = 2131034155;
		public static final int huo_sdk_float_item_user_lay = 2131034156;
		public static final int huo_sdk_hide_area = 2131034157;
		public static final int huo_sdk_img_pwd_log = 2131034158;
		public static final int huo_sdk_img_show_pwd = 2131034159;
		public static final int huo_sdk_item_lay = 2131034160;
		public static final int huo_sdk_itpost_webview = 2131034161;
		public static final int huo_sdk_iv_cancel = 2131034162;
		public static final int huo_sdk_iv_circle = 2131034163;
		public static final int huo_sdk_iv_code = 2131034164;
		public static final int huo_sdk_iv_delete = 2131034165;
		public static final int huo_sdk_iv_fastLoading = 2131034166;
		public static final int huo_sdk_iv_float = 2131034167;
		public static final int huo_sdk_iv_hide = 2131034168;
		public static final int huo_sdk_iv_hide_anim = 2131034169;
		public static final int huo_sdk_iv_invitationCode = 2131034170;
		public static final int huo_sdk_iv_loginQq = 2131034171;
		public static final int huo_sdk_iv_loginUserSelect = 2131034172;
		public static final int huo_sdk_iv_loginWb = 2131034173;
		public static final int huo_sdk_iv_loginWx = 2131034174;
		public static final int huo_sdk_iv_logo = 2131034175;
		public static final int huo_sdk_iv_mRegisterLogo = 2131034176;
		public static final int huo_sdk_iv_mobile = 2131034177;
		public static final int huo_sdk_iv_pwd = 2131034178;
		public static final int huo_sdk_iv_return = 2131034179;
		public static final int huo_sdk_iv_uRegisterInput = 2131034180;
		public static final int huo_sdk_iv_uRegisterLogo = 2131034181;
		public static final int huo_sdk_layout_dialog = 2131034182;
		public static final int huo_sdk_ll_fast_login = 2131034183;
		public static final int huo_sdk_ll_loginByThird = 2131034184;
		public static final int huo_sdk_ll_loginInput = 2131034185;
		public static final int huo_sdk_ll_loginLogo = 2131034186;
		public static final int huo_sdk_ll_loginRegister = 2131034187;
		public static final int huo_sdk_ll_mLoginGotoLogin = 2131034188;
		public static final int huo_sdk_ll_mRegisterFastRegister = 2131034189;
		public static final int huo_sdk_ll_mRegisterGotoLogin = 2131034190;
		public static final int huo_sdk_ll_mRegisterInput = 2131034191;
		public static final int huo_sdk_ll_mRegisterLogo = 2131034192;
		public static final int huo_sdk_ll_mRegisterUserNameRegister = 2131034193;
		public static final int huo_sdk_ll_pw = 2131034194;
		public static final int huo_sdk_ll_uRegisterAccount = 2131034195;
		public static final int huo_sdk_ll_uRegisterLogo = 2131034196;
		public static final int huo_sdk_loginView = 2131034197;
		public static final int huo_sdk_lv_account_list = 2131034198;
		public static final int huo_sdk_lv_notice_list = 2131034199;
		public static final int huo_sdk_lv_pw = 2131034200;
		public static final int huo_sdk_menu_item = 2131034201;
		public static final int huo_sdk_pay_webview = 2131034202;
		public static final int huo_sdk_registerView = 2131034203;
		public static final int huo_sdk_rl_login = 2131034204;
		public static final int huo_sdk_rl_loginAccount = 2131034205;
		public static final int huo_sdk_rl_mInvitationCode = 2131034206;
		public static final int huo_sdk_rl_mRegister = 2131034207;
		public static final int huo_sdk_rl_mRegisterAccount = 2131034208;
		public static final int huo_sdk_rl_mRegisterCode = 2131034209;
		public static final int huo_sdk_rl_top = 2131034210;
		public static final int huo_sdk_rl_uInvitationCode = 2131034211;
		public static final int huo_sdk_rl_uRegisterBackLogin = 2131034212;
		public static final int huo_sdk_selectAccountView = 2131034213;
		public static final int huo_sdk_title_text = 2131034214;
		public static final int huo_sdk_tv_back = 2131034215;
		public static final int huo_sdk_tv_charge_title = 2131034216;
		public static final int huo_sdk_tv_divline = 2131034217;
		public static final int huo_sdk_tv_fastChangeCount = 2131034218;
		public static final int huo_sdk_tv_fastUserName = 2131034219;
		public static final int huo_sdk_tv_line2 = 2131034220;
		public static final int huo_sdk_tv_line3 = 2131034221;
		public static final int huo_sdk_tv_line4 = 2131034222;
		public static final int huo_sdk_tv_loginByThird = 2131034223;
		public static final int huo_sdk_tv_msg = 2131034224;
		public static final int huo_sdk_tv_uRegisterTitle = 2131034225;
		public static final int huo_sdk_tv_username = 2131034226;
		public static final int huo_sdk_union_tv_line1 = 2131034227;
		public static final int huo_sdk_userNameRegisterView = 2131034228;
		public static final int huo_sdk_wv_content = 2131034229;
		public static final int iv_cancel = 2131034230;
		public static final int iv_notice_img = 2131034231;
		public static final int iv_return = 2131034232;
		public static final int module_ll1 = 2131034235;
		public static final int module_ll3 = 2131034236;
		public static final int module_rg = 2131034237;
		public static final int notice_webview = 2131034238;
		public static final int rl_notice = 2131034240;
		public static final int rl_top = 2131034241;
		public static final int textView = 2131034243;
		public static final int textView2 = 2131034244;
		public static final int textView4 = 2131034245;
		public static final int tv_account_num_hint = 2131034246;
		public static final int tv_back = 2131034247;
		public static final int tv_login_account = 2131034248;
		public static final int tv_notice_content = 2131034249;
		public static final int tv_notice_go = 2131034250;
		public static final int tv_notice_name = 2131034251;
		public static final int tv_notice_title = 2131034252;
	}

	public static final class layout {
		private layout() {
		}

		public static final int dalvotor_dialog_switch_environment = 2131099649;
		public static final int dalvotor_pay_native = 2131099650;
		public static final int huo_sdk_activity_float_web = 2131099651;
		public static final int huo_sdk_activity_huo_login = 2131099652;
		public static final int huo_sdk_activity_web_itpost = 2131099653;
		public static final int huo_sdk_activity_web_notice = 2131099654;
		public static final int huo_sdk_activity_web_pay = 2131099655;
		public static final int huo_sdk_dialog_loading = 2131099656;
		public static final int huo_sdk_dialog_notice = 2131099657;
		public static final int huo_sdk_dialog_open_float = 2131099658;
		public static final int huo_sdk_float_bottom = 2131099659;
		public static final int huo_sdk_float_hide_dialog = 2131099660;
		public static final int huo_sdk_float_layout = 2131099661;
		public static final int huo_sdk_hint_install_wxpay = 2131099662;
		public static final int huo_sdk_include_fast_login = 2131099663;
		public static final int huo_sdk_include_login = 2131099664;
		public static final int huo_sdk_include_mobile_login = 2131099665;
		public static final int huo_sdk_include_user_register = 2131099666;
		public static final int huo_sdk_inlude_mobile_register = 2131099667;
		public static final int huo_sdk_pop_record_account = 2131099668;
		public static final int huo_sdk_pop_record_account_list_item = 2131099669;
		public static final int huo_sdk_view_select_account = 2131099670;
		public static final int huosdk_item_select_account = 2131099671;
		public static final int huosdk_item_select_notice = 2131099672;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131165184;
		public static final int huo_sdk_btn_bbs = 2131165185;
		public static final int huo_sdk_btn_gift = 2131165186;
		public static final int huo_sdk_btn_identify = 2131165187;
		public static final int huo_sdk_btn_server = 2131165188;
		public static final int huo_sdk_btn_user = 2131165189;
	}

	public static final class style {
		private style() {
		}

		public static final int AppBaseTheme = 2131230721;
		public static final int huo_sdk_AppTheme = 2131230723;
		public static final int huo_sdk_FullscreenTheme = 2131230724;
		public static final int huo_sdk_customDialog = 2131230725;
		public static final int huo_sdk_dialog_bg_style = 2131230726;
	}
}
