package com.milaza.partner.android.yzhuan.custom.ui;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;

/**
 * Base dialog. Subclasses fill a DialogBuilder in configureDialog, and onCreateView builds title,
 * message, custom view, list and buttons from it. Colors come from theme attributes, with resource
 * colors as fallback.
 */
public abstract class StyledDialogFragment extends DialogFragment {	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		Dialog d = new Dialog(getActivity(), R.style.dialog);
		// Resolved through the dialogBackground theme attribute. Index 0 is read as the window
		// background, and the TypedArray is recycled right after.
		TypedArray a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle,
				R.attr.dialogBackground,
				0);
		Drawable bg = a.getDrawable(0);
		a.recycle();
		d.getWindow().setBackgroundDrawable(bg);
		// Touches outside the dialog do not dismiss it.
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// configureDialog runs before the color lookups below, so the theme or default colors
		// overwrite any colors a subclass sets on the builder.
		final DialogBuilder b = this.configureDialog(new DialogBuilder(this, this.getActivity(), inflater, container));
		final Resources r = b.context.getResources();
		
		final int def_title_color = r.getColor(R.color.dialog_def_title_text),
		         def_title_divider_color = r.getColor(R.color.dialog_def_title_divider),
		         def_message_color = r.getColor(R.color.dialog_def_message_text),
		         def_divider_color = r.getColor(R.color.dialog_def_divider);
		final ColorStateList def_btn_text_color = r.getColorStateList(R.color.dialog_def_button_text);
		final int def_btn_bg_color = r.getColor(R.color.dialog_def_button),
				def_btn_bg_pressed_color = r.getColor(R.color.dialog_def_button_pressed),
				def_btn_bg_focused_color = r.getColor(R.color.dialog_def_button_focused);
		
		final TypedArray a = b.context.getTheme()
				.obtainStyledAttributes(null, R.styleable.DialogStyle,
				                        R.attr.dialogBackground,
				                        0);
		// Indices 1 to 8 follow the DialogStyle attribute order, and each falls back to its
		// resource color. getColorStateList returns null when unset, hence the explicit check for
		// button text.
		b.titleColor = a.getColor(1, def_title_color);
		b.titleDividerColor = a.getColor(2, def_title_divider_color);
		b.messageColor = a.getColor(3, def_message_color);
		b.buttonTextColors = a.getColorStateList(4);
		if (b.buttonTextColors == null)
			b.buttonTextColors = def_btn_text_color;
		b.dividerColor = a.getColor(5, def_divider_color);
		b.buttonEnabledColor = a.getColor(6, def_btn_bg_color);
		b.buttonPressedColor = a.getColor(7, def_btn_bg_pressed_color);
		b.buttonFocusedColor = a.getColor(8, def_btn_bg_focused_color);
		a.recycle();
		
		
		// Inflated with the container for layout params but not attached, since the fragment
		// attaches the returned view.
		View root = b.inflater.inflate(R.layout.dialog_layout, b.container, false);
		final TextView title_view = (TextView) root.findViewById(R.id.title);
		final View title_divider = root.findViewById(R.id.titleDivider);
		
		// Set Title
		if (b.title != null) {
			title_view.setText(b.title);
			title_view.setTextColor(b.titleColor);
			title_divider.setBackgroundDrawable(new ColorDrawable(b.titleDividerColor));
		} else {
			title_view.setVisibility(View.GONE);
			title_divider.setVisibility(View.GONE);
		}
		
		// Set Content Frame
		final LinearLayout content_frame = (LinearLayout) root.findViewById(R.id.contentFrame);

		// Set Message
		if (b.messageText != null) {
			final View message_root = b.inflater.inflate(R.layout.dialog_message_frame, content_frame, false);
			final TextView message_text = (TextView)message_root.findViewById(R.id.message);
			message_text.setText(b.messageText);
			message_text.setTextColor(b.messageColor);
			content_frame.addView(message_root);
		}

		// Set Custom View
		if (b.customView != null) {
			final FrameLayout c = (FrameLayout) b.inflater.inflate(R.layout.dialog_custom_view_frame, content_frame, false);
			FrameLayout c_ = (FrameLayout) c.findViewById(R.id.dialogCustomViewFrame);
			c_.addView(b.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			if (b.customViewPadded)
				c_.setPadding(b.customViewPaddingLeft,
				              b.customViewPaddingTop,
				              b.customViewPaddingRight,
				              b.customViewPaddingBottom);
			content_frame.addView(c);
		}

		// Set List
		if (b.listAdapter != null) {
			final ListView lv = (ListView) b.inflater.inflate(R.layout.dialog_list_frame, content_frame, false);
			lv.setAdapter(b.listAdapter);
			lv.setOnItemClickListener(b.listItemClickListener);
			// listSelection starts at 0 in DialogBuilder, so item 0 is selected unless a caller
			// sets -1.
			if (b.listSelection != -1)
				lv.setSelection(b.listSelection);
			content_frame.addView(lv);
		}

		// Set Button Panel
		if (b.negativeText != null || b.neutralText != null || b.positiveText != null) {
			final View root_btns = b.inflater.inflate(R.layout.dialog_buttons_frame, content_frame, false);
			final LinearLayout btns = (LinearLayout) root_btns.findViewById(R.id.dialogButtons);
			final View btns_divider = root_btns.findViewById(R.id.buttonsDivider);
			btns_divider.setBackgroundDrawable(new ColorDrawable(b.dividerColor));
			// draw_divider records whether a button is already in the row. A divider goes only
			// between buttons, never before the first.
			boolean draw_divider = false;
			
			if (Build.VERSION.SDK_INT < 14) {
				// Below API 14, positive button goes on the left, so do it first
				draw_divider = b.addPositiveButton(btns, draw_divider);
			} else {
				// On API 14+, negative button goes on the left, so do it first
				draw_divider = b.addNegativeButton(btns, draw_divider);
			}
			
			// Neutral button always goes in the middle, i.e. second
			if (b.neutralText != null) {
				if (draw_divider)
					b.addDivider(btns);
				draw_divider = true;
				final Button neutral = (Button) b.inflater.inflate(R.layout.dialog_button, btns, false);
				neutral.setId(R.id.neutralBtn_SETTINGS_DIALOG_FRAG);
				neutral.setText(b.neutralText);
				neutral.setTextColor(b.buttonTextColors);
				neutral.setBackgroundDrawable(b.createButtonBackground());
				neutral.setOnClickListener(b.neutralListener);
				btns.addView(neutral);
			}
			
			if (Build.VERSION.SDK_INT < 14) {
				// Below API 14, negative button goes on the right, so do it last
				draw_divider = b.addNegativeButton(btns, draw_divider);
			} else {
				// On API 14+, positive button goes on the right, so do it last
				draw_divider = b.addPositiveButton(btns, draw_divider);
			}
			
			content_frame.addView(root_btns);
		}
		
		return root;
	}
	
	
	@Override
	public void onDestroyView() {
		// Clearing the dismiss message keeps a retained fragment from being dismissed when its
		// view is torn down, e.g. on rotation.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	
	
	/**
	 * Subclasses set title, text, custom view and buttons, and return the builder to render.
	 */
	protected abstract DialogBuilder configureDialog(DialogBuilder builder);

}
