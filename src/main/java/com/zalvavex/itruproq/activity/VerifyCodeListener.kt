package com.zalvavex.itruproq.activity

import com.zalvavex.itruproq.popup.VerifyCodePopup

/**
 * Callback for submitting a captcha from the [VerifyCodePopup],
 * forwarding the entered code to [UserLoginActivity.sendCode].
 */
class VerifyCodeListener(
    private val activity: UserLoginActivity,
    private val phone: String
) : VerifyCodePopup.VerifyCodeListener {
    /**
     * Uses the phone captured when the popup was first created, not the current phone field.
     */
    override fun onCodeSubmitted(code: String) {
        activity.sendCode(phone, code)
    }
}
