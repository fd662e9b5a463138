package com.renvaria.covedb;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification_Info = 2131886381;
        public static final int TextAppearance_Compat_Notification_Title = 2131886388;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886383;
        public static final int TextAppearance_Compat_Notification_Time = 2131886386;
        public static final int TextAppearance_Compat_Notification = 2131886380;
        public static final int Widget_Compat_NotificationActionContainer = 2131886555;
        public static final int Widget_Compat_NotificationActionText = 2131886556;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_template_custom_big = 2131558622;
        public static final int notification_template_part_time = 2131558628;
        public static final int notification_action_tombstone = 2131558615;
        public static final int notification_template_icon_group = 2131558623;
        public static final int notification_template_part_chronometer = 2131558627;
        public static final int notification_action = 2131558614;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 2131427343;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820607;
        public static final int status_bar_notification_info_overflow = 2131821022;
    }

    public static final class id {
        private id() {}

        public static final int italic = 2131362201;
        public static final int async = 2131361848;
        public static final int text2 = 2131362594;
        public static final int right_icon = 2131362446;
        public static final int forever = 2131362140;
        public static final int notification_main_column_container = 2131362319;
        public static final int normal = 2131362310;
        public static final int icon_group = 2131362175;
        public static final int line3 = 2131362222;
        public static final int action_text = 2131361823;
        public static final int chronometer = 2131361944;
        public static final int action_image = 2131361816;
        public static final int line1 = 2131362221;
        public static final int actions = 2131361824;
        public static final int notification_main_column = 2131362318;
        public static final int action_divider = 2131361815;
        public static final int text = 2131362593;
        public static final int blocking = 2131361890;
        public static final int title = 2131362625;
        public static final int info = 2131362196;
        public static final int notification_background = 2131362312;
        public static final int time = 2131362620;
        public static final int right_side = 2131362447;
        public static final int action_container = 2131361813;
        public static final int icon = 2131362174;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131231078;
        public static final int notification_icon_background = 2131231087;
        public static final int notification_template_icon_bg = 2131231088;
        public static final int notification_bg_normal_pressed = 2131231084;
        public static final int notification_bg_low = 2131231080;
        public static final int notification_tile_bg = 2131231090;
        public static final int notification_bg_low_normal = 2131231081;
        public static final int notify_panel_notification_icon_bg = 2131231091;
        public static final int notification_bg_normal = 2131231083;
        public static final int notification_bg_low_pressed = 2131231082;
        public static final int notification_template_icon_low_bg = 2131231089;
        public static final int notification_bg = 2131231079;
    }

    public static final class dimen {
        private dimen() {}

        public static final int notification_media_narrow_margin = 2131165441;
        public static final int compat_button_inset_horizontal_material = 2131165290;
        public static final int compat_button_inset_vertical_material = 2131165291;
        public static final int notification_small_icon_size_as_large = 2131165445;
        public static final int notification_big_circle_margin = 2131165436;
        public static final int notification_large_icon_height = 2131165438;
        public static final int notification_subtext_size = 2131165446;
        public static final int notification_small_icon_background_padding = 2131165444;
        public static final int notification_large_icon_width = 2131165439;
        public static final int compat_control_corner_material = 2131165294;
        public static final int notification_right_icon_size = 2131165442;
        public static final int notification_top_pad = 2131165447;
        public static final int notification_content_margin_start = 2131165437;
        public static final int notification_right_side_padding_top = 2131165443;
        public static final int notification_top_pad_large_text = 2131165448;
        public static final int compat_button_padding_vertical_material = 2131165293;
        public static final int notification_action_icon_size = 2131165434;
        public static final int compat_button_padding_horizontal_material = 2131165292;
        public static final int notification_action_text_size = 2131165435;
        public static final int notification_main_column_padding_top = 2131165440;
    }

    public static final class color {
        private color() {}

        public static final int secondary_text_default_material_light = 2131099850;
        public static final int notification_icon_bg_color = 2131099825;
        public static final int ripple_material_light = 2131099846;
        public static final int notification_action_color_filter = 2131099824;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {}

        public static final int fontProviderFetchStrategy = 2130968869;
        public static final int fontProviderFetchTimeout = 2130968870;
        public static final int fontStyle = 2130968873;
        public static final int font = 2130968865;
        public static final int fontProviderPackage = 2130968871;
        public static final int fontProviderCerts = 2130968868;
        public static final int fontProviderQuery = 2130968872;
        public static final int fontWeight = 2130968875;
        public static final int fontProviderAuthority = 2130968867;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872};
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968865, 2130968873, 2130968874, 2130968875, 2130969280};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
    }
}
