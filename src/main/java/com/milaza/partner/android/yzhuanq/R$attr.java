/*
 * Holds the int IDs of this package's custom XML attributes, which layouts, styles and themes set
 * and which views read back by ID. Names are declared alphabetically, but the IDs follow a
 * different order, from mode at 0x7f010000 up to fadeLength at 0x7f010085, so a field's place in
 * this list says nothing about its value. Every field is a compile-time constant that Java copies
 * into each class that reads it, so a changed value only reaches callers that are recompiled with
 * it.
 */
package com.milaza.partner.android.yzhuanq;

/** Attribute resources */
public final class R$attr {
		/**
		 * Android tells attributes apart only by these numbers, so each value must stay unique;
		 * the 134 fields fill the low halves 0x0000 to 0x0085 with no gap or repeat, which leaves
		 * 0x0086 as the next unused value.
		 */
		public static final int activity_bg_color=0x7f01000e;
		public static final int activity_title_bg=0x7f01000f;
		public static final int altText=0x7f01003f;
		public static final int base_divider=0x7f010012;
		/**
		 * Declaration order is alphabetical, not numeric: behindOffset is 0x03, behindWidth 0x04
		 * and behindScrollScale 0x05, yet behindScrollScale is declared second; an attribute array
		 * built by hand for obtainStyledAttributes must be sorted by these values in ascending
		 * order, not by name.
		 */
		public static final int behindOffset=0x7f010003;
		public static final int behindScrollScale=0x7f010005;
		public static final int behindWidth=0x7f010004;
		public static final int bottom_bg=0x7f01001b;
		public static final int bottom_bg_shadow=0x7f01001a;
		public static final int buttonBackgroundColorFocused=0x7f010066;
		public static final int buttonBackgroundColorNormal=0x7f010064;
		public static final int buttonBackgroundColorPressed=0x7f010065;
		public static final int buttonSeparatorColor=0x7f010063;
		public static final int buttonTextColor=0x7f010062;
		public static final int call_title_network_color=0x7f010028;
		/**
		 * centered at 0x6d opens the unbroken run from 0x6d to 0x85 that holds names such as
		 * fillColor, strokeWidth, footerColor and fadeLength; this run follows straight after the
		 * six style IDs at 0x67 to 0x6c.
		 */
		public static final int centered=0x7f01006d;
		public static final int clipPadding=0x7f010078;
		public static final int contact_card_bg=0x7f010011;
		public static final int contact_invite_bg=0x7f01002d;
		public static final int contact_register_bg=0x7f01002e;
		public static final int contact_waiting_bg=0x7f01002f;
		public static final int contactdetail_phone_local_color=0x7f010035;
		public static final int contactdetail_phone_number_color=0x7f010034;
		public static final int contactdetail_tt_phone_number_color=0x7f010036;
		public static final int dial_bg=0x7f010026;
		public static final int dial_call_text=0x7f010027;
		public static final int dialogBackground=0x7f01005e;
		public static final int fadeDegree=0x7f01000b;
		public static final int fadeDelay=0x7f010084;
		public static final int fadeEnabled=0x7f01000a;
		public static final int fadeLength=0x7f010085;
		public static final int fades=0x7f010083;
		public static final int fillColor=0x7f010071;
		public static final int footerColor=0x7f010079;
		public static final int footerIndicatorHeight=0x7f01007c;
		public static final int footerIndicatorStyle=0x7f01007b;
		public static final int footerIndicatorUnderlinePadding=0x7f01007d;
		public static final int footerLineHeight=0x7f01007a;
		public static final int footerPadding=0x7f01007e;
		public static final int gapWidth=0x7f010077;
		public static final int height=0x7f010055;
		public static final int ic_ttcall=0x7f010037;
		public static final int keyboard_backspace=0x7f010039;
		public static final int keyboard_bg=0x7f01003a;
		public static final int keyboard_hide=0x7f010038;
		public static final int linePosition=0x7f01007f;
		public static final int lineSpacingExtra=0x7f01005a;
		public static final int lineWidth=0x7f010076;
		public static final int list_add_contact=0x7f010029;
		public static final int list_item_bg=0x7f01001c;
		public static final int list_sub_text=0x7f010024;
		public static final int list_subtitle_dimen=0x7f01003e;
		public static final int list_text=0x7f01001f;
		public static final int list_text_a=0x7f010021;
		public static final int list_text_sign=0x7f010020;
		public static final int list_text_title=0x7f010023;
		public static final int list_text_title_bg=0x7f010022;
		public static final int list_time_text=0x7f010025;
		public static final int list_title_dimen=0x7f01003d;
		public static final int main_bg=0x7f010010;
		public static final int messageTextColor=0x7f010061;
		/**
		 * mode holds the lowest attribute ID, 0x7f010000, followed by viewAbove at 0x01 and
		 * viewBehind at 0x02; the first fourteen values, up to selectorDrawable at 0x0d, belong to
		 * names scattered across this alphabetical list.
		 */
		public static final int mode=0x7f010000;
		public static final int network_avail=0x7f01002b;
		public static final int network_status=0x7f010031;
		public static final int network_unavail=0x7f01002c;
		public static final int new_mms=0x7f01003b;
		public static final int new_multi_mms=0x7f01003c;
		public static final int pageColor=0x7f010072;
		/**
		 * radius (0x73) is declared between pageColor and the ptr names rather than at its
		 * alphabetical place; only the value identifies it, so its position has no effect.
		 */
		public static final int radius=0x7f010073;
		/**
		 * The ptr attributes take one unbroken run of 20 IDs, from ptrRefreshableViewBackground at
		 * 0x40 to ptrDrawableBottom at 0x53, although the alphabet declares them in a different
		 * order.
		 */
		public static final int ptrAdapterViewBackground=0x7f010051;
		public static final int ptrAnimationStyle=0x7f01004d;
		public static final int ptrDrawable=0x7f010047;
		public static final int ptrDrawableBottom=0x7f010053;
		public static final int ptrDrawableEnd=0x7f010049;
		public static final int ptrDrawableStart=0x7f010048;
		public static final int ptrDrawableTop=0x7f010052;
		public static final int ptrHeaderBackground=0x7f010041;
		public static final int ptrHeaderSubTextColor=0x7f010043;
		public static final int ptrHeaderTextAppearance=0x7f01004b;
		public static final int ptrHeaderTextColor=0x7f010042;
		public static final int ptrListViewExtrasEnabled=0x7f01004f;
		public static final int ptrMode=0x7f010044;
		public static final int ptrOnlyPull=0x7f010045;
		public static final int ptrOverScroll=0x7f01004a;
		public static final int ptrRefreshableViewBackground=0x7f010040;
		public static final int ptrRotateDrawableWhilePulling=0x7f010050;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01004e;
		public static final int ptrShowIndicator=0x7f010046;
		public static final int ptrSubHeaderTextAppearance=0x7f01004c;
		public static final int register_status=0x7f010030;
		/**
		 * sdlDialogStyle through buttonBackgroundColorFocused fill 0x5b to 0x66 without a gap,
		 * while their declarations are spread across the list from buttonBackgroundColorFocused to
		 * titleTextColor.
		 */
		public static final int sdlDialogStyle=0x7f01005b;
		public static final int sdlMessageTextStyle=0x7f01005d;
		public static final int sdlTitleTextStyle=0x7f01005c;
		public static final int search_bar_below_bg=0x7f01001e;
		public static final int search_bar_bg=0x7f01001d;
		public static final int search_clear=0x7f010032;
		public static final int search_close=0x7f010033;
		public static final int selectedBold=0x7f010080;
		public static final int selectedColor=0x7f01006e;
		public static final int selectorDrawable=0x7f01000d;
		public static final int selectorEnabled=0x7f01000c;
		public static final int shadowDrawable=0x7f010008;
		public static final int shadowWidth=0x7f010009;
		public static final int snap=0x7f010074;
		public static final int strokeColor=0x7f010075;
		public static final int strokeWidth=0x7f01006f;
		public static final int tab_bg=0x7f010013;
		public static final int tab_icon_contact=0x7f010016;
		public static final int tab_icon_dial=0x7f010014;
		public static final int tab_icon_online=0x7f010017;
		public static final int tab_icon_setting=0x7f010018;
		public static final int tab_icon_sms=0x7f010015;
		public static final int tab_tt_call=0x7f01002a;
		/**
		 * textColor, textSize, textwidth, typeface, height, widget and lineSpacingExtra (0x54 to
		 * 0x5a) are distinct from platform attributes of the same name, such as android:textColor,
		 * whose IDs lie outside the 0x7f01 range.
		 */
		public static final int textColor=0x7f010059;
		public static final int textSize=0x7f010058;
		public static final int textwidth=0x7f010056;
		public static final int titlePadding=0x7f010081;
		public static final int titleSeparatorColor=0x7f010060;
		public static final int titleTextColor=0x7f01005f;
		public static final int topPadding=0x7f010082;
		public static final int top_bg_shadow=0x7f010019;
		public static final int touchModeAbove=0x7f010006;
		public static final int touchModeBehind=0x7f010007;
		public static final int typeface=0x7f010057;
		public static final int unselectedColor=0x7f010070;
		public static final int viewAbove=0x7f010001;
		public static final int viewBehind=0x7f010002;
		/**
		 * The six style IDs run from 0x67 to 0x6c in the order Circle, Icon, Line, Title, Tab,
		 * Underline, so vpiTabPageIndicatorStyle (0x6b) is declared ahead of
		 * vpiTitlePageIndicatorStyle (0x6a) despite its higher value.
		 */
		public static final int vpiCirclePageIndicatorStyle=0x7f010067;
		public static final int vpiIconPageIndicatorStyle=0x7f010068;
		public static final int vpiLinePageIndicatorStyle=0x7f010069;
		public static final int vpiTabPageIndicatorStyle=0x7f01006b;
		public static final int vpiTitlePageIndicatorStyle=0x7f01006a;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f01006c;
		public static final int widget=0x7f010054;
}
