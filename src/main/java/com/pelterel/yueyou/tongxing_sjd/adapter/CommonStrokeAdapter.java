/*
 * Backs a list of saved routes. Each row shows the start, destination, plate number, passenger
 * count and fare, and has edit and delete actions. Edit opens the add/edit screen with the row's
 * record. Delete asks for confirmation in a centered dialog, then posts the record id to the trip
 * delete service. On success the listener shows a toast and flags the shared user info with
 * UPDATE_COMMON_STROKE; this adapter does not remove the row itself. The context must be both an
 * Activity and an RxAppCompatActivity, because the edit path casts it to the first and the delete
 * path to the second.
 */
package com.pelterel.yueyou.tongxing_sjd.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.SimpleApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.result.CommonStrokeResult;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.dialog.CommonCenterDialog;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.http.HttpService;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.AddAndEditCommonStrokeActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import rx.Observable;

public class CommonStrokeAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and indexed directly by getItem, getView and the click handlers, so the
     * row positions must stay in step with this list.
     */
    private ArrayList<CommonStrokeResult.Page> data;


    /**
     * 删除路线回调处理
     */
    HttpOnNextListener<String> deleteCommonStrokeListener = new HttpOnNextListener<String>() {
        /**
         * 成功后回调方法
         */
        @Override
        public void onNext(String string) {
            // Shows a toast and sets the change flag on the global user info; any reload depends
            // on code that checks that flag.
            ToastUtils.showToast("删除成功");
            //从新加载数据
            MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_COMMON_STROKE);
        }
        @Override
        public void onError(ErrorInfo error) {
            // The base listener handles the error first, then the error text is shown as a toast.
            super.onError(error);
            ToastUtils.showToast(error.getError());
        }
    };




    public CommonStrokeAdapter(Context context, ArrayList<CommonStrokeResult.Page> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<CommonStrokeResult.Page> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no row is requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public CommonStrokeResult.Page getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot, not the record, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when no recycled view is given. A recycled view
        // carries its holder in its tag, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_common_stroke_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_common_stroke_start.setText(Tools.getTextData(data.get(position).getBeginning()));
        holder.tv_common_stroke_target.setText(Tools.getTextData(data.get(position).getTerminal()));
        holder.tv_common_stroke_license_plate.setText(Tools.getTextData(data.get(position).getPlateNumber()));
        // The passenger count and fare are wrapped in fixed labels; the fare is formatted with
        // Tools.getFormatMoney and shown per person.
        holder.tv_common_stroke_person.setText("载客人数: " + Tools.getTextData(data.get(position).getPassagerTotal()) + "人");
        holder.tv_common_stroke_price.setText("票价: " + Tools.getFormatMoney(data.get(position).getFee()) + "元/人");

        // The listeners are set again on every bind, so a recycled row acts on the position it
        // currently shows, which is captured through the final parameter.
        holder.tv_common_stroke_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the adapter must be built with one.
                AddAndEditCommonStrokeActivity.launch((Activity) context, data.get(position));
            }
        });

        holder.tv_common_stroke_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that Tools.isFastClick reports as too quick are ignored, so repeated taps
                // do not open stacked dialogs.
                if (!Tools.isFastClick()) {
                    CommonCenterDialog.showSheet(context,
                            new CommonCenterDialog.OnActionSheetSelected() {
                                @Override
                                public void onClick(int which) {
                                    // Only a which value of 1 triggers deletion; any other
                                    // selection does nothing.
                                    switch (which) {
                                        case 1:
                                            //删除常用路线
                                            deleteCommonStroke(data.get(position).getId());
                                            break;
                                    }
                                }
                            },
                            null,
                            false,
                            context.getResources().getString(R.string.sure_delete_common_stroke),
                            "",
                            context.getResources().getString(R.string.cancel),
                            context.getResources().getString(R.string.sure));
                }
            }
        });

        return convertView;
    }

    /**
     * 删除路线
     */
    private void deleteCommonStroke(String id) {
        // Builds a one-off request that shows progress and sends the id as its single body
        // parameter to tripDel, then hands the request to the shared HttpManager. The result
        // arrives at deleteCommonStrokeListener.
        HttpManager manager = HttpManager.getInstance();
        // Casts the context to RxAppCompatActivity for the request, so the same context must
        // satisfy both casts in this class.
        SimpleApi<String> deleteCommonStrokeApi = new SimpleApi<String>(deleteCommonStrokeListener, (RxAppCompatActivity) context) {
            @Override
            protected void init() {
                setShowProgress(true);
                setBaseUrl("https://trip.example:8080/p/trip/");
            }

            @Override
            protected Observable<?> getApiService(HttpService methods) {
                HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
                build.addParam("id", id);
                return methods.tripDel(build.getParmsRequestBody(true));
            }
        };
        manager.doHttpDeal(deleteCommonStrokeApi, context);
    }


    /**
     * Caches the row's seven text views, bound by id through ButterKnife when the holder is built,
     * so getView does not look them up again.
     */
    class ViewHolder {
        @InjectView(R.id.tv_common_stroke_start)
        TextView tv_common_stroke_start;
        @InjectView(R.id.tv_common_stroke_target)
        TextView tv_common_stroke_target;
        @InjectView(R.id.tv_common_stroke_license_plate)
        TextView tv_common_stroke_license_plate;
        @InjectView(R.id.tv_common_stroke_person)
        TextView tv_common_stroke_person;
        @InjectView(R.id.tv_common_stroke_price)
        TextView tv_common_stroke_price;
        @InjectView(R.id.tv_common_stroke_edit)
        TextView tv_common_stroke_edit;
        @InjectView(R.id.tv_common_stroke_delete)
        TextView tv_common_stroke_delete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
