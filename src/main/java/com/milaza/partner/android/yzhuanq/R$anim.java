/*
 * Gives each animation resource a fixed int ID that Android animation calls, such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition, take in place of a name. The
 * 21 IDs share the upper half 0x7f04, and their low halves run from 0x0000 to 0x0014 in the same
 * order as the alphabetical names. Java copies compile-time constants like these into every class
 * that reads them, so a changed value only takes effect in callers that are recompiled.
 */
package com.milaza.partner.android.yzhuanq;

/** Animation resources */
public final class R$anim {
		public static final int load_progress=0x7f040000;
		public static final int loading=0x7f040001;
		/**
		 * Entering and leaving animations sit at adjacent IDs, such as push_left_in at 0x7f040002
		 * and push_left_out at 0x7f040003; nothing here ties a pair together, so each side must be
		 * referenced by its own name.
		 */
		public static final int push_left_in=0x7f040002;
		public static final int push_left_out=0x7f040003;
		public static final int slide_in_from_bottom=0x7f040004;
		public static final int slide_in_from_top=0x7f040005;
		public static final int slide_out_to_bottom=0x7f040006;
		public static final int slide_out_to_top=0x7f040007;
		public static final int umeng_fb_slide_in_from_left=0x7f040008;
		public static final int umeng_fb_slide_in_from_right=0x7f040009;
		public static final int umeng_fb_slide_out_from_left=0x7f04000a;
		public static final int umeng_fb_slide_out_from_right=0x7f04000b;
		public static final int umeng_socialize_fade_in=0x7f04000c;
		public static final int umeng_socialize_fade_out=0x7f04000d;
		public static final int umeng_socialize_shareboard_animation_in=0x7f04000e;
		public static final int umeng_socialize_shareboard_animation_out=0x7f04000f;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040010;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f040011;
		public static final int welcome_fade_in=0x7f040012;
		public static final int welcome_fade_in_scale=0x7f040013;
		public static final int welcome_fade_out=0x7f040014;
}
