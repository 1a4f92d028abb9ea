/*
 * Shows a customer-service page full screen in a web view and answers the page's file inputs with
 * pictures, videos or files taken or picked on the device. The web chrome client stores the page's
 * request as a pending callback and asks the user and the runtime for what is needed. It then
 * starts a camera, recorder or picker activity on the host Activity. Results come back through
 * onActivityResult, which the host Activity has to forward, and reach the page through handleMedia
 * or handleFile. Paths that end without a result, such as a refused permission or a cancelled
 * activity, answer the pending callback with null, mostly through onReceiveValue, so the page's
 * input can be used again.
 */
package com.wf.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.wf.sdk.itfaces.PermissionCallBack;
import com.wf.sdk.utils.QiYuWebUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;

import java.io.File;

public class QiYuWebViewDialog extends Dialog {
	private static final String TAG = QiYuWebViewDialog.class.getSimpleName();

	/**
	 * Request codes tie each started activity to its branch in onActivityResult; REQ_CHOOSE is
	 * shared by the album and the file picker because both results go through handleMedia.
	 */
	private final static int REQ_CAMERA = 1;
	private final static int REQ_CHOOSE = 2;
	private static final int VIDEO_REQUEST = 120;

	private Activity mContext;
	private String url;
	private ImageView close;
	private WFBaseWebView webView;
	/**
	 * Pending callback from the single-Uri openFileChooser path; it is set back to null once
	 * answered, so at most one is held.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending callback from onShowFileChooser; handleMedia answers this one in preference to
	 * mUploadMessage.
	 */
	private ValueCallback<Uri[]> mUploadMessageArray;
	/**
	 * Photos from the camera are written under this folder, resolved once when the class loads.
	 */
	private static final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";
	/**
	 * Name of the last photo openCamera asked for; onActivityResult rebuilds the file from it, so
	 * a second openCamera before the first result arrives replaces the name the first photo would
	 * be read back with.
	 */
	private String imageName;

