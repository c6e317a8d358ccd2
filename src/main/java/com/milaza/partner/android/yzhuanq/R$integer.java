/*
 * Holds IDs of integer resources, which code reads through Resources.getInteger; the ID is not the
 * configured number, and num_cols, though declared last, has the lowest ID, 0x7f080000.
 */
package com.milaza.partner.android.yzhuanq;

/** Integer value resources. */
public final class R$integer {
		public static final int default_circle_indicator_orientation=0x7f080001;
		public static final int default_title_indicator_footer_indicator_style=0x7f080002;
		public static final int default_title_indicator_line_position=0x7f080003;
		public static final int default_underline_indicator_fade_delay=0x7f080004;
		public static final int default_underline_indicator_fade_length=0x7f080005;
		public static final int num_cols=0x7f080000;
}
