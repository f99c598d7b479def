/*
 * Lets the user pick pass-through areas in two synced ways: a grid of area toggles and a text box
 * of comma-separated names. Typing in the box runs getFormatThroughArea, which marks each area as
 * selected when the text contains its name, and then refreshes the grid. When the adapter reports
 * a toggle through getThroughArea, the selected names are joined into the box. Setting that text
 * fires the watcher again and re-derives the flags from the text. The adapter and this dialog
 * share one list, so the selection flags are changed in place. Confirm hands the trimmed box text
 * to the listener.
 */
package com.pelterel.yueyou.tongxing_sjd.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.adapter.ThroughAreaAdapter;
import com.pelterel.yueyou.tongxing_sjd.bean.model.ThroughAreaEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.MyGridView;

import java.util.ArrayList;

public class ThroughAreaSelectDialog extends DialogFragment implements ThroughAreaAdapter.OnThroughAreaClickListener {

    private ArrayList<ThroughAreaEntity> throughArea;
    private ThroughAreaAdapter throughAreaAdapter;
    private MyGridView mgv_through_area;
    private EditText et_through_area_city;
    private String currThrough;
    private ArrayList<ThroughAreaEntity> throughAreaTemp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setPadding(20,0,20,0);
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_through_area, null);

        /*确定*/
        view.findViewById(R.id.tv_through_area_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickListenerInterface != null){
                    currThrough = et_through_area_city.getText().toString().trim();
                    onClickListenerInterface.confirm(currThrough);
                }
                dismiss();
            }
        });

        /*关闭*/
        view.findViewById(R.id.iv_through_area_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        throughAreaTemp = new ArrayList<ThroughAreaEntity>();
        throughArea = (ArrayList<ThroughAreaEntity>) getArguments().getSerializable("throughArea");
        currThrough = getArguments().getString("currThrough");
        mgv_through_area = (MyGridView) view.findViewById(R.id.mgv_through_area);
        et_through_area_city = (EditText) view.findViewById(R.id.et_through_area_city);
        // The initial text is set before the watcher is attached, so it does not trigger a grid
        // refresh while throughAreaAdapter is still null.
        if (!TextUtils.isEmpty(currThrough)) {
            et_through_area_city.setText(currThrough);
        }
        // Marks the areas named in the initial text before the adapter is built, so the grid opens
        // with those areas already selected.
        getFormatThroughArea(currThrough);

        et_through_area_city.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including edits made by getThroughArea calling setText.
                getFormatThroughArea(s.toString());
                throughAreaTemp = throughArea;
                DebugUtility.showLog("throughAreaTemp=="+throughAreaTemp.toString());
                throughAreaAdapter.updateListView(throughAreaTemp);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter is created after the watcher is attached. The watcher only fires on later
        // edits, and by then the adapter exists.
        throughAreaAdapter = new ThroughAreaAdapter(getActivity(), throughArea);
        throughAreaAdapter.setOnThroughAreaClickListener(this);
        mgv_through_area.setAdapter(throughAreaAdapter);
        return view;
    }

    /*
    * 编辑框过滤选择
    * */
    private void getFormatThroughArea(String currThrough) {

        if (currThrough != null) {
            for (int i=0;i<throughArea.size();i++){
                if (currThrough.contains(throughArea.get(i).getName())){
                    throughArea.get(i).setIsSelect(true);
                }else {
                    throughArea.get(i).setIsSelect(false);
                }
            }
        }
    }

    public interface OnClickListenerInterface {
        void confirm(String through);
    }

    private OnClickListenerInterface onClickListenerInterface;

    /**
     * currThrough is stored with putSerializable and read back in onCreateView with getString
     * under the same key.
     */
    public static ThroughAreaSelectDialog getDialog(ArrayList<ThroughAreaEntity> throughArea,String currThrough) {

        ThroughAreaSelectDialog dialog = new ThroughAreaSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("throughArea", throughArea);
        bundle.putSerializable("currThrough", currThrough);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Full display width, centered on both axes.
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Joins the names of the selected areas with commas and drops the trailing comma. For example,
     * if A and C are selected, "A,C," becomes "A,C". If nothing is selected, the empty string is
     * used.
     */
    @Override
    public void getThroughArea(ArrayList<ThroughAreaEntity> throughArea) {

        String through = "";
        for (int i=0;i<throughArea.size();i++){
            if (throughArea.get(i).getIsSelect()){
                through += throughArea.get(i).getName()+",";
            }
        }

        if (through.length() > 1) {
            et_through_area_city.setText(Tools.getTextData(through.substring(0,through.length()-1)));
        }else {
            et_through_area_city.setText(Tools.getTextData(through));
        }
        // Moves the cursor to the end of the new text so the user can keep typing after it.
        Selection.setSelection(et_through_area_city.getText(), et_through_area_city.getText().length());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setOnClicklistener(OnClickListenerInterface clickListenerInterface) {
        this.onClickListenerInterface = clickListenerInterface;
    }
}
