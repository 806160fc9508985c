/*
 * Shows a two-column grid of goods fetched from the server, reloading it on every resume, on
 * pull-to-refresh and on taps of the empty placeholder. loadGoodsList reads mobileType and phone
 * from shared preferences, requests the list, switches between the empty layout and the
 * RecyclerView, and passes a non-empty list to setupAdapter while keeping its first item in
 * selectedGoods. Tapping a grid item or the open-goods layout goes through openProductWeb, which
 * sends a productClick request and then opens CommonWebActivity with the product name and URL on
 * either outcome. startTime, set in onCreateView, is sent with each load-result report.
 */
package com.zalvavex.itruproq.adapter2

import retrofit2.Callback
import retrofit2.Response
import base.core.ui.app.fragment.BaseFragment
import retrofit2.Call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvavex.itruproq.FXApp
import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.activity.CommonWebActivity
import com.zalvavex.itruproq.adapter.GoodsAdapter
import com.zalvavex.itruproq.common.MiscUtils
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.common.UploadReporter
import com.zalvavex.itruproq.model.GoodsModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.rrq.itruproq.R

class ProductListFragment : BaseFragment() {

    /**
     * Cleared at the start of every load and set to the first item of a non-empty result, so the
     * open-goods layout opens nothing while a load is pending or after an empty result.
     */
    var selectedGoods: GoodsModel? = null // 当前选中的商品
    /**
     * Read from the "type" argument in onViewCreated and stays 0 when no arguments were set.
     */
    private var type: Int = 0
    /**
     * Reset in every onCreateView call, so reports carry the time of the latest view creation
     * rather than of the request itself.
     */
    private var startTime: Long = 0
    /**
     * Kept across view recreations so the inflated layout is reused instead of inflated again.
     */
    private var rootView: View? = null
    private var mobileType = 0
    private var phone: String? = null
    private var adapter: GoodsAdapter? = null
    /**
     * Rebuilt with a fresh Bundle before each web page launch.
     */
    private var args: Bundle? = null

    companion object Factory {
        /**
         * Puts type under the "type" key that onViewCreated reads back.
         */
        fun newInstance(type: Int): ProductListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ProductListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun loadGoodsList() { // 加载商品列表
        mobileType = SharePreferencesUtil.getInt("mobileType")
        phone = SharePreferencesUtil.getString("phone")
        selectedGoods = null // 重新加载前清空
        val call = ApiClient.getInstance().getService().getProductList(mobileType, phone)
        call.enqueue(object : Callback<ResponseModel<List<GoodsModel>>> {
            override fun onFailure(
                call: Call<ResponseModel<List<GoodsModel>>>,
                t: Throwable
            ) {
                // 产品页加载与结束
                UploadReporter.INSTANCE.reportUpload(
                    FXApp.getInstance(),
                    SharePreferencesUtil.getString("oaid"),
                    "产品页加载与结束(失败)",
                    startTime
                )
                // view is null once the fragment's view is gone, and the safe calls then skip the
                // UI updates.
                val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
                swipeRefresh?.setRefreshing(false)
            }

            override fun onResponse(
                call: Call<ResponseModel<List<GoodsModel>>>,
                response: Response<ResponseModel<List<GoodsModel>>>
            ) {
                val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
                swipeRefresh?.setRefreshing(false)
                // Retrofit returns a null body for a non-2xx status or an empty body, and that
                // case shows the empty layout without sending a success report.
                if (response.body() == null) {
                    val emptyLayout = view?.findViewById<LinearLayout>(ViewIds.emptyLayout)
                    emptyLayout?.setVisibility(View.VISIBLE)
                    val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
                    recyclerView?.setVisibility(View.GONE)
                    return
                }
                // 产品页加载与结束
                UploadReporter.INSTANCE.reportUpload(
                    FXApp.getInstance(),
                    SharePreferencesUtil.getString("oaid"),
                    "产品页加载与结束(成功)",
                    startTime
                )

                val data = response.body()!!.getData()
                // A null data field and an empty list both fall to the empty layout branch.
                if (data != null && data.isNotEmpty()) {
                    val emptyLayout = view?.findViewById<LinearLayout>(ViewIds.emptyLayout)
                    emptyLayout?.setVisibility(View.GONE)
                    val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
                    recyclerView?.setVisibility(View.VISIBLE)
                    // The first item, for example the top-left cell of the grid, becomes the
                    // default target of the open-goods layout.
                    selectedGoods = data[0]
                    setupAdapter(data)
                } else {
                    val emptyLayout = view?.findViewById<LinearLayout>(ViewIds.emptyLayout)
                    emptyLayout?.setVisibility(View.VISIBLE)
                    val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
                    recyclerView?.setVisibility(View.GONE)
                }
            }
        })
    }

    private fun setupAdapter(data: List<GoodsModel>) {
        // adapter stays null when the fragment has no activity, and the later adapter?. calls then
        // do nothing.
        adapter = activity?.let { GoodsAdapter(it, data) }
        adapter?.setHasStableIds(true)

        adapter?.setOnItemClickListener(object : GoodsAdapter.OnItemClickListener {
            override fun onItemClick(item: GoodsModel) {
                // 点击商品跳转网页
                openProductWeb(item)
            }
        })
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView?.setHasFixedSize(true)
        // The span count of 2 lays the items out in two columns, so five items fill three rows.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.setLayoutManager(layoutManager)
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.setAdapter(adapter)
    }

    private fun openProductWeb(goods: GoodsModel) {
        phone = SharePreferencesUtil.getString("phone")
        val call = ApiClient.getInstance().getService().productClick(goods.getId(), phone)
        call.enqueue(object : Callback<ResponseModel<*>> {
            override fun onFailure(
                call: Call<ResponseModel<*>>,
                t: Throwable
            ) {
                // Both callbacks build the same Bundle and launch the same activity, so navigation
                // does not depend on the productClick request succeeding.
                args = Bundle()
                args!!.putString("name", goods.getProductName())
                args!!.putString("url", goods.getUrl())
                MiscUtils.startActivity(activity, CommonWebActivity::class.java, args)
            }

            override fun onResponse(
                call: Call<ResponseModel<*>>,
                response: Response<ResponseModel<*>>
            ) {
                args = Bundle()
                args!!.putString("name", goods.getProductName())
                args!!.putString("url", goods.getUrl())
                MiscUtils.startActivity(activity, CommonWebActivity::class.java, args)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        loadGoodsList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            type = args.getInt("type")
        }
        // 监听下拉
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        // The refresh spinner is only stopped inside the loadGoodsList callbacks.
        swipeRefresh.setOnRefreshListener { loadGoodsList() }

        // 点击跳转商品web
        val openGoodsLayout = view.findViewById<LinearLayout>(ViewIds.openGoodsLayout)
        openGoodsLayout.setOnClickListener {
            selectedGoods?.let { goods -> openProductWeb(goods) }
        }
        val emptyLayout = view.findViewById<LinearLayout>(ViewIds.emptyLayout)
        // A tap on the empty placeholder retries the load.
        emptyLayout.setOnClickListener { loadGoodsList() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 复用已创建的视图，先从原父布局移除
        if (rootView == null) {
            // Inflated without a parent, so the container attaches it when onCreateView returns.
            rootView = inflater.inflate(R.layout.fragment_pro_list, null)
        } else {
            // A reused rootView may still be attached to the previous container, and adding a view
            // that already has a parent throws IllegalStateException.
            val parent = rootView!!.parent as ViewGroup?
            parent?.removeView(rootView)
        }
        startTime = System.currentTimeMillis()
        return rootView
    }


}
