/*
 * Shows a bottom dialog that lists the WeekEntity items passed in through the "dateList" argument
 * in a MyListView, using RepeatStartDateAdapter. The list read from the arguments is both the one
 * given to the adapter and the one that confirm hands to the registered callback. Create the
 * dialog through getDialog so the argument exists.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.RepeatStartDateAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.model.WeekEntity;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

public class RepeatStartDateSelectDialog extends DialogFragment {
    private OnClickListenerInterface onClickListenerInterface;
    private ArrayList<WeekEntity> dateList;
    private MyListView mlv_start_repeat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_repeat_start_date, null);
        view.findViewById(R.id.tv_start_repeat_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback is set or no list was passed in, confirm simply closes the
                // dialog.
                if (onClickListenerInterface != null && dateList != null) {
                    onClickListenerInterface.confirm(dateList);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_start_repeat_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unchecked cast, which relies on getDialog having stored an ArrayList of WeekEntity under
        // this key.
        dateList = (ArrayList<WeekEntity>) getArguments().getSerializable("dateList");
        mlv_start_repeat = (MyListView) view.findViewById(R.id.mlv_start_repeat);
        // Rows are built from the same list that confirm later returns.
        mlv_start_repeat.setAdapter(new RepeatStartDateAdapter(getActivity(), dateList));
        return view;
    }

    /**
     * Puts the list into the fragment arguments as a Serializable, so the entries must be
     * serializable.
     */
    public static RepeatStartDateSelectDialog getDialog(ArrayList<WeekEntity> dateList) {
        RepeatStartDateSelectDialog repeatStartDateSelectDialog = new RepeatStartDateSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dateList", dateList);
        repeatStartDateSelectDialog.setArguments(bundle);
        return repeatStartDateSelectDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the full screen width, keeps its height and anchors it at the
        // bottom centre.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the date list when the user confirms.
     */
    public interface OnClickListenerInterface {
        void confirm(ArrayList<WeekEntity> dateList);
    }

    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
