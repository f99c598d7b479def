/*
 * Shows at most ten car brands in an adapter-backed view. Each row loads an image through
 * GlideUtils from the record's tags value and shows the brand name. Rows reuse recycled views,
 * with a ViewHolder stored in the view's tag.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.result.ChooseCarBrandsResult;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;

import java.util.ArrayList;

public class HotBrandsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; getData returns this same list, so edits made through it change what
     * later binds show.
     */
    private ArrayList<ChooseCarBrandsResult.Data> data;

    public HotBrandsAdapter(Context context, ArrayList<ChooseCarBrandsResult.Data> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<ChooseCarBrandsResult.Data> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // Caps the row count at ten: a list of 25 brands gives 10 rows, a list of 4 gives 4 rows,
        // and null gives none. getItem still indexes the full list.
        return data == null ? 0 : data.size() > 10 ? 10 : data.size();
    }

    @Override
    public ChooseCarBrandsResult.Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only when no recycled view is passed in; otherwise the
        // holder is taken from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_hot_brands_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tags value, passed through Tools.getTextData, is the image source here; there is no
        // separate image field.
        GlideUtils.LoadImage(Tools.getTextData(data.get(position).getTags()), holder.iv_hot_brands_img);
        holder.tv_hot_brands_name.setText(Tools.getTextData(data.get(position).getBrandName()));
        return convertView;
    }


    /**
     * Caches the image and name views, bound by id through ButterKnife when the holder is built.
     */
    class ViewHolder {
        @InjectView(R.id.iv_hot_brands_img)
        ImageView iv_hot_brands_img;
        @InjectView(R.id.tv_hot_brands_name)
        TextView tv_hot_brands_name;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
