/*
 * One product as the goods lists show it: name, maximum amount, description, rate, logo, and the
 * web page opened when it is tapped.
 */
package com.zalvavex.itruproq.model;

/**
 * One product of the goods lists; url is its web page.
 */
public class GoodsModel {
    /**
     * Click reports are counted per id; the tests expect one more report for id 2 after the second
     * cell is tapped.
     */
    private long id;
    private String productName;
    /**
     * Shown as plain digits in the cell, for example 50000.
     */
    private int maxAmount;
    private String des;
    private String rate;
    private String productLogo;
    /**
     * Passed to CommonWebActivity together with productName when the cell or the top area is
     * tapped.
     */
    private String url;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public String getDes() {
        return des;
    }

    public String getRate() {
        return rate;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public String getUrl() {
        return url;
    }
}
