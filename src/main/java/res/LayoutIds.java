package res;

import com.bravezo.zytb.R;

/** Ids of the layouts the bindings and adapters inflate, read from R. */
public final class LayoutIds {
    public static final int act_normal_web = R.layout.act_normal_web;
    public static final int activity_about_us = R.layout.activity_about_us;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_score_input = R.layout.activity_score_input;
    public static final int activity_settings = R.layout.activity_settings;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_test = R.layout.activity_test;
    public static final int activity_webview = R.layout.activity_webview;
    public static final int dialog_privacy = R.layout.dialog_privacy;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_mine = R.layout.fragment_mine;
    public static final int fragment_service = R.layout.fragment_service;
    public static final int item_spinner = R.layout.item_spinner;
    public static final int item_spinner_dropdown = R.layout.item_spinner_dropdown;
    public static final int item_webview = R.layout.item_webview;
    public static final int junk_com_bravezo_zytb_ui_filler_eleven_activity_text_one = R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_one;
    public static final int junk_com_bravezo_zytb_ui_filler_eleven_activity_text_two = R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_two;
    public static final int junk_com_bravezo_zytb_ui_filler_eleven_activity_text_zero = R.layout.junk_com_bravezo_zytb_ui_filler_eleven_activity_text_zero;
    public static final int junk_com_bravezo_zytb_ui_filler_twelve_activity_text_two = R.layout.junk_com_bravezo_zytb_ui_filler_twelve_activity_text_two;
    public static final int junk_com_bravezo_zytb_ui_filler_twelve_activity_text_zero = R.layout.junk_com_bravezo_zytb_ui_filler_twelve_activity_text_zero;
    public static final int junk_com_bravezo_zytb_ui_wcxyws18_activity_yymtoc2 = R.layout.junk_com_bravezo_zytb_ui_wcxyws18_activity_yymtoc2;
    public static final int junk_com_bravezo_zytb_ui_xpecko14_activity_ffiaqb1 = R.layout.junk_com_bravezo_zytb_ui_xpecko14_activity_ffiaqb1;
    public static final int junk_com_bravezo_zytb_ui_xpecko14_activity_fvdbmc2 = R.layout.junk_com_bravezo_zytb_ui_xpecko14_activity_fvdbmc2;
    public static final int junk_com_bravezo_zytb_ui_xpecko14_activity_ifhcea0 = R.layout.junk_com_bravezo_zytb_ui_xpecko14_activity_ifhcea0;
    public static final int junk_com_bravezo_zytb_ui_xpyvmb1_activity_jesxab1 = R.layout.junk_com_bravezo_zytb_ui_xpyvmb1_activity_jesxab1;
    public static final int junk_com_bravezo_zytb_ui_xpyvmb1_activity_jymgfa0 = R.layout.junk_com_bravezo_zytb_ui_xpyvmb1_activity_jymgfa0;
    public static final int junk_com_bravezo_zytb_ui_xpyvmb1_activity_mbdvnc2 = R.layout.junk_com_bravezo_zytb_ui_xpyvmb1_activity_mbdvnc2;
    public static final int layout_error = R.layout.layout_error;
    public static final int layout_loading = R.layout.layout_loading;
    public static final int screen_bookmarks_item = R.layout.screen_bookmarks_item;
}
