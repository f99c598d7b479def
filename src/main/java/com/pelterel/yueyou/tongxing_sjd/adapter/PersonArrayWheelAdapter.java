/*
 * Feeds a wheel picker with a list of plain strings, one item per entry.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;

import com.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class PersonArrayWheelAdapter extends AbstractWheelTextAdapter {
    // person
    private ArrayList<String> personList;

    public PersonArrayWheelAdapter(Context context, ArrayList<String> personList) {
        super(context);
        this.personList = personList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null list, or an index outside 0..size-1, yields the empty string instead of throwing;
        // getItemsCount likewise reports 0 items for a null list.
        if (personList != null) {
            if (index >= 0 && index < personList.size()) {
                return personList.get(index);
            }
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return personList != null ? personList.size() : 0;
    }
}