	public QiYuWebViewDialog(Activity ctx, String url) {
		super(ctx, WFUniR.getStyleId("SDK_Theme_Dialog_Custom"));
		this.url = url;
		this.mContext = ctx;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = WFUniR.getLayoutId("dialog_qiyu_web_service");
		// With no layout resource onCreate stops here, so webView stays null and addJs does
		// nothing.
		if (layoutId == 0) {
			Log.e("test", "wf_operations_dialog为空，请检查资源");
			return;
		}
		setContentView(layoutId);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The window takes the display's full width and height, so the dialog covers the screen.
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();
		WFLogUtil.iT("width ", layoutParams.width);
		WFLogUtil.iT("height ", layoutParams.height);
		getWindow().setAttributes(layoutParams);
		this.close = findViewById(WFUniR.getViewID("iv_back"));
		this.webView = findViewById(WFUniR.getViewID("web_qiyu"));
		this.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.webView.loadUrl(url);
		webView.setWebChromeClient(new WebChromeClient() {
			// These openFileChooser methods are not overrides; older Android WebViews look them up
			// by signature, and all three forms end in the two-argument one.
			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				openFileChooser(valueCallback, "image/*");
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
				// Only image requests are served; any other type is answered with null at once. A
				// request still pending is first answered with null so it does not stay open.
				if (acceptType.equals("image/*") ) {
					if (mUploadMessage != null) {
						mUploadMessage.onReceiveValue(null);
					}
					mUploadMessage = valueCallback;
					selectImage();
				}else {
					valueCallback.onReceiveValue(null);
				}
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				openFileChooser(valueCallback, acceptType);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				if(fileChooserParams!=null && fileChooserParams.getAcceptTypes()!= null && fileChooserParams.getAcceptTypes().length>0
						&& fileChooserParams.getAcceptTypes()[0].equals("image/*")){
					if(mUploadMessageArray != null){
						mUploadMessageArray.onReceiveValue(null);
					}
					mUploadMessageArray = filePathCallback;
					selectImage();
				}else if(fileChooserParams!=null && fileChooserParams.getAcceptTypes()!= null && fileChooserParams.getAcceptTypes().length>0
						&& fileChooserParams.getAcceptTypes()[0].equals("video/*")){
					if(mUploadMessageArray != null){
						mUploadMessageArray.onReceiveValue(null);
					}
					mUploadMessageArray = filePathCallback;
					QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.CAMERA, new PermissionCallBack() {
						@Override
						public void onGranted() {
							WFLogUtil.iT(TAG, "录像 同意CAMERA 权限");
							recordVideo();
						}

						@Override
						public void onDenied() {
							WFLogUtil.iT(TAG, "录像 拒绝CAMERA 权限");
							showToast("没有权限，无法拍视频");
							onReceiveValue();
						}
					});
				}else if(fileChooserParams!=null && fileChooserParams.getAcceptTypes()!= null && fileChooserParams.getAcceptTypes().length>0
						&& fileChooserParams.getAcceptTypes()[0].equals("*/*")){
					if(mUploadMessageArray != null){
						mUploadMessageArray.onReceiveValue(null);
					}
					mUploadMessageArray = filePathCallback;
					QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new PermissionCallBack() {
						@Override
						public void onGranted() {
							WFLogUtil.iT(TAG, " “文件”  WRITE_EXTERNAL_STORAGE 同意");
							openFileInput();
						}

						@Override
						public void onDenied() {
							WFLogUtil.iT(TAG, " “文件”  WRITE_EXTERNAL_STORAGE 拒绝");
							showToast("没有权限，无法选择文件");
							onReceiveValue();
						}
					});
				}else {
					filePathCallback.onReceiveValue(null);
				}
				// Returning true tells the WebView this client has taken the callback, so each
				// branch above has to answer it, now or later.
				return true;
			}
		});


		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A link on the service page's host opens inside this web view; others open outside.
				WebViewDialog.openLink(mContext, webView, QiYuWebViewDialog.this.url, url);
				return true;
			}
		});
		// JavaScript has to be on for the page to run and to reach objects added through addJs.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		/**
		 * Android 5.0 及以上版本，原生WebView默认是不支持Http 和 Https 混合模式
		 * 如果需要让原生WebView支持Http与Https混合模式
		 */
		webView.getSettings().setDomStorageEnabled(true);
		// Compatibility mode lets the page load some plain-http content instead of all of it being
		// blocked.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}


	/**
	 * 选择图片
	 */
	private void selectImage() {
		WFLogUtil.iT(TAG, "selectImage");
		//选择框需要展示的文字
		String[] items = {"拍摄","从相册中选择"};
		// Cancelling the menu, by back key or outside touch, ends the request with null.
		new AlertDialog.Builder(mContext)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						onReceiveValue();
					}
				})
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Taking a photo needs both the camera and the storage permission, asked one after
				// the other; refusing either ends the request with null.
				if (which == 0) { //点击了拍摄
					WFLogUtil.iT(TAG, "点击了 拍摄");
					QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.CAMERA, new PermissionCallBack() {
						@Override
						public void onGranted() {
							WFLogUtil.iT(TAG, "CAMERA 同意");
							QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new PermissionCallBack() {
								@Override
								public void onGranted() {
									WFLogUtil.iT(TAG, "拍照 WRITE_EXTERNAL_STORAGE 同意");
									openCamera();
								}

								@Override
								public void onDenied() {
									WFLogUtil.iT(TAG, "拍照 WRITE_EXTERNAL_STORAGE 拒绝");
									showToast("没有权限，无法拍照");
									onReceiveValue();
								}
							});
						}

						@Override
						public void onDenied() {
							WFLogUtil.iT(TAG, "没有相机权限");
							showToast("没有权限，无法拍照");
							onReceiveValue();
						}
					});

				} else if (which == 1) {//点击了从相册选择
					WFLogUtil.iT(TAG, "点击了 从相册中选择");
					// The album needs only the storage permission.
					QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new PermissionCallBack() {
						@Override
						public void onGranted() {
							WFLogUtil.iT(TAG, "从相册中选择 WRITE_EXTERNAL_STORAGE 同意");
							openAlbum();
						}

						@Override
						public void onDenied() {
							WFLogUtil.iT(TAG, "从相册中选择 WRITE_EXTERNAL_STORAGE 拒绝");
							showToast("没有权限，无法从相册中选择");
							onReceiveValue();
						}
					});
				}
			}
		}).show();
	}

	/**
	 * 回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Dialog has no onActivityResult of its own; results of activities started on mContext
		// reach that Activity, which has to pass them here.
		WFLogUtil.iT(TAG, "onActivityResult requestCode:" + requestCode+"; resultCode:"+resultCode);
		// Any result other than RESULT_OK, including backing out of the started activity, ends the
		// request with null before the request code is read.
		if (resultCode != Activity.RESULT_OK){
			onReceiveValue();
			return ;
		}
		switch (requestCode) {
			case REQ_CAMERA:
			    // The camera returns no data here; the photo is read back from the file named when
			    // openCamera ran.
			    handleFile(new File(PATH, imageName));
				break;
			case REQ_CHOOSE:// 文件内容选择
			   WFLogUtil.iT(TAG, "REQ_CHOOSE");
               WFLogUtil.iT(TAG, "intent："+intent);
			   handleMedia(intent);
				break;
			case VIDEO_REQUEST:
				// A recorded video comes back as intent data, the same way as a picked file.
				handleMedia(intent);
				break;
		}
	}

	private void handleMedia(Intent intent) {
		WFLogUtil.iT(TAG, "REQ_CHOOSE");
		// Nothing is pending, for example when the request was already answered, so the result is
		// dropped.
		if(mUploadMessage == null && mUploadMessageArray == null){
			return;
		}
		Uri uri = intent == null ? null : intent.getData();
		if (mUploadMessageArray != null) {
			// A missing intent or data gives null rather than an empty array, which the WebView
			// takes as a cancelled choice.
			Uri[] uris = (intent == null || intent.getData() == null) ? null : new Uri[]{uri};
			mUploadMessageArray.onReceiveValue(uris);
			mUploadMessageArray = null;
		} else {
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(uri);
				mUploadMessage = null;
			}
		}
	}

	private void handleFile(File file) {
		WFLogUtil.iT(TAG, "handleFile file.isFile()："+file.isFile());
		WFLogUtil.iT(TAG, "handleFile file.getAbsolutePath()："+file.getAbsolutePath());
		WFLogUtil.iT(TAG, "handleFile file.length()："+file.length());
		// The photo counts only if the camera really wrote the file; otherwise the request ends
		// with null.
		if (file.isFile()) {
			// Which callback is answered depends on the API level, in the same way as
			// onReceiveValue.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
				if(mUploadMessageArray==null){
					return;
				}
				mUploadMessageArray.onReceiveValue(new Uri[]{Uri.fromFile(file)});
				mUploadMessageArray = null;
			}else {
				if(mUploadMessage==null){
					return;
				}
				Uri uri = Uri.fromFile(file);
				mUploadMessage.onReceiveValue(uri);
				mUploadMessage = null;
			}
		}else {
			onReceiveValue();
		}
	}

	/**
	 * 根据文件类型选择文件
	 */
	private void openFileInput() {
		WFLogUtil.iT(TAG, "openFileInput");
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("*/*");
		String[] mimeTypes = {"video/*", "image/*", "audio/*"};
		i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
		mContext.startActivityForResult(i, REQ_CHOOSE);
	}

	/**
	 * 录制小视频
	 */
	private void recordVideo() {
		WFLogUtil.iT(TAG, "recordVideo");
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);// 单次录制10s
		// Quality 1 asks the recorder for its high quality setting.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
		mContext.startActivityForResult(intent, VIDEO_REQUEST);

	}

	private void showToast(String text){
		Toast.makeText(mContext,text,Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		WFLogUtil.iT(TAG, "openAlbum");
		// hasSDcard has already ended the request with null when it returns false.
		if(!hasSDcard()){
			return;
		}
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		mContext.startActivityForResult(intent, REQ_CHOOSE);
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		WFLogUtil.iT(TAG, "openCamera");
		if(!hasSDcard()){
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Example: a clock reading of 1234567 ms gives the file 1234567.png under PATH.
		imageName = System.currentTimeMillis() + ".png";
		File path = new File(PATH);
		if(!path.exists())
		   path.mkdirs();
		File file = new File(PATH, imageName);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			//拍照后的图片会存放
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH,imageName)));
			mContext.startActivityForResult(intent, REQ_CAMERA);
		} else {
			ContentValues values = new ContentValues(1);
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			mContext.grantUriPermission(mContext.getPackageName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			mContext.startActivityForResult(intent, REQ_CAMERA);
		}
	}

	/**
	 * 检查sd卡是否插入
	 */
	private boolean hasSDcard() {
		WFLogUtil.iT(TAG, "hasSDcard");
		boolean flag = false;
		String status = Environment.getExternalStorageState();
		// In any state other than mounted the user is told and the pending request ends with null.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		} else {
			Toast.makeText(mContext, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
			onReceiveValue();
		}
		return flag;
	}

	private void onReceiveValue() {
		WFLogUtil.iT(TAG, "onReceiveValue");
		// Only the callback matching the API level is answered: the array form from Lollipop on,
		// the single-Uri form before.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (mUploadMessageArray != null) {
				mUploadMessageArray.onReceiveValue(null);
				mUploadMessageArray = null;
			}
		}else {
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}
		}
	}

    @Override
    public void onBackPressed() {
        // The back key is ignored, so the dialog closes only through its close button.
        return;
    }

	public void addJs(Object object, String jsObj)
    {
        WFLogUtil.iT(TAG, "addJs: "+jsObj);
		// webView is set only in onCreate, so a call before the dialog is shown is dropped; an
		// added object is seen by pages loaded after the call.
		if(webView!=null){
			webView.addJavascriptInterface(object,jsObj);
		}
    }
}
