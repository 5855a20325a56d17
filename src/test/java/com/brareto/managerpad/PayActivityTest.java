/*
 * Walks through PayActivity's top-up flow: switching between the two payment choices, rejecting an
 * empty or zero amount, showing the pay panel for 100, and checking the order before and after the
 * backend marks it paid. It ends by loading the other choice's web page. orderNo reads the private
 * payBean field through reflection and returns "" before any order exists, so the test can tell
 * one order from the next.
 */
package com.brareto.managerpad;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.managerpad.bean.PayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.brareto.managerpad.StudentDetailTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Reflection failures are rethrown unchecked, so a renamed field fails the test outright.
     */
    private static String orderNo(PayActivity a) {
        try {
            Field f = PayActivity.class.getDeclaredField("payBean");
            f.setAccessible(true);
            return f.get(a) == null ? "" : ((PayBean) f.get(a)).getOut_trade_no();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void topUp() {
        TestSupport.logIn();
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        ImageView wechat = a.findViewById(R.id.iv_select1), alipay = a.findViewById(R.id.iv_select2);
        // tv_alipay selects iv_select2 and clears iv_select1, and tv_wechat does the reverse.
        click(a, R.id.tv_alipay);
        assertEquals(R.drawable.icon_select_normal, icon(wechat));
        assertEquals(R.drawable.icon_select_press, icon(alipay));
        click(a, R.id.tv_wechat);
        assertEquals(R.drawable.icon_select_press, icon(wechat));
        assertEquals(R.drawable.icon_select_normal, icon(alipay));

        TextView price = a.findViewById(R.id.et_price);
        View pay = a.findViewById(R.id.tv_pay), panel = a.findViewById(R.id.conl_pay);
        for (String amount : new String[]{"", "0"}) {
            // Clearing earlier toasts makes each check see only the toast from this click.
            ShadowToast.reset();
            price.setText(amount);
            click(a, R.id.tv_pay);
            assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        }
        price.setText("100");
        click(a, R.id.tv_pay);
        // The panel must be visible and its iv_pay image loaded before the price is checked.
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE
                && ((ImageView) a.findViewById(R.id.iv_pay)).getDrawable() != null);
        assertEquals("100", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());

        // Pressing btn1 before the order is paid shows a dialog that closes again, and the panel
        // stays open.
        click(a, R.id.btn1);
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, panel.getVisibility());
        String first = orderNo(a);
        // markPaid records the current order as paid, so the next btn1 hides the panel.
        TestSupport.backend().markPaid(first);
        click(a, R.id.btn1);
        TestSupport.waitFor(() -> panel.getVisibility() == View.GONE);
        click(a, R.id.btn2);
        // btn2 opens the panel again with a new order number.
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE && !orderNo(a).equals(first));

        click(a, R.id.tv_alipay);
        click(a, R.id.tv_pay);
        WebView web = a.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadData() != null);
        // The other payment choice loads HTML data into webView, and that HTML must contain the
        // amount formatted as ¥100.00.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("¥100.00"));
    }
}
