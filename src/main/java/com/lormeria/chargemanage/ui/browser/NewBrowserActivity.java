package com.lormeria.chargemanage.ui.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.constant.AppConstant;
import com.lormeria.chargemanage.model.RequestServer;

/**
 *    desc   : 协议浏览界面
 *
 * Shows the agreement named by the "agreementNo" extra (manage_user, manage_privacy), served by
 * the app's server. The title bar's left item goes back (AppActivity).
 */
public class NewBrowserActivity extends AppActivity {

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_browser;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.wv_browser_view);
        // Links open in this page rather than in another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initOnClik() {

    }

    @Override
    protected void initData() {
        String agreementNo = getIntent().getStringExtra(AppConstant.INTENT_KEY_IN_AGREEMENTNO);
        mWebView.loadUrl(new RequestServer().getHost() + "chargerManager/agreement?agreementNo=" + agreementNo);
    }
}
