/*
 * Opens a web page full screen in a dialog and sends each link the page follows through openLink.
 * The close button walks back through the web view's history first and dismisses the dialog only
 * when there is nothing left to go back to.
 */
package com.wf.sdk.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.WFUniR;

/**
 * Full-screen dialog that shows a web page and keeps navigation on that page's host inside it.
 */
public class WebViewDialog extends Dialog {
	private static final String TAG = WebViewDialog.class.getSimpleName();
	private ImageButton close;
	private WFBaseWebView webView;
	private String url;
	private Context mContext;

	public WebViewDialog(Context ctx, String url) {
		super(ctx, WFUniR.getStyleId("SDK_Theme_Dialog_Custom"));
		this.url = url;
		this.mContext = ctx;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = WFUniR.getLayoutId("wf_operations_dialog");
		// Without the layout onCreate stops here, leaving webView null so addJs does nothing.
		if (layoutId == 0) {
			Log.e("test", "wf_operations_dialog为空，请检查资源");
			return;
		}
		setContentView(layoutId);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();
		WFLogUtil.iT("width ", layoutParams.width);
		WFLogUtil.iT("height ", layoutParams.height);
		getWindow().setAttributes(layoutParams);
		this.close = findViewById(WFUniR.getViewID("iv_operation_close"));
		this.webView = findViewById(WFUniR.getViewID("web_operation"));
		this.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: after two in-page links, the first two presses go back and the third
				// closes the dialog.
				if(webView.canGoBack()){
					webView.goBack();
				}else {
					dismiss();
				}
			}
		});

		this.webView.loadUrl(url);

		webView.setWebViewClient(new WebViewClient() {
			// This form is used from Android N and the String form below before it; both pass the
			// dialog's first url as home and return true, so the WebView never loads a link on its
			// own.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				openLink(mContext, webView, url, request.getUrl().toString());
				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openLink(mContext, webView, WebViewDialog.this.url, url);
				return true;
			}
		});
	}

	/**
	 * Only a link on the host of the page that the dialog opened with (home) loads in the web
	 * view, where objects given to addJs can reach it; a link to any other site opens outside the
	 * game.
	 */
	static void openLink(Context context, WebView webView, String home, String link) {
		// TextUtils.equals treats two null hosts as equal, and the compare is exact, so a
		// different subdomain counts as another site.
		if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(home).getHost())) {
			webView.loadUrl(link);
			return;
		}
		// With no app to open the link it is only logged and the click does nothing.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			WFLogUtil.iT(TAG, "no app opens " + link);
		}
	}

	public void addJs(Object object, String jsObj)
    {
        WFLogUtil.iT(TAG, "addJs: "+jsObj);
		// The web view exists only after onCreate, so objects added before the dialog is shown are
		// dropped.
		if(webView!=null){
			webView.addJavascriptInterface(object,jsObj);
		}
    }

}
