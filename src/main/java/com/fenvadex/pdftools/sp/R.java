package com.fenvadex.pdftools.sp;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int array_page_sizes_a0_b10 = 0x7f030000;
        public static final int array_page_sizes_b0_b10 = 0x7f030001;
        public static final int com_google_android_gms_fonts_certs = 0x7f030002;
        public static final int com_google_android_gms_fonts_certs_dev = 0x7f030003;
        public static final int com_google_android_gms_fonts_certs_prod = 0x7f030004;
        public static final int fontStyles = 0x7f030005;
        public static final int preloaded_fonts = 0x7f030007;

        private array() {
        }
    }

    public static final class color {
        public static final int app_bg = 0x7f06001d;
        public static final int black = 0x7f060022;
        public static final int colorAccent = 0x7f060034;
        public static final int colorPrimary = 0x7f060035;
        public static final int colorPrimaryDark = 0x7f060036;
        public static final int dialog_bg_color = 0x7f060068;
        public static final int dialog_button_normal_color = 0x7f060069;
        public static final int dialog_button_press_color = 0x7f06006a;
        public static final int dialog_button_text_color = 0x7f06006b;
        public static final int dialog_button_text_select_color = 0x7f06006c;
        public static final int dialog_header_color = 0x7f06006d;
        public static final int dialog_message_color = 0x7f06006e;
        public static final int eu_consent__button_stroke_color = 0x7f06008d;
        public static final int eu_consent_black = 0x7f06008e;
        public static final int eu_consent_button_normal_color = 0x7f06008f;
        public static final int eu_consent_button_press_color = 0x7f060090;
        public static final int eu_consent_dialog_bg_color = 0x7f060091;
        public static final int eu_consent_dialog_button_normal_color = 0x7f060092;
        public static final int eu_consent_dialog_button_press_color = 0x7f060093;
        public static final int eu_consent_dialog_button_text_color = 0x7f060094;
        public static final int eu_consent_dialog_button_text_select_color = 0x7f060095;
        public static final int eu_consent_dialog_header_color = 0x7f060096;
        public static final int eu_consent_dialog_message_color = 0x7f060097;
        public static final int eu_consent_material_blue = 0x7f060098;
        public static final int eu_consent_material_green = 0x7f060099;
        public static final int eu_consent_material_red = 0x7f06009a;
        public static final int eu_consent_mywork_bg_normal = 0x7f06009b;
        public static final int eu_consent_mywork_bg_pressed = 0x7f06009c;
        public static final int eu_consent_native_ad_text_bg = 0x7f06009d;
        public static final int eu_consent_native_ad_txt_border_color = 0x7f06009e;
        public static final int eu_consent_native_border_color = 0x7f06009f;
        public static final int eu_consent_native_install_btn_color = 0x7f0600a0;
        public static final int eu_consent_native_install_btn_press_color = 0x7f0600a1;
        public static final int eu_consent_native_off_white_color = 0x7f0600a2;
        public static final int eu_consent_native_text_color_summery = 0x7f0600a3;
        public static final int eu_consent_native_text_color_title = 0x7f0600a4;
        public static final int eu_consent_rel_press_color = 0x7f0600a5;
        public static final int eu_consent_setting_rel_press_color = 0x7f0600a6;
        public static final int eu_consent_setting_text_color_summery = 0x7f0600a7;
        public static final int eu_consent_setting_text_color_title = 0x7f0600a8;
        public static final int eu_consent_setting_view_color = 0x7f0600a9;
        public static final int eu_consent_start_bg_normal = 0x7f0600aa;
        public static final int eu_consent_start_bg_pressed = 0x7f0600ab;
        public static final int eu_consent_text_color = 0x7f0600ac;
        public static final int eu_consent_text_color_summery = 0x7f0600ad;
        public static final int eu_consent_text_color_title = 0x7f0600ae;
        public static final int eu_consent_text_hint_color = 0x7f0600af;
        public static final int eu_consent_transparent = 0x7f0600b0;
        public static final int eu_consent_view_color = 0x7f0600b1;
        public static final int eu_consent_white = 0x7f0600b2;
        public static final int exit_dialog_bg_color = 0x7f0600b3;
        public static final int exit_dialog_cancel_button_color = 0x7f0600b4;
        public static final int exit_dialog_cancel_button_press_color = 0x7f0600b5;
        public static final int exit_dialog_cancel_button_text_color = 0x7f0600b6;
        public static final int exit_dialog_continue_button_color = 0x7f0600b7;
        public static final int exit_dialog_continue_button_press_color = 0x7f0600b8;
        public static final int exit_dialog_continue_button_stroke_color = 0x7f0600b9;
        public static final int exit_dialog_continue_button_text_color = 0x7f0600ba;
        public static final int exit_dialog_header_bg_color = 0x7f0600bb;
        public static final int exit_dialog_header_text_color = 0x7f0600bc;
        public static final int exit_dialog_message_text_color = 0x7f0600bd;
        public static final int exit_header_text_color = 0x7f0600be;
        public static final int exit_white_press = 0x7f0600bf;
        public static final int exit_white_transparent = 0x7f0600c0;
        public static final int native_ad_text_bg = 0x7f0602a7;
        public static final int native_ad_text_bg_color = 0x7f0602a8;
        public static final int native_ad_txt_border_color = 0x7f0602a9;
        public static final int native_bg_color = 0x7f0602aa;
        public static final int native_border_color = 0x7f0602ab;
        public static final int native_install_btn_color = 0x7f0602ac;
        public static final int native_install_btn_press_color = 0x7f0602ad;
        public static final int native_off_white_color = 0x7f0602ae;
        public static final int native_rating_empty_color = 0x7f0602af;
        public static final int native_rating_fill_color = 0x7f0602b0;
        public static final int native_text_color_summery = 0x7f0602b1;
        public static final int native_text_color_title = 0x7f0602b2;
        public static final int purple_200 = 0x7f0602c0;
        public static final int purple_500 = 0x7f0602c1;
        public static final int purple_700 = 0x7f0602c2;
        public static final int rate_dialog_bg_color = 0x7f0602c4;
        public static final int rate_dialog_cancel_button_normal_color = 0x7f0602c5;
        public static final int rate_dialog_cancel_button_press_color = 0x7f0602c6;
        public static final int rate_dialog_cancel_button_text_color = 0x7f0602c7;
        public static final int rate_dialog_continue_button_normal_color = 0x7f0602c8;
        public static final int rate_dialog_continue_button_press_color = 0x7f0602c9;
        public static final int rate_dialog_continue_button_text_color = 0x7f0602ca;
        public static final int rate_dialog_header_bg_color = 0x7f0602cb;
        public static final int rate_dialog_header_text_color = 0x7f0602cc;
        public static final int rate_dialog_message_text_color = 0x7f0602cd;
        public static final int red = 0x7f0602ce;
        public static final int red_e73a3d = 0x7f0602cf;
        public static final int setting_header_bg_color = 0x7f0602d6;
        public static final int setting_header_text_color = 0x7f0602d7;
        public static final int setting_rel_press_color = 0x7f0602d8;
        public static final int setting_text_color_summery = 0x7f0602d9;
        public static final int setting_text_color_title = 0x7f0602da;
        public static final int setting_view_color = 0x7f0602db;
        public static final int teal_200 = 0x7f0602e2;
        public static final int teal_700 = 0x7f0602e3;
        public static final int transparent = 0x7f0602e9;
        public static final int transprent = 0x7f0602ea;
        public static final int txt_color = 0x7f0602eb;
        public static final int txt_color1 = 0x7f0602ec;
        public static final int white = 0x7f0602ed;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_banner_height = 0x7f07034a;
        public static final int ad_bottom_margin = 0x7f07034b;
        public static final int ad_choices_icon_height = 0x7f07034c;
        public static final int ad_choices_icon_width = 0x7f07034d;
        public static final int ad_margin_below = 0x7f07034e;
        public static final int ad_native_banner_height = 0x7f07034f;
        public static final int ad_native_height = 0x7f070350;
        public static final int ad_rectangle_height = 0x7f070351;
        public static final int ad_side_margin = 0x7f070352;
        public static final int dialog_button_height = 0x7f0703a2;
        public static final int dialog_button_rel_height = 0x7f0703a3;
        public static final int dialog_button_text_size = 0x7f0703a4;
        public static final int dialog_button_width = 0x7f0703a5;
        public static final int dialog_header_text_size = 0x7f0703a6;
        public static final int dialog_message_text_size = 0x7f0703a7;
        public static final int eu_consent_dialog_margin_left = 0x7f0703aa;
        public static final int eu_consent_dialog_margin_right = 0x7f0703ab;
        public static final int eu_consent_effect_thumb_padding = 0x7f0703ac;
        public static final int eu_consent_effect_thumb_paddingleft = 0x7f0703ad;
        public static final int eu_consent_setting_card_height = 0x7f0703ae;
        public static final int eu_consent_setting_rel_height = 0x7f0703af;
        public static final int eu_consent_setting_text_size_summary = 0x7f0703b0;
        public static final int eu_consent_setting_text_size_title = 0x7f0703b1;
        public static final int eu_consent_setting_view_height = 0x7f0703b2;
        public static final int eu_dialog_margin_left = 0x7f0703b3;
        public static final int eu_dialog_margin_right = 0x7f0703b4;
        public static final int exit_screen_button_height = 0x7f0703b5;
        public static final int exit_screen_button_rel_height = 0x7f0703b6;
        public static final int exit_screen_button_text_size = 0x7f0703b7;
        public static final int exit_screen_button_width = 0x7f0703b8;
        public static final int exit_screen_header_text_size = 0x7f0703b9;
        public static final int exit_screen_message_text_size = 0x7f0703ba;
        public static final int fb_ad_left_margin = 0x7f0703be;
        public static final int fb_ad_right_margin = 0x7f0703bf;
        public static final int fb_ad_top_margin = 0x7f0703c0;
        public static final int fb_ads_below_margin = 0x7f0703c1;
        public static final int fb_ads_side_margin = 0x7f0703c2;
        public static final int fb_native_stroke_size = 0x7f0703c3;
        public static final int grid_expected_size = 0x7f0703c4;
        public static final int normalPadding = 0x7f07057e;
        public static final int setting_rel_height = 0x7f07058e;
        public static final int setting_text_margin_left = 0x7f07058f;
        public static final int setting_text_size_summary = 0x7f070590;
        public static final int setting_text_size_title = 0x7f070591;
        public static final int setting_view_height = 0x7f070592;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow = 0x7f080059;
        public static final int baseline_info_24 = 0x7f08005c;
        public static final int button_blue = 0x7f080067;
        public static final int circle_tr = 0x7f080068;
        public static final int dialog_background = 0x7f080089;
        public static final int dialog_background_dark = 0x7f08008a;
        public static final int dialog_button_normal = 0x7f08008b;
        public static final int dialog_button_press = 0x7f08008c;
        public static final int dialog_button_selector = 0x7f08008d;
        public static final int dialog_button_text_selector = 0x7f08008e;
        public static final int dialog_layout_corner = 0x7f08008f;
        public static final int eu_consent_button_normal = 0x7f0806e6;
        public static final int eu_consent_button_press = 0x7f0806e7;
        public static final int eu_consent_button_selector = 0x7f0806e8;
        public static final int eu_consent_dialog_background = 0x7f0806e9;
        public static final int eu_consent_dialog_background_dark = 0x7f0806ea;
        public static final int eu_consent_dialog_button_normal = 0x7f0806eb;
        public static final int eu_consent_dialog_button_press = 0x7f0806ec;
        public static final int eu_consent_dialog_button_selector = 0x7f0806ed;
        public static final int eu_consent_dialog_button_text_selector = 0x7f0806ee;
        public static final int eu_consent_ic_stat_notify = 0x7f0806ef;
        public static final int eu_consent_round_loading = 0x7f0806f0;
        public static final int eu_consent_round_progress = 0x7f0806f1;
        public static final int eu_consent_setting_rel_selector = 0x7f0806f2;
        public static final int eu_consent_splash_skip_button_normal = 0x7f0806f3;
        public static final int eu_consent_splash_skip_button_press = 0x7f0806f4;
        public static final int eu_consent_splash_skip_button_selector = 0x7f0806f5;
        public static final int exit_bg = 0x7f0806f6;
        public static final int exit_screen_button_no_normal = 0x7f0806f7;
        public static final int exit_screen_button_no_press = 0x7f0806f8;
        public static final int exit_screen_button_no_selector = 0x7f0806f9;
        public static final int exit_screen_button_normal = 0x7f0806fa;
        public static final int exit_screen_button_press = 0x7f0806fb;
        public static final int exit_screen_button_selector = 0x7f0806fc;
        public static final int exit_screen_white_rounded_bg = 0x7f0806fd;
        public static final int ic_add = 0x7f080700;
        public static final int ic_add_watermark = 0x7f080701;
        public static final int ic_addwatermark = 0x7f080702;
        public static final int ic_ads = 0x7f080703;
        public static final int ic_all_pdf_file = 0x7f080704;
        public static final int ic_back = 0x7f080706;
        public static final int ic_bookmark_pdf = 0x7f080707;
        public static final int ic_brightness = 0x7f080708;
        public static final int ic_brush = 0x7f080709;
        public static final int ic_brush_select = 0x7f08070a;
        public static final int ic_checked = 0x7f08070e;
        public static final int ic_color = 0x7f080711;
        public static final int ic_contrast = 0x7f080712;
        public static final int ic_delete_s = 0x7f080713;
        public static final int ic_detail = 0x7f080714;
        public static final int ic_done = 0x7f080715;
        public static final int ic_exit_logo = 0x7f08072a;
        public static final int ic_fav = 0x7f08072b;
        public static final int ic_filter = 0x7f08072c;
        public static final int ic_firstpage = 0x7f08072d;
        public static final int ic_flip = 0x7f08072e;
        public static final int ic_fontstyle = 0x7f08072f;
        public static final int ic_highlight = 0x7f080731;
        public static final int ic_img_to_pdf = 0x7f080732;
        public static final int ic_info = 0x7f080733;
        public static final int ic_launcher_background = 0x7f080735;
        public static final int ic_launcher_foreground = 0x7f080736;
        public static final int ic_print = 0x7f080740;
        public static final int ic_rectangle_dashed_line = 0x7f080741;
        public static final int ic_rescanpdf = 0x7f080743;
        public static final int ic_reset = 0x7f080744;
        public static final int ic_resize = 0x7f080745;
        public static final int ic_select_file = 0x7f080746;
        public static final int ic_selectimage = 0x7f080747;
        public static final int ic_share = 0x7f080748;
        public static final int ic_signature = 0x7f080749;
        public static final int ic_splash = 0x7f08074a;
        public static final int ic_sticker = 0x7f08074c;
        public static final int ic_text = 0x7f08074e;
        public static final int ic_textcolor = 0x7f08074f;
        public static final int ic_top_enable = 0x7f080750;
        public static final int ic_un_fav = 0x7f080751;
        public static final int ic_unchecked = 0x7f080752;
        public static final int my_gradient = 0x7f08077e;
        public static final int native_ad_background = 0x7f08077f;
        public static final int native_ad_text_bg = 0x7f080780;
        public static final int native_ad_text_border = 0x7f080781;
        public static final int native_install_btn_normal = 0x7f080782;
        public static final int native_install_btn_press = 0x7f080783;
        public static final int native_install_btn_selector = 0x7f080784;
        public static final int pdf = 0x7f0807b2;
        public static final int rate_dialog_cancel_button_normal = 0x7f0807b3;
        public static final int rate_dialog_cancel_button_press = 0x7f0807b4;
        public static final int rate_dialog_cancel_button_selector = 0x7f0807b5;
        public static final int rate_dialog_continue_button_normal = 0x7f0807b6;
        public static final int rate_dialog_continue_button_press = 0x7f0807b7;
        public static final int rate_dialog_continue_button_selector = 0x7f0807b8;
        public static final int rectangle = 0x7f0807b9;
        public static final int rectangle_0 = 0x7f0807ba;
        public static final int rectangle_border = 0x7f0807bb;
        public static final int rectangle_border_fil = 0x7f0807bc;
        public static final int right_arrow = 0x7f0807bd;
        public static final int round_loading = 0x7f0807be;
        public static final int round_progress = 0x7f0807bf;
        public static final int setting_rel_selector = 0x7f0807c1;

        private drawable() {
        }
    }

    public static final class font {
        public static final int mulish = 0x7f090000;
        public static final int mulish_bold = 0x7f090001;
        public static final int mulish_medium = 0x7f090002;
        public static final int roboto_bold = 0x7f090003;
        public static final int roboto_medium = 0x7f090004;
        public static final int roboto_regular = 0x7f090005;

        private font() {
        }
    }

    public static final class id {
        public static final int LinearLayout2 = 0x7f0a0006;
        public static final int ad_advertiser = 0x7f0a0049;
        public static final int ad_app_icon = 0x7f0a004a;
        public static final int ad_attribution = 0x7f0a004b;
        public static final int ad_body = 0x7f0a004c;
        public static final int ad_call_to_action = 0x7f0a004d;
        public static final int ad_headline = 0x7f0a004e;
        public static final int ad_layout = 0x7f0a004f;
        public static final int ad_media = 0x7f0a0050;
        public static final int ad_price = 0x7f0a0051;
        public static final int ad_stars = 0x7f0a0052;
        public static final int ad_store = 0x7f0a0053;
        public static final int addImages = 0x7f0a0055;
        public static final int animation_view = 0x7f0a0064;
        public static final int app_exit_btn_no = 0x7f0a0067;
        public static final int app_exit_btn_yes = 0x7f0a0068;
        public static final int app_exit_lbl_header_exit = 0x7f0a0069;
        public static final int app_exit_lbl_no = 0x7f0a006a;
        public static final int app_exit_lbl_yes = 0x7f0a006b;
        public static final int app_exit_rel_header = 0x7f0a006c;
        public static final int app_exit_rel_message = 0x7f0a006d;
        public static final int app_exit_rel_top = 0x7f0a006e;
        public static final int brush = 0x7f0a008a;
        public static final int btn_add_watermark = 0x7f0a008b;
        public static final int btn_cancel = 0x7f0a008c;
        public static final int btn_no = 0x7f0a008d;
        public static final int btn_ok = 0x7f0a008e;
        public static final int btn_pdf_convert = 0x7f0a008f;
        public static final int btn_re_create_pdf = 0x7f0a0090;
        public static final int btn_reset = 0x7f0a0091;
        public static final int btn_yes = 0x7f0a0092;
        public static final int card = 0x7f0a009c;
        public static final int checkbox = 0x7f0a00a7;
        public static final int checkboxFrame = 0x7f0a00a8;
        public static final int choose_watermark_color = 0x7f0a00af;
        public static final int choose_watermark_font_family = 0x7f0a00b0;
        public static final int choose_watermark_style = 0x7f0a00b1;
        public static final int color_panel = 0x7f0a00bd;
        public static final int color_section = 0x7f0a00be;
        public static final int dialog_conform_btn_no = 0x7f0a00e0;
        public static final int dialog_conform_btn_yes = 0x7f0a00e1;
        public static final int dialog_conform_button_layout = 0x7f0a00e2;
        public static final int dialog_conform_header_layout = 0x7f0a00e3;
        public static final int dialog_conform_main_layout = 0x7f0a00e4;
        public static final int dialog_conform_message_layout = 0x7f0a00e5;
        public static final int dialog_conform_txt_header = 0x7f0a00e6;
        public static final int dialog_conform_txt_message = 0x7f0a00e7;
        public static final int dialog_loading_message_layout = 0x7f0a00e8;
        public static final int dialog_loading_rel_main = 0x7f0a00e9;
        public static final int dialog_loading_txt_message = 0x7f0a00ea;
        public static final int dialog_rate_animation_view = 0x7f0a00eb;
        public static final int dialog_rate_btn_cancel = 0x7f0a00ec;
        public static final int dialog_rate_btn_continue = 0x7f0a00ed;
        public static final int dialog_rate_rel_buttons = 0x7f0a00ee;
        public static final int dialog_rate_rel_header = 0x7f0a00ef;
        public static final int dialog_rate_rel_message = 0x7f0a00f0;
        public static final int dialog_rate_txt_header = 0x7f0a00f1;
        public static final int dialog_rate_txt_message = 0x7f0a00f2;
        public static final int editEventName = 0x7f0a010a;
        public static final int editText = 0x7f0a010b;
        public static final int edt_add_text = 0x7f0a010f;
        public static final int emoji_textview = 0x7f0a0111;
        public static final int enter_watermark_angle = 0x7f0a0123;
        public static final int enter_watermark_font_size = 0x7f0a0124;
        public static final int enter_watermark_text = 0x7f0a0125;
        public static final int exit_img_logo = 0x7f0a0127;
        public static final int filter_recycler_view = 0x7f0a012f;
        public static final int font_layout = 0x7f0a0138;
        public static final int frameLayout = 0x7f0a013b;
        public static final int frameLayout_sing = 0x7f0a013c;
        public static final int image = 0x7f0a015e;
        public static final int imageCard = 0x7f0a015f;
        public static final int image_preview = 0x7f0a0160;
        public static final int img_check = 0x7f0a0164;
        public static final int img_delete = 0x7f0a0165;
        public static final int img_delete_all = 0x7f0a0166;
        public static final int img_edit = 0x7f0a0167;
        public static final int img_fav = 0x7f0a0168;
        public static final int img_font_color = 0x7f0a0169;
        public static final int img_go = 0x7f0a016a;
        public static final int img_mywork_image = 0x7f0a016b;
        public static final int img_saturation = 0x7f0a016c;
        public static final int img_save = 0x7f0a016d;
        public static final int img_screenshot = 0x7f0a016e;
        public static final int img_sign = 0x7f0a016f;
        public static final int img_sp = 0x7f0a0170;
        public static final int img_un_fav = 0x7f0a0171;
        public static final int info = 0x7f0a0174;
        public static final int info_lbl_header = 0x7f0a0175;
        public static final int info_rel_header = 0x7f0a0176;
        public static final int information = 0x7f0a0177;
        public static final int iv_1 = 0x7f0a017c;
        public static final int iv_ads = 0x7f0a017d;
        public static final int license_rel_header = 0x7f0a0186;
        public static final int license_web_view = 0x7f0a0187;
        public static final int lin_main_data = 0x7f0a0189;
        public static final int ll1 = 0x7f0a018f;
        public static final int llCancel = 0x7f0a0190;
        public static final int llOk = 0x7f0a0191;
        public static final int ll_brightness = 0x7f0a0192;
        public static final int ll_brush = 0x7f0a0193;
        public static final int ll_contrast = 0x7f0a0194;
        public static final int ll_delete = 0x7f0a0195;
        public static final int ll_done = 0x7f0a0196;
        public static final int ll_draw = 0x7f0a0197;
        public static final int ll_edit = 0x7f0a0198;
        public static final int ll_edit_1 = 0x7f0a0199;
        public static final int ll_edit_filter = 0x7f0a019a;
        public static final int ll_filter = 0x7f0a019b;
        public static final int ll_filter_rec = 0x7f0a019c;
        public static final int ll_font_style = 0x7f0a019d;
        public static final int ll_main_layout = 0x7f0a019e;
        public static final int ll_no = 0x7f0a019f;
        public static final int ll_no_delete = 0x7f0a01a0;
        public static final int ll_ok = 0x7f0a01a1;
        public static final int ll_rec_text_color = 0x7f0a01a2;
        public static final int ll_rec_text_style = 0x7f0a01a3;
        public static final int ll_reset = 0x7f0a01a4;
        public static final int ll_saturation = 0x7f0a01a5;
        public static final int ll_signature = 0x7f0a01a6;
        public static final int ll_signature_rec = 0x7f0a01a7;
        public static final int ll_sk_brightness = 0x7f0a01a8;
        public static final int ll_sk_contrast = 0x7f0a01a9;
        public static final int ll_sk_saturation = 0x7f0a01aa;
        public static final int ll_sticker = 0x7f0a01ab;
        public static final int ll_sticker_rec = 0x7f0a01ac;
        public static final int ll_text = 0x7f0a01ad;
        public static final int ll_text_back1 = 0x7f0a01ae;
        public static final int ll_text_filter = 0x7f0a01af;
        public static final int ll_textcolor = 0x7f0a01b0;
        public static final int ll_yes = 0x7f0a01b1;
        public static final int ll_yes_delete = 0x7f0a01b2;
        public static final int main = 0x7f0a01b4;
        public static final int main_img = 0x7f0a01b5;
        public static final int mirro_image = 0x7f0a01e2;
        public static final int myCanvas = 0x7f0a0202;
        public static final int native_ad_layout = 0x7f0a0203;
        public static final int opacityBar = 0x7f0a021c;
        public static final int page_size_a0_a10 = 0x7f0a0223;
        public static final int page_size_b0_b10 = 0x7f0a0224;
        public static final int page_size_default = 0x7f0a0225;
        public static final int page_size_executive = 0x7f0a0226;
        public static final int page_size_ledger = 0x7f0a0227;
        public static final int page_size_legal = 0x7f0a0228;
        public static final int page_size_letter = 0x7f0a0229;
        public static final int page_size_tabloid = 0x7f0a022a;
        public static final int parentLayout = 0x7f0a022e;
        public static final int pbProgess = 0x7f0a0235;
        public static final int pdfCreate = 0x7f0a0236;
        public static final int pdfView = 0x7f0a0237;
        public static final int pdfView1 = 0x7f0a0238;
        public static final int pen = 0x7f0a023a;
        public static final int picker = 0x7f0a023c;
        public static final int previewLine = 0x7f0a0240;
        public static final int progress_lottie = 0x7f0a0243;
        public static final int progressbar = 0x7f0a0244;
        public static final int properties_date = 0x7f0a0245;
        public static final int properties_filetype = 0x7f0a0246;
        public static final int properties_location = 0x7f0a0247;
        public static final int properties_name = 0x7f0a0248;
        public static final int properties_size = 0x7f0a0249;
        public static final int radio_group_page_size = 0x7f0a024b;
        public static final int rec = 0x7f0a024d;
        public static final int rec_bookmark = 0x7f0a024e;
        public static final int rec_pdf_img = 0x7f0a024f;
        public static final int rec_signature = 0x7f0a0250;
        public static final int rec_sticker = 0x7f0a0251;
        public static final int recycleView = 0x7f0a0253;
        public static final int recycler_font = 0x7f0a0254;
        public static final int recycler_view_color = 0x7f0a0255;
        public static final int rel_banner = 0x7f0a0257;
        public static final int rel_main = 0x7f0a0258;
        public static final int rel_main_data = 0x7f0a0259;
        public static final int rel_rect_banner = 0x7f0a025a;
        public static final int relative = 0x7f0a025b;
        public static final int rl_1 = 0x7f0a0263;
        public static final int rl_act = 0x7f0a0264;
        public static final int round_progress = 0x7f0a0266;
        public static final int rr_1 = 0x7f0a0269;
        public static final int save = 0x7f0a026a;
        public static final int seekBar = 0x7f0a027f;
        public static final int seek_bar_brightness = 0x7f0a0280;
        public static final int seek_bar_contrast = 0x7f0a0281;
        public static final int seek_bar_saturation = 0x7f0a0282;
        public static final int set_as_default = 0x7f0a0287;
        public static final int setting_lbl_ad_free = 0x7f0a0288;
        public static final int setting_lbl_license = 0x7f0a0289;
        public static final int setting_lbl_privacy = 0x7f0a028a;
        public static final int setting_lbl_rate_us = 0x7f0a028b;
        public static final int setting_lbl_share_app = 0x7f0a028c;
        public static final int setting_lbl_user_consent = 0x7f0a028d;
        public static final int setting_lbl_version = 0x7f0a028e;
        public static final int setting_main_layout = 0x7f0a028f;
        public static final int setting_other_layout = 0x7f0a0290;
        public static final int setting_rel_ad_free = 0x7f0a0291;
        public static final int setting_rel_license = 0x7f0a0292;
        public static final int setting_rel_privacy = 0x7f0a0293;
        public static final int setting_rel_rate_us = 0x7f0a0294;
        public static final int setting_rel_share_app = 0x7f0a0295;
        public static final int setting_rel_user_consent = 0x7f0a0296;
        public static final int setting_rel_version = 0x7f0a0297;
        public static final int setting_txt_version = 0x7f0a0298;
        public static final int setting_view_1 = 0x7f0a0299;
        public static final int setting_view_2 = 0x7f0a029a;
        public static final int setting_view_3 = 0x7f0a029b;
        public static final int setting_view_4 = 0x7f0a029c;
        public static final int setting_view_5 = 0x7f0a029d;
        public static final int setting_view_6 = 0x7f0a029e;
        public static final int spinner_page_size_a0_a10 = 0x7f0a02b3;
        public static final int spinner_page_size_b0_b10 = 0x7f0a02b4;
        public static final int svbar = 0x7f0a02cd;
        public static final int textView = 0x7f0a02e7;
        public static final int thumbnail = 0x7f0a02f2;
        public static final int title = 0x7f0a02f4;
        public static final int tvNoOfImages = 0x7f0a0305;
        public static final int tvfiletype = 0x7f0a0307;
        public static final int txt = 0x7f0a0308;
        public static final int txtCancel = 0x7f0a0309;
        public static final int txtProgress = 0x7f0a030a;
        public static final int txtSave = 0x7f0a030b;
        public static final int txt_font_demo = 0x7f0a030c;
        public static final int txt_font_name = 0x7f0a030d;
        public static final int txt_img_nm = 0x7f0a030e;
        public static final int txt_no_data = 0x7f0a030f;
        public static final int txt_pdf_date = 0x7f0a0310;
        public static final int txt_pdf_name = 0x7f0a0311;
        public static final int txt_pdf_path = 0x7f0a0312;
        public static final int txt_preview = 0x7f0a0313;
        public static final int txt_saturation = 0x7f0a0314;
        public static final int txt_title1 = 0x7f0a0315;
        public static final int wait = 0x7f0a0326;
        public static final int watermarkAngle = 0x7f0a0327;
        public static final int watermarkColor = 0x7f0a0328;
        public static final int watermarkFontFamily = 0x7f0a0329;
        public static final int watermarkFontSize = 0x7f0a032a;
        public static final int watermarkLayout = 0x7f0a032b;
        public static final int watermarkStyle = 0x7f0a032c;
        public static final int watermarkText = 0x7f0a032d;
        public static final int webView = 0x7f0a032e;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_bookmark = 0x7f0d001c;
        public static final int activity_edit_image = 0x7f0d001d;
        public static final int activity_exit = 0x7f0d001e;
        public static final int activity_get_all_pdf = 0x7f0d001f;
        public static final int activity_image_result = 0x7f0d0020;
        public static final int activity_image_to_pdf = 0x7f0d0021;
        public static final int activity_info = 0x7f0d0022;
        public static final int activity_license = 0x7f0d0023;
        public static final int activity_main = 0x7f0d0024;
        public static final int activity_main1 = 0x7f0d0025;
        public static final int activity_paint = 0x7f0d0028;
        public static final int activity_pdfedit_image = 0x7f0d0029;
        public static final int activity_pdfview = 0x7f0d002a;
        public static final int activity_preview_pdf = 0x7f0d002b;
        public static final int activity_progress = 0x7f0d002c;
        public static final int activity_signature_list = 0x7f0d002d;
        public static final int activity_splash = 0x7f0d002e;
        public static final int add_watermark_dialog = 0x7f0d002f;
        public static final int all_img_layout = 0x7f0d0032;
        public static final int color_item = 0x7f0d0035;
        public static final int delete_dialog = 0x7f0d0039;
        public static final int dialog_brush_picker = 0x7f0d0049;
        public static final int dialog_loading = 0x7f0d004b;
        public static final int dialog_rate = 0x7f0d004c;
        public static final int dialog_rate_us = 0x7f0d004d;
        public static final int eu_consent_dialog_loading = 0x7f0d0053;
        public static final int eu_consent_dialog_rate = 0x7f0d0054;
        public static final int eu_consent_privacy_policy = 0x7f0d0055;
        public static final int eu_consent_round_progress = 0x7f0d0056;
        public static final int font_item = 0x7f0d0058;
        public static final int image_card = 0x7f0d005b;
        public static final int imageresultactivity_info_dialog = 0x7f0d005c;
        public static final int info_dailog = 0x7f0d005d;
        public static final int layout_banner_ad = 0x7f0d005e;
        public static final int layout_info_ad = 0x7f0d005f;
        public static final int layout_native_ad = 0x7f0d0060;
        public static final int layout_native_advance = 0x7f0d0061;
        public static final int layout_pdf_list = 0x7f0d0062;
        public static final int layout_rect_ad_handle = 0x7f0d0063;
        public static final int lottie_anim_dialog = 0x7f0d0064;
        public static final int password_dialog = 0x7f0d00ba;
        public static final int properties_dialog = 0x7f0d00bc;
        public static final int resultimagecard = 0x7f0d00bd;
        public static final int set_page_size_dialog = 0x7f0d00c2;
        public static final int sign_layout = 0x7f0d00c3;
        public static final int sticker_layout = 0x7f0d00c7;
        public static final int textlayout1 = 0x7f0d00d9;
        public static final int thumbnail_list_item = 0x7f0d00da;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_background = 0x7f0e0001;
        public static final int ic_launcher_foreground = 0x7f0e0002;
        public static final int ic_launcher_monochrome = 0x7f0e0003;
        public static final int ic_splash = 0x7f0e0004;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int notices = 0x7f100020;
        public static final int rate_us_animation = 0x7f100021;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_remove_ads = 0x7f11001b;
        public static final int ad_attribution = 0x7f11001c;
        public static final int ad_free = 0x7f11001d;
        public static final int admob_app_id = 0x7f11001e;
        public static final int admob_consent = 0x7f11001f;
        public static final int app_name = 0x7f110022;
        public static final int bundleKey = 0x7f110032;
        public static final int choose_watermark_color = 0x7f11003b;
        public static final int choose_watermark_font_family = 0x7f11003c;
        public static final int choose_watermark_style = 0x7f11003d;
        public static final int converting_file_message = 0x7f110051;
        public static final int created = 0x7f110053;
        public static final int enter_watermark_angle = 0x7f110056;
        public static final int enter_watermark_font_size = 0x7f110057;
        public static final int enter_watermark_text = 0x7f110058;
        public static final int error_gif = 0x7f11005a;
        public static final int eu_consent_change_setting = 0x7f110063;
        public static final int eu_consent_no = 0x7f110064;
        public static final int eu_consent_question = 0x7f110065;
        public static final int eu_consent_text = 0x7f110066;
        public static final int eu_consent_title = 0x7f110067;
        public static final int eu_consent_yes = 0x7f110068;
        public static final int exit_message = 0x7f110069;
        public static final int fb_icon_desc = 0x7f110070;
        public static final int fb_image_desc = 0x7f110071;
        public static final int fb_sponsored = 0x7f110072;
        public static final int filter_file_name = 0x7f110073;
        public static final int filter_normal = 0x7f110074;
        public static final int google_partners = 0x7f110075;
        public static final int images_rearranged = 0x7f110078;
        public static final int lbl_header_settings = 0x7f11007b;
        public static final int learn_more = 0x7f11007c;
        public static final int license = 0x7f110085;
        public static final int open_file = 0x7f1100de;
        public static final int overwrite_message = 0x7f1100df;
        public static final int pdf_ext = 0x7f1100e5;
        public static final int pdf_type = 0x7f1100e6;
        public static final int privacy = 0x7f1100e8;
        public static final int rate_us = 0x7f1100e9;
        public static final int rational_external_storage = 0x7f1100ea;
        public static final int rationale_message = 0x7f1100ed;
        public static final int rationale_title = 0x7f1100ee;
        public static final int set_as_default = 0x7f1100f7;
        public static final int share_app = 0x7f1100f8;
        public static final int successToast = 0x7f1100fa;
        public static final int thank_you = 0x7f1100fb;
        public static final int txt_type = 0x7f1100fd;
        public static final int user_consent = 0x7f1100fe;
        public static final int version_code = 0x7f1100ff;
        public static final int version_name = 0x7f110100;
        public static final int warning = 0x7f110101;
        public static final int watermark_angle = 0x7f110102;
        public static final int watermark_font_size = 0x7f110103;
        public static final int whatsappToast = 0x7f110105;

        private string() {
        }
    }

    public static final class style {
        public static final int AppNativeAdAttribution = 0x7f120008;
        public static final int NativeAdRatingBar = 0x7f120137;
        public static final int SplashScreenTheme = 0x7f12018b;
        public static final int Theme_MyApp_NoActionBar = 0x7f12027a;
        public static final int Theme_MyApplicationPDFFile = 0x7f12027b;
        public static final int Theme_MyApplicationPDFFile_AdAttribution = 0x7f12027c;
        public static final int TransparentBackground = 0x7f1202e6;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140002;
        public static final int file_paths_private = 0x7f140003;
        public static final int file_paths_public = 0x7f140004;
        public static final int provider_paths = 0x7f140007;

        private xml() {
        }
    }
}
