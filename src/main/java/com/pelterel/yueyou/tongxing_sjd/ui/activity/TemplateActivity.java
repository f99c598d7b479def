/*
 * Shows a sample image for one of three documents, chosen by the "currentType" extra, and lets the
 * user take a photo or pick one from the album through SelectPhotoManager. Control runs from
 * onClick to the photo manager. The activity result is forwarded back to that manager. Its result
 * callback then hands the file to sendPictureInfo, which uploads it. A successful upload flags the
 * application's UserInfo and closes the screen. A failure keeps the screen open so the user can
 * try again. launch is the entry point that passes the type.
 */
package com.pelterel.yueyou.tongxing_sjd.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelterel.yueyou.tongxing_sjd.R;
import com.pelterel.yueyou.tongxing_sjd.bean.api.ErrorInfo;
import com.pelterel.yueyou.tongxing_sjd.bean.api.UploadApi;
import com.pelterel.yueyou.tongxing_sjd.bean.model.UserInfo;
import com.pelterel.yueyou.tongxing_sjd.config.MyApplication;
import com.pelterel.yueyou.tongxing_sjd.http.HttpManager;
import com.pelterel.yueyou.tongxing_sjd.http.HttpPrarmsUtils;
import com.pelterel.yueyou.tongxing_sjd.listener.HttpOnNextListener;
import com.pelterel.yueyou.tongxing_sjd.tools.DebugUtility;
import com.pelterel.yueyou.tongxing_sjd.tools.SelectPhotoManager;
import com.pelterel.yueyou.tongxing_sjd.tools.ToastUtils;
import com.pelterel.yueyou.tongxing_sjd.tools.Tools;
import com.pelterel.yueyou.tongxing_sjd.tools.UIManager;
import com.pelterel.yueyou.tongxing_sjd.ui.activity.bean.BaseFragmentActivity;

import java.io.File;

public class TemplateActivity extends BaseFragmentActivity {
	@InjectView(R.id.iv_top_common_return)
	ImageView iv_top_common_return;
	@InjectView(R.id.tv_top_common_title)
	TextView tv_top_common_title;
	@InjectView(R.id.tv_template_name)
	TextView tv_template_name;
	@InjectView(R.id.tv_template_photograph)
	TextView tv_template_photograph;
	@InjectView(R.id.tv_template_local)
	TextView tv_template_local;
	@InjectView(R.id.iv_template_img)
	ImageView iv_template_img;

	private SelectPhotoManager manager;
	private Dialog loadingDialog;
	/**
	 * Chooses the sample name, the image and the upload's columnName. Only 100, 101 and 102 are
	 * recognised. Any other value leaves the name and image unset and sends no columnName.
	 */
	private int currentType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_template);
		// Must come before initView, which dereferences the bound fields.
		ButterKnife.inject(this);
		// Defaults to 100, so a launch without the extra behaves like type 100.
		currentType = getIntent().getIntExtra("currentType",100);
		manager = new SelectPhotoManager(this);
		loadingDialog = UIManager.getLoadingDialog(this);
		initView();
		// Each file the manager delivers triggers one upload.
		manager.setResult(new SelectPhotoManager.OnPhotoSelectResult() {

			@Override
			public void onResult(File file) {
				DebugUtility.showLog("file=="+file.toString());
				sendPictureInfo(file);
			}
		});
	}

	private void initView() {
		tv_top_common_title.setText(R.string.vehicle_bindings);
		iv_top_common_return.setVisibility(View.VISIBLE);
		if(currentType==100){
			tv_template_name.setText("身份证模板");
			iv_template_img.setImageResource(R.mipmap.template_card);
		}else if(currentType==101){
			tv_template_name.setText("驾驶证模板");
			iv_template_img.setImageResource(R.mipmap.template_drive);
		}else if(currentType==102){
			tv_template_name.setText("行驶证模板");
			iv_template_img.setImageResource(R.mipmap.template_travel);
		}
	}

	@OnClick({R.id.tv_template_photograph, R.id.tv_template_local, R.id.iv_top_common_return})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_template_photograph:
			// The camera opens only when Tools.isFastClick() returns false.
			if (!Tools.isFastClick()) {
				manager.getPhotoFromCamera(false,1);			}
			break;
		case R.id.tv_template_local:
			if (!Tools.isFastClick()) {
				manager.getPhotoFromAlbum(false,1);
			}
			break;
		case R.id.iv_top_common_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading dialog, then builds an UploadApi whose listener handles both outcomes. On
	 * success it toggles the dialog, records UPDATE_VEHICLE_BINDINGS on MyApplication's userInfo
	 * and finishes. On error it toggles the dialog and shows a toast, and the screen stays open.
	 */
	private void sendPictureInfo(File file) {
		loadingDialog.show();
		// This local HttpManager shadows the SelectPhotoManager field of the same name for the
		// rest of the method.
		HttpManager manager = HttpManager.getInstance();
		UploadApi<String> api = new UploadApi<String>(new HttpOnNextListener<String>() {
			public void onNext(String t) {
				UIManager.toggleDialog(loadingDialog);
					DebugUtility.showLog("currentType=="+currentType);
					MyApplication.instance.userInfo.setChanged(UserInfo.UPDATE_VEHICLE_BINDINGS);
					finish();

			}

			@Override
			public void onError(ErrorInfo e) {
				super.onError(e);
				UIManager.toggleDialog(loadingDialog);
				ToastUtils.showToast("上传文件失败，请重新提交");
			}

		},this,"https://api.example:8080/p/car/");
		HttpPrarmsUtils.Build build = HttpPrarmsUtils.create();
		// The column follows currentType. For example, type 101 adds
		// columnName=drivingLicensePath. An unrecognised type adds nothing.
		if(currentType==100){
			build.addParam("columnName", "idCardPath");
		}else if(currentType==101){
			build.addParam("columnName", "drivingLicensePath");
		}else if(currentType==102){
			build.addParam("columnName", "travelLicensePath");
		}
		api.setFile(build.getParms(true), file);
		manager.doHttpDeal(api,TemplateActivity.this );
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);  
        // Only request codes above 100 reach the photo manager. A code of 100 or less is handled
        // by super alone.
        if(requestCode > 100){  
            manager.onActivityResult(this, requestCode, resultCode, data);  
        }  
    }

	/**
	 * Callers pass 100, 101 or 102. The fade transition is applied right after the start request.
	 */
	public static void launch(Activity context, int currentType) {
		Intent intent = new Intent(context, TemplateActivity.class);
		intent.putExtra("currentType", currentType);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
