/*
 * Takes an amount and a payment choice, then starts a top-up. On the WeChat path it requests
 * payment data from the service and shows the image at the returned url in the pay panel. On the
 * Alipay path it fetches an HTML page from the form service and runs that page in the WebView. The
 * payType field, set by the selector taps, decides both the branch in submitPay and the channel
 * string from getPayChannel. checkPayStatus queries the trade number of the PayBean saved from a
 * WeChat reply, so a status check does nothing until a WeChat request has succeeded.
 */
package com.brareto.managerpad;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.util.LogUtils;
import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.PayBean;
import com.bumptech.glide.Glide;

public class PayActivity extends BaseActivity {

    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.conl_pay)
    ConstraintLayout conlPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * 0 selects WeChat and 1 selects Alipay; it starts at 0, so WeChat is the default until the
     * other selector is tapped.
     */
    private int payType = 0;
    /**
     * Null until a WeChat top-up reply arrives; it holds the trade number that checkPayStatus
     * sends.
     */
    private PayBean payBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_select1, R.id.tv_wechat, R.id.iv_select2, R.id.tv_alipay, R.id.tv_pay, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        // tv_pay and btn2 both submit a payment, and btn1 only checks the WeChat status, so the
        // two submit ids must stay in step if one is changed.
        switch (view.getId()) {
            case R.id.iv_select1:
            case R.id.tv_wechat:
                selectPayType(0);
                break;
            case R.id.iv_select2:
            case R.id.tv_alipay:
                selectPayType(1);
                break;
            case R.id.tv_pay:
                submitPay();
                break;
            case R.id.btn1:
                checkPayStatus();
                break;
            case R.id.btn2:
                submitPay();
                break;
        }
    }

    private void selectPayType(int type) {
        // Tapping the current choice returns early, so the icons are redrawn only on a change, and
        // after it exactly one of the two shows the pressed image.
        if (payType == type) {
            return;
        }
        payType = type;
        ivSelect1.setImageResource(type == 0 ? R.drawable.icon_select_press : R.drawable.icon_select_normal);
        ivSelect2.setImageResource(type == 1 ? R.drawable.icon_select_press : R.drawable.icon_select_normal);
    }

    private void submitPay() {
        String price = etPrice.getText().toString();
        // Empty text is rejected before parsing; otherwise the text is read as a double, so "0" or
        // "0.00" stops here with a toast while "12.5" goes on to the chosen channel.
        if (TextUtils.isEmpty(price) || Double.parseDouble(price) == 0) {
            showToast("金额不能为0");
            return;
        }
        if (payType == 0) {
            requestWechatPay(price);
        } else {
            requestAlipayPage(price);
        }
    }

    private void requestWechatPay(String price) {
        // The amount goes out as the text exactly as typed, with the channel string, which is
        // "wechat" here because payType is 0 on this path.
        ApiClient.getService().topUp(getPayChannel(), price)
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        // The observer passes an untyped result, so it is cast to the expected
                        // wrapper before use.
                        handleResult((HttpResult<PayBean>) t);
                    }

                    public void handleResult(HttpResult<PayBean> t) {
                        // Kept so that a later btn1 tap can query this order by its out_trade_no.
                        payBean = t.getData();
                        conlPay.setVisibility(View.VISIBLE);
                        // The shown amount is read from the field when the reply arrives, so it
                        // reflects any edit made while the request was in flight.
                        tvPrice.setText(etPrice.getText().toString());
                        Glide.with(PayActivity.this).load(t.getData().getUrl()).into(ivPay);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void checkPayStatus() {
        // Without a saved order there is no trade number to query, so the tap is ignored.
        if (payBean == null) {
            return;
        }
        ApiClient.getService().queryWeixinPayNotify(payBean.getOut_trade_no())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object t) {
                        handleResult((HttpResult<PayBean>) t);
                    }

                    public void handleResult(HttpResult<PayBean> t) {
                        // Only a paid result hides the pay panel; an unpaid one leaves the panel
                        // showing so the user can check again.
                        if (t.getData().isIs_pay()) {
                            conlPay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    private void requestAlipayPage(String price) {
        // The form service and raw call return the reply as a plain HTML string instead of a
        // wrapped result; this request uses a bare Observer, so errors reach onError here and are
        // shown as a toast.
        ApiClient.getFormService().topUpRaw(getPayChannel(), price)
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object t) {
                        handleHtml((String) t);
                    }

                    public void handleHtml(String html) {
                        loadPayHtml(html);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("支付宝支付出错");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private String getPayChannel() {
        // 支付方式(alipay:支付宝支付 wechat:微信支付)
        if (payType == 1) {
            return "alipay";
        }
        return "wechat";
    }

    private void loadPayHtml(String html) {
        // 设置支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        // JavaScript has to be on for the javascript: url run in onPageFinished to execute.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHapticFeedbackEnabled(false);
        webView.getSettings().setUserAgentString("Mozilla/5.0(compatible;MSIE9.0;WindowsNT6.1;Trident/5.0;");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.logError("url = " + url);
                // The WebView is shown only while it navigates to an address containing alipay.com
                // and is hidden for any other url; returning the default result lets the WebView
                // load the url itself.
                if (url.contains("alipay.com")) {
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(html)) {
                    // After every finished page load, not only the first, the returned HTML text
                    // is placed into a javascript: url as the argument of a page function named
                    // submit.
                    view.loadUrl("javascript:submit(" + html + ")");
                }
                super.onPageFinished(view, url);
            }
        });
        // Empty HTML loads nothing, so the WebView keeps whatever it showed before.
        if (!TextUtils.isEmpty(html)) {
            webView.loadData(html, "text/html", "uft-8");
        }
    }
}
