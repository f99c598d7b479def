// Stand-in for the picker library's OptionsPickerView, written from the app's callers; a small working
// picker dialog built on the app's own layout and com.wheelview.WheelView wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;
import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of one or two option lists shown in a dialog. The layout given to the builder is inflated
 * once; it must hold a LinearLayout with id {@code optionspicker}, into which one wheel per list is
 * put side by side. Items are shown as {@code String.valueOf(item)}.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int[] selectOptions;
    private final View contentView;
    private final LinearLayout container;
    private final List<WheelView> wheels = new ArrayList<WheelView>();
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        selectOptions = builder.selectOptions;
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        int id = context.getResources().getIdentifier("optionspicker", "id", context.getPackageName());
        container = id != 0 ? (LinearLayout) contentView.findViewById(id) : null;
        if (container == null) {
            throw new IllegalStateException("picker layout has no LinearLayout with id optionspicker");
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
    }

    /** One wheel. */
    public void setNPicker(List<T> options1Items) {
        clearWheels();
        addWheel(options1Items, 0);
    }

    /** Two independent wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items) {
        clearWheels();
        addWheel(options1Items, 0);
        addWheel(options2Items, 1);
    }

    /** Two linked wheels: the second shows {@code options2Items.get(first wheel's item)}. */
    public void setPicker(List<T> options1Items, final List<? extends List<T>> options2Items) {
        clearWheels();
        WheelView first = addWheel(options1Items, 0);
        final WheelView second = addWheel(itemsAt(options2Items, first.getCurrentItem()), 1);
        first.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The second wheel keeps its index, clamped to the new list.
                second.setViewAdapter(new ItemAdapter(context, itemsAt(options2Items, wheel.getCurrentItem())));
            }
        });
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Calls the select listener with the wheels' current indexes (0 for absent wheels) and the content view. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(currentOf(0), currentOf(1), currentOf(2), contentView);
        }
    }

    private void clearWheels() {
        container.removeAllViews();
        wheels.clear();
    }

    private WheelView addWheel(List<?> items, int position) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new ItemAdapter(context, items));
        wheel.setCurrentItem(selectOptions[position]);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.add(wheel);
        return wheel;
    }

    private int currentOf(int position) {
        return position < wheels.size() ? wheels.get(position).getCurrentItem() : 0;
    }

    private static List<?> itemsAt(List<? extends List<?>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() ? lists.get(index) : null;
    }

    private static class ItemAdapter extends AbstractWheelTextAdapter {
        private final List<?> items;

        ItemAdapter(Context context, List<?> items) {
            super(context);
            this.items = items;
        }

        @Override
        public CharSequence getItemText(int index) {
            return String.valueOf(items.get(index));
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final int[] selectOptions = new int[2];
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Initial indexes of the first and second wheel (clamped to their lists). */
        public Builder setSelectOptions(int option1, int option2) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            return this;
        }

        // The styling calls below are accepted; the stand-in wheels keep their own look.

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The picker always opens in a Dialog, at the bottom of the screen. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}
