/*
 * Payment answer: the QR image, the trade number and whether it is paid. is_pay stays false if the
 * answer lacks it.
 */
package com.brareto.managerpad.bean;

public class PayBean {

    /**
     * The QR code image.
     */
    private String url;
    private String out_trade_no;
    private boolean is_pay;

    public String getUrl() {
        return url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public boolean isIs_pay() {
        return is_pay;
    }
}
