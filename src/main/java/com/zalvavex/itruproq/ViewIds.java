/*
 * Gives the view ids used by screens and tests fixed names. Each field copies one generated id, so
 * findViewById(ViewIds.title_text) finds the same view as the id it copies. Every field keeps the
 * id's own name except two, webView and backButton.
 */
package com.zalvavex.itruproq;

import com.zalvavex.rrq.itruproq.R;

/** View ids, each the R.id of the view in the layout where it is looked up. */
public final class ViewIds {
    /**
     * Named webView but bound to ysxy_view, the id the protocol page's WebView is found by in the
     * tests.
     */
    public static final int webView = R.id.ysxy_view;
    /**
     * Bound to back_image; the about page finishes itself when this view is tapped.
     */
    public static final int backButton = R.id.back_image;
    public static final int agree = R.id.agree;
    public static final int agreementCheckBox = R.id.agreementCheckBox;
    public static final int bannerImage = R.id.bannerImage;
    /**
     * clGX, clGY, clKF, clYS, clZC and clzx are the me-tab rows. The tests tap each one and expect
     * every row to be 81/390 of the screen width tall.
     */
    public static final int clGX = R.id.clGX;
    public static final int clGY = R.id.clGY;
    public static final int clKF = R.id.clKF;
    public static final int clYS = R.id.clYS;
    public static final int clZC = R.id.clZC;
    public static final int clzx = R.id.clzx;
    public static final int codeEdit = R.id.codeEdit;
    public static final int codeLoginLayout = R.id.codeLoginLayout;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int etCode = R.id.etCode;
    public static final int goodsContainer = R.id.goodsContainer;
    /**
     * The home tab's list; the products tab uses recyclerView instead.
     */
    public static final int goodsRecycler = R.id.goodsRecycler;
    public static final int ivClose = R.id.ivClose;
    public static final int ivCode = R.id.ivCode;
    public static final int leftTextView = R.id.leftTextView;
    public static final int loadingMask = R.id.loadingMask;
    public static final int loadingView = R.id.loadingView;
    public static final int loginButton = R.id.loginButton;
    /**
     * On the products tab this top area opens the first product, as topGoodsLayout does on the
     * home tab.
     */
    public static final int openGoodsLayout = R.id.openGoodsLayout;
    public static final int phoneEdit = R.id.phoneEdit;
    public static final int privacyText = R.id.privacyText;
    /**
     * Holds the message text of a PromptDialog, with leftTextView and rightTextView as its two
     * buttons.
     */
    public static final int promptView = R.id.promptView;
    public static final int protocolLayout = R.id.protocolLayout;
    public static final int protocolText = R.id.protocolText;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * Pull-to-refresh container of the home tab; the products tab's is swipeRefresh.
     */
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int refuse = R.id.refuse;
    public static final int rightTextView = R.id.rightTextView;
    public static final int sendCodeButton = R.id.sendCodeButton;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int titleView = R.id.titleView;
    public static final int title_logo_img = R.id.title_logo_img;
    public static final int title_text = R.id.title_text;
    public static final int to_submit_text = R.id.to_submit_text;
    public static final int topGoodsLayout = R.id.topGoodsLayout;
    public static final int tvLogout = R.id.tvLogout;
    public static final int tvPhone = R.id.tvPhone;
    public static final int tvRefresh = R.id.tvRefresh;
    public static final int tvSubmit = R.id.tvSubmit;
    public static final int viewPager = R.id.viewPager;
}
