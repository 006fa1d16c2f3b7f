/*
 * About screen showing the app version, an optional agreement link, a share/download entry, an
 * update check and a hidden version-notes popup. onCreate binds the views before initData fills
 * them and creates the NetworkModel that checkUpdate later uses. The update check sends the
 * current version code and channel through the socket request layer. A reply carrying a download
 * URL opens a confirm dialog, and confirming starts the download service with that URL.
 */
package com.selravan.kids.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.selravan.kids.BuildConfig;
import com.selravan.kids.R;
import com.selravan.kids.base.BaseActivity;
import com.selravan.kids.component.DownloadAppIntentService;
import com.selravan.kids.mvp.NetworkModel;
import com.selravan.kids.network.NetworkListener;
import com.selravan.kids.network.SocketRequest;
import com.selravan.kids.network.socket.request.GetNewAppParams;
import com.selravan.kids.network.socket.response.GetNewAppResult;
import com.selravan.kids.view.dialog.MyUpdateCommitDialog;

import common.utils.PromptUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private TextView version_tv;
	private View about_agreement_layout;
	/**
	 * Holds the times of the last five taps on the big icon, oldest first; zero means no tap yet.
	 */
	private long[] mHits = new long[5];
	NetworkModel networkModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// initView must run first, because initData writes to version_tv and
		// about_agreement_layout, which stay null until they are found there.
		initView();
		initData();
	}

	private void initData() {
		version_tv.setText(getString(R.string.version_prefix) + BuildConfig.VERSION_NAME);
		// For these channels the agreement row is hidden and never gets a click listener, so the
		// about_agreement_layout case in onClick cannot fire.
		if (BuildConfig.CHANNEL.equals("\u4e2d\u6027\u957f\u8fde\u63a5-\u5728\u54ea\u513f") 
				|| BuildConfig.CHANNEL.equals("\u5947\u65b0\u667a\u80fd_\u513f\u7ae5\u536b\u58eb")
				|| BuildConfig.CHANNEL.equals("\u9646\u9646\u901a_\u6fc0\u5149\u9e1f")
				|| BuildConfig.CHANNEL.equals("\u4e2d\u6027_\u624b\u8868")
				|| BuildConfig.CHANNEL.equals("\u897f\u74dc\u76ae-CYP")
				|| BuildConfig.CHANNEL.equals("\u6d1b\u666e\u667a\u80fd-CafterF")
				||BuildConfig.CHANNEL.equals("\u6d1b\u666e\u667a\u80fd-Intouch")) {
			about_agreement_layout.setVisibility(View.GONE);
		} else {
			about_agreement_layout.setOnClickListener(this);
		}
		networkModel = new NetworkModel();
	}

	private void initView() {
		findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
		TextView title_bar_name = (TextView) findViewById(R.id.title_bar_title_tv);
		title_bar_name.setText(getString(R.string.about_title));
		
		about_agreement_layout = findViewById(R.id.about_agreement_layout);
		version_tv = (TextView) findViewById(R.id.version_tv);
		findViewById(R.id.big_icon_iv).setOnClickListener(this);
		findViewById(R.id.check_update_rl).setOnClickListener(this);
		findViewById(R.id.scan_download_rl).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.big_icon_iv:
            // 1 秒内连续点击 5 次显示版本说明
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // After the shift, the array holds the last five tap times. If the oldest is within
            // 1000 ms of now, five taps landed in one second. Example: taps at 0, 200, 400, 600
            // and 800 ms leave mHits[0] = 0, which is at least 800 − 1000, so the notes open.
            if (mHits[0] >= (SystemClock.uptimeMillis() - 1000)) {
            	showVersionDescription();
            	// Clearing the window means the next popup needs five fresh taps, not just one
            	// more.
            	mHits = new long[5];
            }
			break;

		case R.id.scan_download_rl:
			startActivity(ShareAppActivity.class);
			break;
		case R.id.check_update_rl:
			checkUpdate();
			break;
		case R.id.about_agreement_layout:
			startActivity(AgreementActivity.class);
			break;
		case R.id.title_bar_left_iv:
			finish();
			break;
		}
	}

	void checkUpdate() {
		// Without mounted external storage, no request is sent and only a prompt is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			showProgress();
			// The version code is sent as a decimal string (41006 becomes "41006") together with
			// the build channel.
			networkModel.loadDataFromServer(new SocketRequest(new GetNewAppParams(1,BuildConfig.VERSION_CODE+"",BuildConfig.CHANNEL), new NetworkListener<GetNewAppResult>() {

				@Override
				public void onError(VolleyError error) {
					hideProgress();
					PromptUtil.toast(getApplicationContext(), R.string.app_no_connection);
				}

				@Override
				public void onSuccess(GetNewAppResult response) {
					hideProgress();
					// Only code 0 is handled; any other code hides the progress and shows nothing.
					if (response.code == 0) {
						// A non-null URL is taken to mean a newer build is available; a null URL
						// means the installed version is current.
						if (response.result.url != null) { // 有新版本需更新
							showCommitDialog(response);
							
						} else { // 无新版本
							PromptUtil.toast(getApplication(), getString(R.string.about_have_update));
						}
					}
				}
			}));
		} else {
			PromptUtil.toast(getApplicationContext(), R.string.check_sdcard);
		}
	}

	private void showVersionDescription() {
		View contentView = getLayoutInflater().inflate(R.layout.popwindow_agreement, null);
		WebView agreement_webview = (WebView) contentView.findViewById(R.id.agreement_webview);
		agreement_webview.loadUrl("file:///android_asset/VsersionDesc.html");
		// The last argument makes the popup focusable.
		PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable());
		mPopupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
	}
	

	private void showCommitDialog(GetNewAppResult appInfo) {
		 new MyUpdateCommitDialog(AboutActivity.this,appInfo,new MyUpdateCommitDialog.UpdateCommitDialogCallBack() {
			 @Override
			 public void onCommit() {
		 	Intent intent = new Intent(getApplicationContext(), DownloadAppIntentService.class);
			// appInfo is the response captured in checkUpdate; the service receives its URL under
			// the "url" extra.
			intent.putExtra("url", appInfo.result.url);
			startService(intent);
				}

				@Override
				public void onCancel() {
				}
			}).show();
	}
}
