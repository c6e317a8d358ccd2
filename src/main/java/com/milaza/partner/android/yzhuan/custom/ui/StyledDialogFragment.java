/*
 * Base class for dialogs built from a DialogBuilder. onCreateDialog makes a themed window that
 * does not cancel on an outside touch. onCreateView hands a fresh builder to the subclass's
 * configureDialog and fills the builder's colors from the theme's DialogStyle attributes, with
 * resource defaults. It then inflates the title, message, custom view, list and button row, in
 * that order, into the content frame. Any section whose builder field is null is left out.
 */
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

public abstract class StyledDialogFragment extends DialogFragment {	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		Dialog dialog = new Dialog(getActivity(), R.style.dialog);
		// Resolved through the dialogBackground theme attribute and read as the window background;
		// the TypedArray is recycled right after.
		TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle,
				R.attr.dialogBackground,
				0);
		Drawable bg = typedArray.getDrawable(R.styleable.DialogStyle_dialogBackground);
		typedArray.recycle();
		dialog.getWindow().setBackgroundDrawable(bg);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// configureDialog runs before the color fields are set, so any colors it assigns are
		// overwritten below.
		final DialogBuilder builder = this.configureDialog(new DialogBuilder(this, this.getActivity(), inflater, container));
		final Resources res = builder.context.getResources();
		
		// These resource colors apply only where the theme leaves an attribute unset.
		final int def_title_color = res.getColor(R.color.dialog_def_title_text),
		         def_title_divider_color = res.getColor(R.color.dialog_def_title_divider),
		         def_message_color = res.getColor(R.color.dialog_def_message_text),
		         def_divider_color = res.getColor(R.color.dialog_def_divider);
		final ColorStateList def_btn_text_color = res.getColorStateList(R.color.dialog_def_button_text);
		final int def_btn_bg_color = res.getColor(R.color.dialog_def_button),
				def_btn_bg_pressed_color = res.getColor(R.color.dialog_def_button_pressed),
				def_btn_bg_focused_color = res.getColor(R.color.dialog_def_button_focused);
		
		// A second lookup with the same default style as onCreateDialog, this time for colors.
		final TypedArray typedArray = builder.context.getTheme()
				.obtainStyledAttributes(null, R.styleable.DialogStyle,
				                        R.attr.dialogBackground,
				                        0);
		// Each falls back to its resource color. getColorStateList returns null when unset, hence
		// the explicit check for button text.
		builder.titleColor = typedArray.getColor(R.styleable.DialogStyle_titleTextColor, def_title_color);
		builder.titleDividerColor = typedArray.getColor(R.styleable.DialogStyle_titleSeparatorColor, def_title_divider_color);
		builder.messageColor = typedArray.getColor(R.styleable.DialogStyle_messageTextColor, def_message_color);
		builder.buttonTextColors = typedArray.getColorStateList(R.styleable.DialogStyle_buttonTextColor);
		if (builder.buttonTextColors == null)
			builder.buttonTextColors = def_btn_text_color;
		builder.dividerColor = typedArray.getColor(R.styleable.DialogStyle_buttonSeparatorColor, def_divider_color);
		builder.buttonEnabledColor = typedArray.getColor(R.styleable.DialogStyle_buttonBackgroundColorNormal, def_btn_bg_color);
		builder.buttonPressedColor = typedArray.getColor(R.styleable.DialogStyle_buttonBackgroundColorPressed, def_btn_bg_pressed_color);
		builder.buttonFocusedColor = typedArray.getColor(R.styleable.DialogStyle_buttonBackgroundColorFocused, def_btn_bg_focused_color);
		typedArray.recycle();
		
		
		// With attachToRoot set to false, only the container's layout params are used, and the
		// returned root is placed by the fragment.
		View root = builder.inflater.inflate(R.layout.dialog_layout, builder.container, false);
		final TextView title_view = (TextView) root.findViewById(R.id.title);
		final View title_divider = root.findViewById(R.id.titleDivider);
		
		// Set Title
		if (builder.title != null) {
			title_view.setText(builder.title);
			title_view.setTextColor(builder.titleColor);
			title_divider.setBackgroundDrawable(new ColorDrawable(builder.titleDividerColor));
		} else {
			// Without a title, both the text and its divider are removed from the layout.
			title_view.setVisibility(View.GONE);
			title_divider.setVisibility(View.GONE);
		}
		
		// Set Content Frame
		final LinearLayout content_frame = (LinearLayout) root.findViewById(R.id.contentFrame);

		// Set Message
		if (builder.messageText != null) {
			// Inflated with content_frame's layout params, then appended, so the message comes
			// before any custom view or list.
			final View message_root = builder.inflater.inflate(R.layout.dialog_message_frame, content_frame, false);
			final TextView message_text = (TextView)message_root.findViewById(R.id.message);
			message_text.setText(builder.messageText);
			message_text.setTextColor(builder.messageColor);
			content_frame.addView(message_root);
		}

		// Set Custom View
		if (builder.customView != null) {
			final FrameLayout customFrame = (FrameLayout) builder.inflater.inflate(R.layout.dialog_custom_view_frame, content_frame, false);
			FrameLayout customViewFrame = (FrameLayout) customFrame.findViewById(R.id.dialogCustomViewFrame);
			// addView throws if the custom view already has a parent, so subclasses must supply a
			// detached view, such as one inflated with a null root.
			customViewFrame.addView(builder.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			if (builder.customViewPadded)
				customViewFrame.setPadding(builder.customViewPaddingLeft,
				                           builder.customViewPaddingTop,
				                           builder.customViewPaddingRight,
				                           builder.customViewPaddingBottom);
			content_frame.addView(customFrame);
		}

		// Set List
		if (builder.listAdapter != null) {
			final ListView lv = (ListView) builder.inflater.inflate(R.layout.dialog_list_frame, content_frame, false);
			lv.setAdapter(builder.listAdapter);
			lv.setOnItemClickListener(builder.listItemClickListener);
			// listSelection defaults to 0, so unless it is set to -1 the first row is selected.
			if (builder.listSelection != -1)
				lv.setSelection(builder.listSelection);
			content_frame.addView(lv);
		}

		// Set Button Panel
		if (builder.negativeText != null || builder.neutralText != null || builder.positiveText != null) {
			final View root_btns = builder.inflater.inflate(R.layout.dialog_buttons_frame, content_frame, false);
			final LinearLayout btns = (LinearLayout) root_btns.findViewById(R.id.dialogButtons);
			final View btns_divider = root_btns.findViewById(R.id.buttonsDivider);
			btns_divider.setBackgroundDrawable(new ColorDrawable(builder.dividerColor));
			// Records whether a button is already in the row, so that dividers fall only between
			// buttons.
			boolean draw_divider = false;
			
			// Example on API 14+ with only negative and positive set: the negative button is added
			// and the flag becomes true, the neutral button is skipped, and the positive button
			// gets a divider first, giving negative | positive.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Below API 14, positive button goes on the left, so do it first
				draw_divider = builder.addPositiveButton(btns, draw_divider);
			} else {
				// On API 14+, negative button goes on the left, so do it first
				draw_divider = builder.addNegativeButton(btns, draw_divider);
			}
			
			// Neutral button always goes in the middle, i.e. second
			if (builder.neutralText != null) {
				// Follows the same divider rule as the builder's add methods.
				if (draw_divider)
					builder.addDivider(btns);
				draw_divider = true;
				final Button neutral = (Button) builder.inflater.inflate(R.layout.dialog_button, btns, false);
				neutral.setId(R.id.neutralBtn_SETTINGS_DIALOG_FRAG);
				neutral.setText(builder.neutralText);
				neutral.setTextColor(builder.buttonTextColors);
				neutral.setBackgroundDrawable(builder.createButtonBackground());
				neutral.setOnClickListener(builder.neutralListener);
				btns.addView(neutral);
			}
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Below API 14, negative button goes on the right, so do it last
				draw_divider = builder.addNegativeButton(btns, draw_divider);
			} else {
				// On API 14+, positive button goes on the right, so do it last
				draw_divider = builder.addPositiveButton(btns, draw_divider);
			}
			
			content_frame.addView(root_btns);
		}
		
		return root;
	}
	
	
	@Override
	public void onDestroyView() {
		// For a retained fragment the dialog outlives this view; clearing its dismiss message
		// before super runs keeps the dismiss done there from calling back into the fragment's
		// onDismiss.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	
	
	/**
	 * Subclasses set text, views and listeners on the given builder and return it; onCreateView
	 * uses the returned builder.
	 */
	protected abstract DialogBuilder configureDialog(DialogBuilder builder);

}
