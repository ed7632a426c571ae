package com.zenrarex.dealerdispenser;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int bg_color = 2131034145;
        public static final int black = 2131034146;
        public static final int header = 2131034217;
        public static final int ic_launcher_background = 2131034220;
        public static final int number = 2131034308;
        public static final int primary = 2131034310;
        public static final int purple_200 = 2131034319;
        public static final int purple_500 = 2131034320;
        public static final int purple_700 = 2131034321;
        public static final int reddish = 2131034323;
        public static final int secondary = 2131034326;
        public static final int subTitle = 2131034331;
        public static final int subTitle_2 = 2131034332;
        public static final int teal_200 = 2131034339;
        public static final int teal_700 = 2131034340;
        public static final int title = 2131034343;
        public static final int white = 2131034349;

        private color() {
        }
    }
    public static final class drawable {
        public static final int ic_launcher_foreground = 2131165316;
        public static final int ic_success = 2131165321;
        public static final int npav_dealer_dispenser_logo = 2131165355;
        public static final int npav_logo = 2131165356;

        private drawable() {
        }
    }
    public static final class font {
        public static final int roboto_bold = 2131230720;
        public static final int roboto_medium = 2131230721;
        public static final int roboto_regular = 2131230722;

        private font() {
        }
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }
    public static final class string {
        public static final int app_name = 2131689500;
        public static final int txt_address = 2131689617;
        public static final int txt_amount = 2131689618;
        public static final int txt_are_you_sure = 2131689619;
        public static final int txt_camera_permission = 2131689620;
        public static final int txt_cancel = 2131689621;
        public static final int txt_city = 2131689622;
        public static final int txt_create_order = 2131689623;
        public static final int txt_create_order_successfully = 2131689624;
        public static final int txt_customer_details = 2131689625;
        public static final int txt_customer_name = 2131689626;
        public static final int txt_dealer_name = 2131689627;
        public static final int txt_do_want_logout = 2131689628;
        public static final int txt_email_id = 2131689629;
        public static final int txt_enter_amount = 2131689630;
        public static final int txt_enter_code_sent_ur_number = 2131689631;
        public static final int txt_enter_email_id = 2131689632;
        public static final int txt_enter_first_name = 2131689633;
        public static final int txt_enter_gst_optional = 2131689634;
        public static final int txt_enter_last_name = 2131689635;
        public static final int txt_enter_mobile_no = 2131689636;
        public static final int txt_enter_otp = 2131689637;
        public static final int txt_enter_valid_mobile_no = 2131689638;
        public static final int txt_enter_whatsapp_number = 2131689639;
        public static final int txt_enter_your_mobile_no = 2131689640;
        public static final int txt_gst_no = 2131689641;
        public static final int txt_keys_sent = 2131689642;
        public static final int txt_login = 2131689643;
        public static final int txt_logout = 2131689644;
        public static final int txt_min_price = 2131689645;
        public static final int txt_mobile_no = 2131689646;
        public static final int txt_no_order_yet = 2131689647;
        public static final int txt_ok = 2131689648;
        public static final int txt_order_date = 2131689649;
        public static final int txt_order_details = 2131689650;
        public static final int txt_order_history = 2131689651;
        public static final int txt_order_id = 2131689652;
        public static final int txt_paid = 2131689653;
        public static final int txt_phone = 2131689654;
        public static final int txt_please_enter_amount = 2131689655;
        public static final int txt_please_enter_first_name = 2131689656;
        public static final int txt_please_enter_minimum_amount = 2131689657;
        public static final int txt_please_enter_valid_email_id = 2131689658;
        public static final int txt_please_enter_valid_phone_number = 2131689659;
        public static final int txt_please_enter_whatsapp_number = 2131689660;
        public static final int txt_please_make_a_below_link = 2131689661;
        public static final int txt_points = 2131689662;
        public static final int txt_products = 2131689663;
        public static final int txt_profile = 2131689664;
        public static final int txt_qr_scan = 2131689665;
        public static final int txt_redeem = 2131689666;
        public static final int txt_rupee = 2131689667;
        public static final int txt_send_otp = 2131689668;
        public static final int txt_share_payment_url = 2131689669;
        public static final int txt_shop_name = 2131689670;
        public static final int txt_state = 2131689671;
        public static final int txt_thank_you = 2131689672;
        public static final int txt_thank_you_ = 2131689673;
        public static final int txt_validity = 2131689674;
        public static final int txt_we_sent_code_on = 2131689675;
        public static final int txt_year = 2131689676;

        private string() {
        }
    }
    public static final class style {
        public static final int Theme_NetProtector = 2131755507;

        private style() {
        }
    }
}
