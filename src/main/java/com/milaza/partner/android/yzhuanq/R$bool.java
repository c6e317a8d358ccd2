package com.milaza.partner.android.yzhuanq;

/** Boolean value resources. */
public final class R$bool {
		/** Default CircleIndicator value for centered. */
		public static final int default_circle_indicator_centered=0x7f0b0000;
		/** Default CircleIndicator value for snap. */
		public static final int default_circle_indicator_snap=0x7f0b0001;
		/** Default LinePageIndicator value for centered. */
		public static final int default_line_indicator_centered=0x7f0b0002;
		/** Default TitlePageIndicator value for selected bold. */
		public static final int default_title_indicator_selected_bold=0x7f0b0003;
		/** Default UnderlinePageIndicator value for fades. */
		public static final int default_underline_indicator_fades=0x7f0b0004;
}
