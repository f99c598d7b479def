/*
 * Fills a list with one row per title, where each row shows its title and either a picture or a
 * placeholder layout. Rows 0, 1 and 2 look at the id card, driving license and travel license
 * paths of a VehicleBindingsEntity, and later positions only get their title. getView reuses rows
 * through a ViewHolder kept in the view's tag, whose fields ButterKnife binds.
 * setVehicleBindingsEntity only swaps the reference, so a caller has to refresh the list for the
 * new paths to show.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.model.VehicleBindingsEntity;
import com.pelterel.yueyou.tongxing_sjd.tools.GlideUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.view.RoundImageView;

public class VehicleBindingsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The titles set the row count, and a null array gives an empty list.
     */
    private String[] titles = null;
    /**
     * getView reads this entity for positions 0 to 2, so it must be non-null by the time those
     * rows are drawn.
     */
    private VehicleBindingsEntity vehicleBindingsEntity;

    public void setVehicleBindingsEntity(VehicleBindingsEntity vehicleBindingsEntity) {
        this.vehicleBindingsEntity = vehicleBindingsEntity;
    }

    public VehicleBindingsAdapter(Context context, String[] titles, VehicleBindingsEntity vehicleBindingsEntity) {
        this.context = context;
        this.titles = titles;
        this.vehicleBindingsEntity = vehicleBindingsEntity;
        // The inflater is created once here and reused for every new row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Neither method returns a data object: the item is the position boxed as an Integer, and
        // the id is the position itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated without being attached to the parent, which is the ListView rule,
        // and its holder goes in the tag so recycled rows can skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_vehicle_bindings_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /**
         * 身份证照片
         */
        if (position == 0) {
            // TextUtils.isEmpty treats null like "". Both visibilities are set on every call
            // because a recycled row may still show the state of the row it last displayed.
            if (TextUtils.isEmpty(vehicleBindingsEntity.getIdCardPath())) {
                holder.rl_vehicle_bindings_img.setVisibility(View.GONE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.VISIBLE);
            } else {
                holder.rl_vehicle_bindings_img.setVisibility(View.VISIBLE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.GONE);
                // The path goes through Tools.getTextData before GlideUtils loads it into the
                // round image view.
                GlideUtils.LoadImage(Tools.getTextData(vehicleBindingsEntity.getIdCardPath()), holder.iv_vehicle_bindings_img);
            }
        }
        /**
         * 机动车驾驶证
         */
        else if (position == 1) {
            if (TextUtils.isEmpty(vehicleBindingsEntity.getDrivingLicensePath())) {
                holder.rl_vehicle_bindings_img.setVisibility(View.GONE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.VISIBLE);
            } else {
                holder.rl_vehicle_bindings_img.setVisibility(View.VISIBLE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.GONE);
                GlideUtils.LoadImage(Tools.getTextData(vehicleBindingsEntity.getDrivingLicensePath()), holder.iv_vehicle_bindings_img);
            }
        }
        /**
         * 机动车行驶证
         */
        else if (position == 2) {
            if (TextUtils.isEmpty(vehicleBindingsEntity.getTravelLicensePath())) {
                holder.rl_vehicle_bindings_img.setVisibility(View.GONE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.VISIBLE);
            } else {
                holder.rl_vehicle_bindings_img.setVisibility(View.VISIBLE);
                holder.ll_vehicle_bindings_normal.setVisibility(View.GONE);
                GlideUtils.LoadImage(Tools.getTextData(vehicleBindingsEntity.getTravelLicensePath()), holder.iv_vehicle_bindings_img);
            }
        }
        holder.iv_vehicle_bindings_img.setType(1);
        // Indexing titles stays in range because getCount returned titles.length.
        holder.tv_vehicle_bindings_title.setText(Tools.getTextData(titles[position]));
        return convertView;
    }

    /**
     * The fields are not private so that the injector class in the same package can assign them.
     */
    class ViewHolder {
        @InjectView(R.id.tv_vehicle_bindings_title)
        TextView tv_vehicle_bindings_title;
        @InjectView(R.id.iv_vehicle_bindings_img)
        RoundImageView iv_vehicle_bindings_img;
        @InjectView(R.id.ll_vehicle_bindings_normal)
        LinearLayout ll_vehicle_bindings_normal;
        @InjectView(R.id.rl_vehicle_bindings_img)
        RelativeLayout rl_vehicle_bindings_img;

        ViewHolder(View view) {
            // Fills the annotated fields from the inflated row using the resource ids in their
            // @InjectView tags.
            ButterKnife.inject(this, view);
        }
    }
}
