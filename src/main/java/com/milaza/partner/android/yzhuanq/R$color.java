/*
 * Maps color resource names to int IDs rather than to colors: code resolves an ID through
 * Resources.getColor to get the ARGB value for the current configuration. Passing an ID straight
 * to a setter that expects an ARGB int, such as TextView.setTextColor(int), draws a color made
 * from the ID's own bits instead. The 90 fields take the low halves 0x0000 to 0x0059 with none
 * skipped or repeated. Because the values are compile-time constants copied into callers, those
 * callers must be recompiled whenever a value changes.
 */
package com.milaza.partner.android.yzhuanq;

/** Color resources */
public final class R$color {
		/**
		 * abs_zhb_item_selector is declared first but holds one of the last IDs, 0x55, just below
		 * the sdl_primary_text pair at 0x56 and 0x57.
		 */
		public static final int abs_zhb_item_selector=0x7f060055;
		public static final int babyblue=0x7f06001a;
		/** Background */
		public static final int bg_activity=0x7f06001c;
		public static final int bg_activity_tab=0x7f06001d;
		public static final int black=0x7f06000a;
		public static final int blue=0x7f060009;
		/**
		 * content_list_nomal holds the first color ID, 0x7f060000; the next values run through
		 * content_list_selector, setting_item, popup_select and dialog_pressed, so ID order
		 * follows neither the alphabet nor the declarations.
		 */
		public static final int content_list_nomal=0x7f060000;
		public static final int content_list_selector=0x7f060001;
		public static final int deep_baction=0x7f060016;
		public static final int deep_pbaction=0x7f060017;
		/**
		 * The default indicator colors take 0x4c to 0x54 in the order circle, line, title,
		 * underline, which matches their declaration order within this block.
		 */
		public static final int default_circle_indicator_fill_color=0x7f06004c;
		public static final int default_circle_indicator_page_color=0x7f06004d;
		public static final int default_circle_indicator_stroke_color=0x7f06004e;
		public static final int default_line_indicator_selected_color=0x7f06004f;
		public static final int default_line_indicator_unselected_color=0x7f060050;
		public static final int default_title_indicator_footer_color=0x7f060051;
		public static final int default_title_indicator_selected_color=0x7f060052;
		public static final int default_title_indicator_text_color=0x7f060053;
		public static final int default_underline_indicator_selected_color=0x7f060054;
		public static final int dialog_pressed=0x7f060004;
		public static final int gray_lucency=0x7f06000d;
		public static final int gray_white=0x7f06000b;
		public static final int head_bg=0x7f060012;
		public static final int header_line=0x7f060018;
		public static final int how_back=0x7f060013;
		public static final int how_line=0x7f060014;
		public static final int how_title=0x7f060015;
		public static final int ic_menu_cbg=0x7f060011;
		public static final int lightblack=0x7f06000e;
		public static final int lightwhite=0x7f06000f;
		public static final int maintab_toolbar_bg_color=0x7f06001f;
		public static final int money_color=0x7f060010;
		public static final int popup_select=0x7f060003;
		/**
		 * For the message, title and button entries, each light ID is 8 above its dark one, for
		 * example sdl_button_focused_dark at 0x27 and sdl_button_focused_light at 0x2f. The
		 * bright_foreground and primary_text pairs sit at adjacent IDs instead, so no single
		 * offset maps every dark sdl color to its light partner.
		 */
		public static final int sdl_bright_foreground_disabled_holo_dark=0x7f060033;
		public static final int sdl_bright_foreground_disabled_holo_light=0x7f060034;
		public static final int sdl_bright_foreground_holo_dark=0x7f060031;
		public static final int sdl_bright_foreground_holo_light=0x7f060032;
		public static final int sdl_button_focused_dark=0x7f060027;
		public static final int sdl_button_focused_light=0x7f06002f;
		public static final int sdl_button_normal_dark=0x7f060025;
		public static final int sdl_button_normal_light=0x7f06002d;
		public static final int sdl_button_pressed_dark=0x7f060026;
		public static final int sdl_button_pressed_light=0x7f06002e;
		public static final int sdl_button_separator_dark=0x7f060028;
		public static final int sdl_button_separator_light=0x7f060030;
		public static final int sdl_button_text_dark=0x7f060024;
		public static final int sdl_button_text_light=0x7f06002c;
		public static final int sdl_message_text_dark=0x7f060021;
		public static final int sdl_message_text_light=0x7f060029;
		public static final int sdl_primary_text_holo_dark=0x7f060056;
		public static final int sdl_primary_text_holo_light=0x7f060057;
		public static final int sdl_title_separator_dark=0x7f060023;
		public static final int sdl_title_separator_light=0x7f06002b;
		public static final int sdl_title_text_dark=0x7f060022;
		public static final int sdl_title_text_light=0x7f06002a;
		public static final int setting_item=0x7f060002;
		public static final int silver=0x7f06001b;
		/** Splash */
		public static final int splash_notification_bg=0x7f06001e;
		public static final int transparent=0x7f060005;
		/**
		 * The two umeng_fb colors and the thirteen umeng_socialize colors fill 0x35 to 0x43, with
		 * the pressed button color one ID below the normal one.
		 */
		public static final int umeng_fb_color_btn_normal=0x7f060036;
		public static final int umeng_fb_color_btn_pressed=0x7f060035;
		public static final int umeng_socialize_color_group=0x7f060038;
		public static final int umeng_socialize_comments_bg=0x7f060037;
		public static final int umeng_socialize_divider=0x7f06003b;
		public static final int umeng_socialize_edit_bg=0x7f060042;
		public static final int umeng_socialize_grid_divider_line=0x7f060043;
		public static final int umeng_socialize_list_item_bgcolor=0x7f06003a;
		public static final int umeng_socialize_list_item_textcolor=0x7f060039;
		public static final int umeng_socialize_text_friends_list=0x7f06003e;
		public static final int umeng_socialize_text_share_content=0x7f06003f;
		public static final int umeng_socialize_text_time=0x7f06003c;
		public static final int umeng_socialize_text_title=0x7f06003d;
		public static final int umeng_socialize_text_ucenter=0x7f060041;
		public static final int umeng_socialize_ucenter_bg=0x7f060040;
		/**
		 * The double-underscore vpi__ names (0x44 to 0x4b, plus vpi__dark_theme at 0x58 and
		 * vpi__light_theme at 0x59) are separate fields from vpi_toolbar_bg_color at 0x20, so
		 * getting the underscore count wrong names a different field or none at all.
		 */
		public static final int vpi__background_holo_dark=0x7f060044;
		public static final int vpi__background_holo_light=0x7f060045;
		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060048;
		public static final int vpi__bright_foreground_disabled_holo_light=0x7f060049;
		public static final int vpi__bright_foreground_holo_dark=0x7f060046;
		public static final int vpi__bright_foreground_holo_light=0x7f060047;
		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f06004a;
		public static final int vpi__bright_foreground_inverse_holo_light=0x7f06004b;
		public static final int vpi__dark_theme=0x7f060058;
		public static final int vpi__light_theme=0x7f060059;
		public static final int vpi_toolbar_bg_color=0x7f060020;
		public static final int white=0x7f060008;
		public static final int white_lucency=0x7f06000c;
		public static final int window_bg=0x7f060019;
		public static final int zhb_pressed=0x7f060006;
		public static final int zqb_title=0x7f060007;
}
