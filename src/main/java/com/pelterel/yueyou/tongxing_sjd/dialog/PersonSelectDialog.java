/*
 * Lets the user pick one entry from a list of strings on a scrolling wheel inside a full-width,
 * bottom-anchored DialogFragment. Callers build it with the static getDialog factory, which stores
 * the list and starting index in the fragment arguments. They register a listener with
 * setOnClicklistener and show the fragment; onCreateView reads the arguments back and tracks the
 * wheel position. The sure button passes the selected text and its index to the listener before
 * closing, while cancel only closes.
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
import com.pelterel.yueyou.tongxing_sjd.adapter.PersonArrayWheelAdapter;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.wheelview.OnWheelScrollListener;
import com.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 订单人选dialog
 */
public class PersonSelectDialog extends DialogFragment {

	/**
	 * 选择的人数
	 */
	private String person;

	/**
	 * Index into personList of the current choice; kept in step with person by onCreateView and by
	 * each finished scroll.
	 */
	private int personIndex = 0;
	/**
	 * 滚动条
	 */
	private WheelView wv_person;

	/**
	 * 适配器
	 */
	private PersonArrayWheelAdapter personArrayWheelAdapter;

	/**
	 * 字符集合
	 */
	private ArrayList<String> personList;

	/**
	 * Set only through setOnClicklistener; when it is null the sure button just dismisses.
	 */
	private OnClickListenerInterface onClickListenerInterface;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() here is the inherited no-argument DialogFragment method, not the static
		// two-argument factory below.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getDialog().setCancelable(true);
		View view = inflater.inflate(R.layout.dialog_person_number, null);

		view.findViewById(R.id.tv_person_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickListenerInterface != null && person != null) {
					onClickListenerInterface.confirm(person, personIndex);
				}
				PersonSelectDialog.this.dismiss();
			}
		});

		view.findViewById(R.id.tv_person_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonSelectDialog.this.dismiss();
			}
		});

		// Needs the arguments from getDialog: the list must be non-empty and personIndex must lie
		// inside it, or personList.get throws IndexOutOfBoundsException.
		personList = (ArrayList<String>) getArguments().getSerializable("personList");
		personIndex = getArguments().getInt("personIndex");
		wv_person = (WheelView) view.findViewById(R.id.wv_person);
		personArrayWheelAdapter = new PersonArrayWheelAdapter(getActivity(), personList);
		wv_person.setViewAdapter(personArrayWheelAdapter);
		wv_person.setVisibleItems(3);
		wv_person.setCurrentItem(personIndex);
		person = personList.get(personIndex);
		personArrayWheelAdapter.setCurrentIndex(personIndex);

		wv_person.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// The selection updates only when scrolling stops; an index outside the list leaves
			// the previous choice in place.
			public void onScrollingFinished(WheelView wheel) {
				int newValue = wheel.getCurrentItem();
				if (newValue < 0 || newValue >= personList.size()) {
					return;
				}
				person = personList.get(newValue);
				personIndex = newValue;
				if (personArrayWheelAdapter != null) {
					// After each finished scroll, the centred item's text is handed to
					// Tools.setTextViewSize together with the adapter.
					String currentText = personArrayWheelAdapter.getItemText(wv_person.getCurrentItem()).toString();
					Tools.setTextViewSize(currentText, personArrayWheelAdapter);
				}
			}

		});
		return view;
	}


	/**
	 * Stores the list as Serializable and the index as an int under the same keys that
	 * onCreateView reads back.
	 */
	public static PersonSelectDialog getDialog(ArrayList<String> list, int personIndex) {

		PersonSelectDialog dialog = new PersonSelectDialog();

		Bundle bundle = new Bundle();
		bundle.putSerializable("personList", list);
		bundle.putInt("personIndex", personIndex);

		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Runs once the dialog window exists: stretches it to the full display width, keeps its
		// current height, and anchors it bottom-centre.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
		getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void setOnClicklistener(OnClickListenerInterface clicklistener) {
		this.onClickListenerInterface = clicklistener;
	}

	public interface OnClickListenerInterface {
		void confirm(String person, int personIndex);
	}


}
