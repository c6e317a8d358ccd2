/*
 * Maps dimension resource names to int IDs, so an ID is never itself a size. Code reads each size
 * through Resources, for example getDimensionPixelSize, which converts the stored value and unit
 * into pixels for the current display density. The 75 fields occupy the low halves 0x0000 to
 * 0x004a without gaps, and several groups are declared apart from their ID order.
 */
package com.milaza.partner.android.yzhuanq;

/** Dimension resources */
public final class R$dimen {
		/** Default screen margins. */
		public static final int activity_horizontal_margin=0x7f070000;
		public static final int activity_vertical_margin=0x7f070001;
		public static final int shadow_width=0x7f070004;
		public static final int slidingmenu_offset=0x7f070002;
		public static final int text_btn_common=0x7f070006;
		/**
		 * width_small (0x17) belongs to the size run 0x17 to 0x1c, where each height is one above
		 * its width: height_small is 0x18, width_medium 0x19 and height_medium 0x1a.
		 */
		public static final int width_small=0x7f070017;
		/** header and footer left/right padding */
		public static final int header_footer_left_right_padding=0x7f07000a;
		/** header and footer top/bottom padding */
		public static final int header_footer_top_bottom_padding=0x7f07000b;
		public static final int height_banner=0x7f07000d;
		/**
		 * The three indicator sizes are 0x07 to 0x09 in the order right padding, corner radius,
		 * internal padding, which differs from their declaration order here.
		 */
		public static final int indicator_corner_radius=0x7f070008;
		public static final int indicator_internal_padding=0x7f070009;
		public static final int indicator_right_padding=0x7f070007;
		public static final int title_height=0x7f07000c;
		public static final int height_large=0x7f07001c;
		/**
		 * list_nostatus_left is 0x05 while list_padding, declared further down, is 0x03, and
		 * shadow_width at 0x04 sits between them.
		 */
		public static final int list_nostatus_left=0x7f070005;
		public static final int font_size_l=0x7f07000e;
		public static final int font_size_m=0x7f07000f;
		public static final int font_size_s=0x7f070010;
		/** List */
		public static final int list_padding=0x7f070003;
		public static final int space_large=0x7f070015;
		public static final int space_large_h=0x7f070016;
		public static final int space_medium=0x7f070013;
		public static final int space_medium_h=0x7f070014;
		public static final int space_small=0x7f070011;
		public static final int space_small_h=0x7f070012;
		public static final int width_large=0x7f07001b;
		public static final int height_medium=0x7f07001a;
		public static final int width_medium=0x7f070019;
		public static final int height_small=0x7f070018;
		/**
		 * The grid suffix is not an ID offset: grid_1 is 0x1d and the IDs rise by one per field,
		 * so grid_18 is 0x2e, grid_20 is 0x2f and grid_90 is 0x3a, with no IDs set aside for
		 * undeclared suffixes.
		 */
		public static final int grid_1=0x7f07001d;
		public static final int grid_2=0x7f07001e;
		public static final int grid_3=0x7f07001f;
		public static final int grid_4=0x7f070020;
		public static final int grid_5=0x7f070021;
		public static final int grid_6=0x7f070022;
		public static final int grid_7=0x7f070023;
		public static final int grid_8=0x7f070024;
		public static final int grid_9=0x7f070025;
		public static final int grid_10=0x7f070026;
		public static final int grid_11=0x7f070027;
		public static final int grid_12=0x7f070028;
		public static final int grid_13=0x7f070029;
		public static final int grid_14=0x7f07002a;
		public static final int grid_15=0x7f07002b;
		public static final int grid_16=0x7f07002c;
		public static final int grid_17=0x7f07002d;
		public static final int grid_18=0x7f07002e;
		public static final int grid_20=0x7f07002f;
		public static final int grid_26=0x7f070030;
		public static final int grid_27=0x7f070031;
		public static final int grid_28=0x7f070032;
		public static final int grid_43=0x7f070033;
		public static final int grid_44=0x7f070034;
		public static final int grid_45=0x7f070035;
		public static final int grid_46=0x7f070036;
		public static final int grid_55=0x7f070037;
		public static final int grid_57=0x7f070038;
		public static final int grid_58=0x7f070039;
		public static final int grid_90=0x7f07003a;
		/**
		 * alphabet_size takes 0x3b, directly after grid_90 and before the pad window sizes at 0x3c
		 * and 0x3d.
		 */
		public static final int alphabet_size=0x7f07003b;
		/**  Umeng */
		public static final int umeng_socialize_pad_window_height=0x7f07003c;
		public static final int umeng_socialize_pad_window_width=0x7f07003d;
		/**  Default for CircleIndicator */
		public static final int default_circle_indicator_radius=0x7f07003e;
		public static final int default_circle_indicator_stroke_width=0x7f07003f;
		/**  Default for LinePageIndicator */
		public static final int default_line_indicator_gap_width=0x7f070041;
		/**
		 * line_width (0x40) is declared after gap_width (0x41) although it has the lower ID, and
		 * stroke_width follows at 0x42.
		 */
		public static final int default_line_indicator_line_width=0x7f070040;
		public static final int default_line_indicator_stroke_width=0x7f070042;
		/**
		 * These title indicator sizes fill 0x43 to 0x48 out of declaration order, with
		 * footer_line_height at 0x44 declared after footer_indicator_underline_padding at 0x46,
		 * and they lead straight into title_padding and top_padding at 0x49 and 0x4a.
		 */
		public static final int default_title_indicator_clip_padding=0x7f070043;
		public static final int default_title_indicator_footer_indicator_height=0x7f070045;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070046;
		public static final int default_title_indicator_footer_line_height=0x7f070044;
		public static final int default_title_indicator_footer_padding=0x7f070047;
		public static final int default_title_indicator_text_size=0x7f070048;
		/**  Default for TitlePageIndicator */
		public static final int default_title_indicator_title_padding=0x7f070049;
		public static final int default_title_indicator_top_padding=0x7f07004a;
}
