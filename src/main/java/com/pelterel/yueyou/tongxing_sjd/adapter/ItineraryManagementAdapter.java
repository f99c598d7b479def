/*
 * Shows trips as up to two sections, in progress first and then completed. Each section is a title
 * plus a nested MyListView backed by an ItineraryManagementMiniAdapter. The row count is 2, 1 or 0
 * depending on which trip lists are non-empty. The setters only swap the list references, so
 * nothing redraws until the adapter is notified.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ItineraryManagementResult;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.MyListView;

import java.util.ArrayList;

public class ItineraryManagementAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ItineraryManagementResult.Page> ongoingTrip;// 进行中的行程
    private ArrayList<ItineraryManagementResult.Page> completedTrip;//已完成的行程
    private LayoutInflater inflater;
    /**
     * This single mini adapter is reassigned on each bind and refers to whichever section was
     * bound last.
     */
    private ItineraryManagementMiniAdapter itineraryManagementMiniAdapter;

    public ItineraryManagementAdapter(Context context, ArrayList<ItineraryManagementResult.Page> ongoingTrip, ArrayList<ItineraryManagementResult.Page> completedTrip) {
        this.context = context;
        this.ongoingTrip = ongoingTrip;
        this.completedTrip = completedTrip;
        inflater = LayoutInflater.from(context);
    }

    public void setOngoingTrip(ArrayList<ItineraryManagementResult.Page> ongoingTrip) {
        this.ongoingTrip = ongoingTrip;
    }

    public void setCompletedTrip(ArrayList<ItineraryManagementResult.Page> completedTrip) {
        this.completedTrip = completedTrip;
    }

    @Override
    public int getCount() {
        // Both lists must be non-null. With 3 ongoing and 0 completed trips this gives 1; with
        // both non-empty it gives 2; with both empty it gives 0.
        return ongoingTrip.size() > 0 && completedTrip.size() > 0 ? 2 : (ongoingTrip.size() <= 0 && completedTrip.size() <= 0 ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position index, not a trip record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_itinerary_management_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With both sections present, row 0 is always ongoing and row 1 completed, and each bind
        // builds a fresh mini adapter for its list.
        if (ongoingTrip.size() > 0 && completedTrip.size() > 0) {
            if (position == 0) {
                holder.tv_itinerary_item_title.setText(Tools.getTextData("进行中"));
                holder.tv_itinerary_item_title.setVisibility(View.VISIBLE);
                itineraryManagementMiniAdapter = new ItineraryManagementMiniAdapter(context, ongoingTrip);
            } else {
                holder.tv_itinerary_item_title.setText(Tools.getTextData("已完成"));
                holder.tv_itinerary_item_title.setVisibility(View.VISIBLE);
                itineraryManagementMiniAdapter = new ItineraryManagementMiniAdapter(context, completedTrip);
            }
            holder.mlv_itinerary_management_item.setAdapter(itineraryManagementMiniAdapter);
        } else if (ongoingTrip.size() > 0 || completedTrip.size() > 0) {
            // Only one list is non-empty on this path, so exactly one of the two following blocks
            // runs. That block reuses the existing mini adapter by giving it the new list and
            // notifying it.
            if (ongoingTrip.size() > 0) {
                holder.tv_itinerary_item_title.setText(Tools.getTextData("进行中"));
                holder.tv_itinerary_item_title.setVisibility(View.VISIBLE);
                if (itineraryManagementMiniAdapter == null) {
                    itineraryManagementMiniAdapter = new ItineraryManagementMiniAdapter(context, ongoingTrip);
                } else {
                    itineraryManagementMiniAdapter.setData(ongoingTrip);
                    itineraryManagementMiniAdapter.notifyDataSetChanged();
                }
                holder.mlv_itinerary_management_item.setAdapter(itineraryManagementMiniAdapter);
            }
            if (completedTrip.size() > 0) {
                holder.tv_itinerary_item_title.setText(Tools.getTextData("已完成"));
                holder.tv_itinerary_item_title.setVisibility(View.VISIBLE);
                if (itineraryManagementMiniAdapter == null) {
                    itineraryManagementMiniAdapter = new ItineraryManagementMiniAdapter(context, completedTrip);
                } else {
                    itineraryManagementMiniAdapter.setData(completedTrip);
                    itineraryManagementMiniAdapter.notifyDataSetChanged();
                }
                holder.mlv_itinerary_management_item.setAdapter(itineraryManagementMiniAdapter);
            }
        }
        //两者都没有数据
        if (ongoingTrip.size() == 0 && completedTrip.size() == 0) {
            convertView.setVisibility(View.GONE);
        } else {
            // Resetting to VISIBLE undoes a GONE that a recycled row may carry from an earlier
            // bind.
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * The holder pairs a section title with the nested list that shows that section's trips.
     */
    class ViewHolder {
        @InjectView(R.id.tv_itinerary_item_title)
        TextView tv_itinerary_item_title;
        @InjectView(R.id.mlv_itinerary_management_item)
        MyListView mlv_itinerary_management_item;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
