/*
 * Hosts the app's three main screens in a ViewPager2 controlled by a bottom CommonTabLayout.
 * Swiping is off, so the page changes only when a tab is selected, and tab position i shows
 * fragments[i]. Tab entries are built from the matching titles and icon arrays, and the fragment
 * list given to FragmentPageAdapter must keep the same order. Back needs two presses within two
 * seconds to exit, and each onResume re-fetches the VIDEOTAPE setting to decide whether to mark
 * the window secure.
 */
package com.zalvavex.itruproq.activity

import common.base.ui.activity.BaseActivity

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.adapter2.FragmentPageAdapter
import com.zalvavex.itruproq.adapter2.HomeFragment
import com.zalvavex.itruproq.adapter2.ProductListFragment
import com.zalvavex.itruproq.adapter2.UserCenterFragment
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.common.StatusBarUtils
import com.zalvavex.itruproq.model.AppDefaultModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.rrq.itruproq.R
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainHomeActivity : BaseActivity() {

    private var tabLayout: CommonTabLayout? = null
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    // 创建 TabEntry 对象的列表
    private var tabItems: java.util.ArrayList<CustomTabEntity>? = null

    /**
     * The order must match titles and both icon arrays, because the tab position is used as the
     * page index.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * titles, unselectedIcons and selectedIcons are read by the same index in the loop below, so
     * each needs three entries in tab order.
     */
    private val titles = arrayOf("首页", "产品", "我的")  // 底部按钮文字

    // 底部未选择图标
    private val unselectedIcons = intArrayOf(
        R.drawable.hufmeiowafa,
        R.drawable.pufjeowafa,
        R.drawable.mufjeowafaew
    )

    // 底部选中图标
    private val selectedIcons = intArrayOf(
        R.drawable.hsfue8wafaew,
        R.drawable.psfneiowaf,
        R.drawable.msfmneiowaf
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).init()
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        setContentView(R.layout.activity_main_home)
        // 初始化界面
        tabLayout = findViewById(R.id.tab_layout) // tabLayout
        tabItems = java.util.ArrayList<CustomTabEntity>()

        val viewPager2 = findViewById<ViewPager2>(ViewIds.viewPager)
        // With swiping off, only a tab selection moves the pager, so the highlighted tab and the
        // page shown stay in step.
        viewPager2.isUserInputEnabled = false

        // 配置底部导航界面
        for (i in 0..2) {
            // Each entry keeps its own i, e.g. i = 1 returns titles[1], selectedIcons[1] and
            // unselectedIcons[1].
            val entry: CustomTabEntity = object : CustomTabEntity {
                override fun getTabSelectedIcon(): Int {
                    return selectedIcons[i]
                }

                override fun getTabTitle(): String {
                    return titles[i]
                }

                override fun getTabUnselectedIcon(): Int {
                    // 未选择的tab
                    return unselectedIcons[i]
                }
            }
            tabItems!!.add(entry)
        }
        // Tab data is set once all three entries are in the list.
        tabLayout!!.setTabData(tabItems!!)
        // 设置点击监听器
        tabLayout!!.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // Passing false jumps straight to the page without animating through the ones
                // between, e.g. from tab 0 to tab 2 page 1 is never shown.
                findViewById<ViewPager2>(ViewIds.viewPager).setCurrentItem(
                    position,
                    false
                )
            }
        })
        /**
         * 三个fragment
         * 首页，产品和我的
         */
        fragments.add(HomeFragment.newInstance(1))
        fragments.add(ProductListFragment.newInstance(2))
        fragments.add(UserCenterFragment())
        // 设置适配器
        val adapter = FragmentPageAdapter(
            supportFragmentManager,
            lifecycle,
            fragments
        )

        // The adapter is set last, once the list it was given holds all three fragments.
        findViewById<ViewPager2>(ViewIds.viewPager).setAdapter(adapter)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // For example, presses 1.5 s apart give 1500, which is not over 2000, so the second
            // press finishes. Presses 2.5 s apart show the hint again and restart the two-second
            // window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 2 seconds threshold
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // 执行退出逻辑
                finish()
            }
            // Returning true consumes the event, so the first press does not close the activity.
            return true // 表示已处理返回键事件
        }
        return super.onKeyDown(keyCode, event)
    }

     override fun onResume() {
        super.onResume()
        // Re-checked on each resume, so a changed server setting applies when this screen returns.
        checkVideoTape()
     }

    /**
     * Safe calls turn a missing data object into null, which differs from "0" and stores true. A
     * failed request leaves the window and stored value unchanged.
     */
    private fun checkVideoTape() {
        ApiClient.getInstance().getService().getConfigValue("VIDEOTAPE").enqueue(object : Callback<ResponseModel<AppDefaultModel>> {
            override fun onResponse(
                call: Call<ResponseModel<AppDefaultModel>>,
                response: Response<ResponseModel<AppDefaultModel>>
            ) {
                if(response.body() == null){
                    return
                }
                if (response.body() != null) {
                    val responseModel: ResponseModel<AppDefaultModel>? = response.body()
                    SharePreferencesUtil.putBoolean(
                        "NO_RECORD",
                        responseModel?.data?.videoTape != "0"
                    )
                    if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseModel<AppDefaultModel>>, t: Throwable) {
            }
        })
    }
}
