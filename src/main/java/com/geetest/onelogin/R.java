package com.geetest.onelogin;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int gt_onelogin_protocol_shake_interpolator = 2130772004;
        public static final int gt_onelogin_protocol_shake_style_h = 2130772005;
        public static final int gt_onelogin_protocol_shake_style_v = 2130772006;

        private anim() {
        }
    }

    public static final class color {

        public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131099829;
        public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131099830;
        public static final int gt_one_login_bg_color = 2131099831;
        public static final int gt_one_login_btn_normal_color = 2131099832;
        public static final int gt_one_login_btn_pressed_color = 2131099833;
        public static final int gt_one_login_btn_unchecked_normal_color = 2131099834;
        public static final int gt_one_login_btn_unchecked_pressed_color = 2131099835;
        public static final int gt_one_login_nav_color = 2131099836;
        public static final int gt_one_login_nav_text_color = 2131099837;
        public static final int gt_one_login_number_color = 2131099838;
        public static final int gt_one_login_slogan_text_color = 2131099839;
        public static final int gt_one_login_switch_text_color = 2131099840;

        private color() {
        }
    }

    public static final class drawable {

        public static final int gt_one_login_auth_dialog_disagree_btn = 2131231137;
        public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131231138;
        public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131231139;
        public static final int gt_one_login_bg = 2131231140;
        public static final int gt_one_login_btn = 2131231141;
        public static final int gt_one_login_btn_normal = 2131231142;
        public static final int gt_one_login_btn_pressed = 2131231143;
        public static final int gt_one_login_btn_unchecked = 2131231144;
        public static final int gt_one_login_btn_unchecked_normal = 2131231145;
        public static final int gt_one_login_btn_unchecked_pressed = 2131231146;
        public static final int gt_one_login_checked = 2131231147;
        public static final int gt_one_login_dialog_bg = 2131231148;
        public static final int gt_one_login_ic_chevron_left_black = 2131231149;
        public static final int gt_one_login_logo = 2131231150;
        public static final int gt_one_login_unchecked = 2131231151;
        public static final int umcsdk_load_dot_white = 2131231708;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action_bar_container = 2131361864;
        public static final int gt_access_agree_btn = 2131362469;
        public static final int gt_access_disagree_btn = 2131362470;
        public static final int gt_one_login_auth_dialog_content = 2131362471;
        public static final int gt_one_login_auth_dialog_title = 2131362472;
        public static final int gt_one_login_check = 2131362473;
        public static final int gt_one_login_check_wrapper = 2131362474;
        public static final int gt_one_login_login_tv = 2131362475;
        public static final int gt_one_login_logo = 2131362476;
        public static final int gt_one_login_logo_weight = 2131362477;
        public static final int gt_one_login_main_layout = 2131362478;
        public static final int gt_one_login_nav_iv = 2131362479;
        public static final int gt_one_login_nav_layout = 2131362480;
        public static final int gt_one_login_nav_title = 2131362481;
        public static final int gt_one_login_number_tv = 2131362482;
        public static final int gt_one_login_param_tv = 2131362483;
        public static final int gt_one_login_privacy_ll = 2131362484;
        public static final int gt_one_login_root_layout = 2131362485;
        public static final int gt_one_login_scroll_child = 2131362486;
        public static final int gt_one_login_second_root_layout = 2131362487;
        public static final int gt_one_login_submit_gif = 2131362488;
        public static final int gt_one_login_submit_iv = 2131362489;
        public static final int gt_one_login_submit_layout = 2131362490;
        public static final int gt_one_login_submit_tv = 2131362491;
        public static final int gt_one_login_switch_layout = 2131362492;
        public static final int gt_one_login_switch_tv = 2131362493;
        public static final int gt_one_login_web_bg_layout = 2131362494;
        public static final int gt_one_login_web_nav_layout = 2131362495;
        public static final int gt_one_login_weight = 2131362496;
        public static final int immersion_fits_layout_overlap = 2131362548;
        public static final int immersion_navigation_bar_view = 2131362549;
        public static final int immersion_status_bar_view = 2131362550;

        private id() {
        }
    }

    public static final class layout {

        public static final int gt_activity_one_login = 2131558678;
        public static final int gt_activity_one_login_scroll = 2131558679;
        public static final int gt_activity_one_login_web = 2131558680;
        public static final int gt_dialog_one_login = 2131558681;
        public static final int gt_dialog_one_login_privacy = 2131558682;
        public static final int gt_one_login_content = 2131558683;
        public static final int gt_one_login_nav = 2131558684;

        private layout() {
        }
    }

    public static final class string {

        public static final int gt_one_login_auth_btn = 2131820893;
        public static final int gt_one_login_back = 2131820894;
        public static final int gt_one_login_checked = 2131820895;
        public static final int gt_one_login_slogan_cm = 2131820896;
        public static final int gt_one_login_slogan_ct = 2131820897;
        public static final int gt_one_login_slogan_cu = 2131820898;
        public static final int gt_one_login_switch_account = 2131820899;
        public static final int gt_one_login_term_agree = 2131820900;
        public static final int gt_one_login_term_connect_1 = 2131820901;
        public static final int gt_one_login_term_connect_2 = 2131820902;
        public static final int gt_one_login_term_connect_3 = 2131820903;
        public static final int gt_one_login_term_connect_4 = 2131820904;
        public static final int gt_one_login_term_disagree = 2131820905;
        public static final int gt_one_login_term_guidelines = 2131820906;
        public static final int gt_one_login_term_name_cm = 2131820907;
        public static final int gt_one_login_term_name_ct = 2131820908;
        public static final int gt_one_login_term_name_cu = 2131820909;
        public static final int gt_one_login_terms_unchecked_toast = 2131820910;
        public static final int gt_one_login_unchecked = 2131820911;

        private string() {
        }
    }

    public static final class style {

        public static final int GtOneLoginDialogTheme = 2131886364;
        public static final int GtOneLoginTheme = 2131886365;

        private style() {
        }
    }

    public static final class xml {

        public static final int network_security_config = 2132017153;

        private xml() {
        }
    }
}
