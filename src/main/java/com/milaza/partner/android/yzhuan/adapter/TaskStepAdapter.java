/*
 * Binds a list of Step items to numbered rows showing a step name, a points value and a status.
 * For each row it sets a striped background, picks the name by step.whichStep from seven string
 * resources, and derives the status from currentStep and whether userId is non-zero. With
 * currentStep c and a non-zero userId, a step s is complete when c >= s and marked as next when c
 * is s - 1. With a zero userId only steps below c are complete, and the row whose whichStep equals
 * c is highlighted instead.
 */
package com.milaza.partner.android.yzhuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.model.Step;

import java.util.List;

public final class TaskStepAdapter extends BaseAdapter {

    private List steps;

    private Context context;

    /**
     * Must be non-null; getView unboxes it for every step.
     */
    private Byte currentStep;

    /**
     * Zero is treated as having no user, which changes both the status texts and the highlight.
     */
    private long userId = 0;

    public TaskStepAdapter(List steps, Context context, Byte currentStep, long userId) {
        this.steps = steps;
        this.context = context;
        this.currentStep = currentStep;
        this.userId = userId;
    }

    public int getCount() {
        return steps.size();
    }

    public Object getItem(int position) {
        return steps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Step step = (Step) steps.get(position);

        StepViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_holder_item_taskstep, null);

            holder = new StepViewHolder(this);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.stepName = (TextView) convertView.findViewById(R.id.stepName);
            holder.pointText = (TextView) convertView.findViewById(R.id.points);
            holder.statusText = (TextView) convertView.findViewById(R.id.status);

            convertView.setTag(holder);
        } else {
            holder = (StepViewHolder) convertView.getTag();
        }

        // Odd positions (the 2nd, 4th, … rows) get a grey background, even ones none.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(Color.rgb(230, 230, 230));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Clears the status first, since recycled rows keep old text and many steps get none.
        holder.statusText.setText("");
        // Steps outside 1 to 7 get no name or status change, only points and index.
        switch (step.whichStep) {
            case 1:
                holder.stepName.setText(R.string.step1);
                if (currentStep.byteValue() > 1) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 1 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                break;
            case 2:
                holder.stepName.setText(R.string.step2);
                if (currentStep.byteValue() > 2) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 2 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                // This cannot clash with the complete checks above, which need c >= 2 for this
                // step.
                if (currentStep.byteValue() == 1 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
            case 3:
                holder.stepName.setText(R.string.step3);
                if (currentStep.byteValue() > 3) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 3 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                if (currentStep.byteValue() == 2 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
            case 4:
                holder.stepName.setText(R.string.step4);
                if (currentStep.byteValue() > 4) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 4 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                if (currentStep.byteValue() == 3 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
            case 5:
                holder.stepName.setText(R.string.step5);
                if (currentStep.byteValue() > 5) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 5 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                if (currentStep.byteValue() == 4 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
            case 6:
                holder.stepName.setText(R.string.step6);
                if (currentStep.byteValue() > 6) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 6 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                if (currentStep.byteValue() == 5 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
            case 7:
                holder.stepName.setText(R.string.step7);
                if (currentStep.byteValue() > 7) {
                    holder.statusText.setText("已完成");
                } else if (currentStep.byteValue() == 7 && userId != 0) {
                    holder.statusText.setText("已完成");
                }
                if (currentStep.byteValue() == 6 && userId != 0) {
                    holder.statusText.setText("未完成(下一步)");
                }
                break;
        }
        // Shows the entry's key as points, for example key 20 gives "+ 20".
        holder.pointText.setText("+ " + step.entry.getKey());
        // Numbering is one-based by position, not taken from whichStep.
        holder.index.setText(String.valueOf(position + 1));

        // The highlight is only for a zero userId and the step equal to currentStep.
        if (userId == 0 && step.whichStep.equals(currentStep)) {
            holder.index.setBackgroundResource(R.drawable.bg_text_taskstep_num);
            holder.index.setTextColor(Color.rgb(43, 170, 236));
            holder.pointText.setTextColor(Color.rgb(43, 170, 236));
        } else { // the layout's look
            // Both branches set every property, so a recycled row that was highlighted is fully
            // reset.
            holder.index.setBackgroundResource(0);
            holder.index.setTextColor(0xFF999999);
            holder.pointText.setTextColor(0xFFFF8C00);
        }
        return convertView;
    }

}
