/*
 * Shows the home tab: a banner, a top goods card and a two-column goods grid filled from the
 * product list request. loadGoods runs on every onResume, on pull-to-refresh and when the empty
 * placeholder is tapped. Its callback switches between the grid and the placeholder, stores the
 * first item in selectedGoods for the top card and builds a new GoodsAdapter each time. Taps on
 * the top card or a grid cell go through openGoodsDetail, which reports the click and then opens
 * CommonWebActivity. View lookups inside callbacks go through the nullable view, so responses that
 * arrive after the view is gone change nothing.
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvavex.itruproq.FXApp
import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.activity.CommonWebActivity
import com.zalvavex.itruproq.adapter.GoodsAdapter
import com.zalvavex.itruproq.common.DisplayUtils
import com.zalvavex.itruproq.common.MiscUtils
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.common.UploadReporter
import com.zalvavex.itruproq.model.GoodsModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.itruproq.view.roundedimageview.RoundedImageView
import com.zalvavex.rrq.itruproq.R
import java.util.Objects

/** Home tab. */
class HomeFragment : BaseFragment() {
    private var rootView: View? = null
    private var type = 0
    private var webBundle: Bundle? = null
    private var goodsAdapter: GoodsAdapter? = null
    private var accountType = 0
    private var loginPhone: String? = null
    /**
     * Set in onCreateView and passed to both reportUpload calls as the start time of the home
     * load.
     */
    private var loadStart = 0L
    var selectedGoods: GoodsModel? = null
    var secondGoods: GoodsModel? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across view recreations. When it is reused, it is first
        // detached from its old parent, because Android refuses to add a view that already has a
        // parent.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_main_home, null)
        } else {
            (rootView!!.parent as ViewGroup?)?.removeView(rootView)
        }
        loadStart = System.currentTimeMillis()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (null != bundle) {
            // Stays 0 when no type was stored, since getInt falls back to 0.
            type = bundle.getInt("type")
        }
        view.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener { loadGoods() }
        view.findViewById<ConstraintLayout>(ViewIds.topGoodsLayout).setOnClickListener { openGoodsDetail(selectedGoods) }
        view.findViewById<LinearLayout>(ViewIds.emptyLayout).setOnClickListener { loadGoods() }
        // Banner height is 203/390 of screen width, so 1080 gives 219240 / 390 = 562. The grid
        // container is pushed below the banner by that height plus 20dp, giving 562 + 60 = 622
        // when dp2px returns 60.
        val imageParams = view.findViewById<RoundedImageView>(ViewIds.bannerImage).layoutParams
        imageParams.height = DisplayUtils.getScreenWidth(requireContext()) * 203 / 390
        view.findViewById<RoundedImageView>(ViewIds.bannerImage).requestLayout()
        val listParams = view.findViewById<FrameLayout>(ViewIds.goodsContainer).layoutParams as ConstraintLayout.LayoutParams
        listParams.topMargin = imageParams.height + DisplayUtils.dp2px(requireContext(), 20F)
        view.findViewById<FrameLayout>(ViewIds.goodsContainer).requestLayout()
    }

    override fun onResume() {
        super.onResume()
        loadGoods()
    }

    private fun loadGoods() {
        accountType = SharePreferencesUtil.getInt("mobileType")
        loginPhone = SharePreferencesUtil.getString("phone")
        // Cleared first so the top card ignores taps until a new list arrives. It stays null when
        // the response is empty or the request fails.
        selectedGoods = null
        ApiClient.getInstance().getService().getProductList(accountType, loginPhone).enqueue(object : Callback<ResponseModel<List<GoodsModel>>> {
            override fun onResponse(call: Call<ResponseModel<List<GoodsModel>>>, response: Response<ResponseModel<List<GoodsModel>>>) {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing = false
                // A missing body shows the placeholder without reporting the load. The spinner was
                // already stopped above, so every outcome ends the pull-to-refresh.
                if (response.body() == null) {
                    view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.visibility = View.GONE
                    return
                }
                // The report runs as soon as a body exists, even if its list then turns out to be
                // empty.
                UploadReporter.INSTANCE.reportUpload(FXApp.getInstance(), SharePreferencesUtil.getString("oaid"), "首页加载与结束", loadStart)
                val goodsList = response.body()!!.data
                if (goodsList.isNullOrEmpty()) {
                    view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.visibility = View.GONE
                    return
                }
                view?.findViewById<LinearLayout>(ViewIds.emptyLayout)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.visibility = View.VISIBLE
                // The first item feeds the top card but is still passed to the grid, so it also
                // appears as a grid cell.
                selectedGoods = goodsList[0]
                setupGoodsGrid(goodsList)
                if (goodsList.size > 1) {
                    secondGoods = goodsList[1]
                }
            }

            override fun onFailure(call: Call<ResponseModel<List<GoodsModel>>>, t: Throwable) {
                UploadReporter.INSTANCE.reportUpload(FXApp.getInstance(), SharePreferencesUtil.getString("oaid"), "首页加载与结束(失败)", loadStart)
                view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing = false
            }

        })
    }

    /** create grid */
    private fun setupGoodsGrid(dataList: List<GoodsModel?>) {
        val activity = activity
        // A new adapter replaces the previous one on every successful load. Without an attached
        // activity, the grid gets a null adapter and shows nothing.
        goodsAdapter = if (activity == null) null else GoodsAdapter(activity, dataList)
        goodsAdapter?.setHasStableIds(true)
        goodsAdapter?.setOnItemClickListener(object : GoodsAdapter.OnItemClickListener {
            override fun onItemClick(model: GoodsModel) {
                openGoodsDetail(model)
            }
        })
        view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.setHasFixedSize(true)
        // Two spans match GoodsAdapter, which sizes each card to half the screen width less the
        // gaps.
        val manager = GridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.layoutManager = manager
        view?.findViewById<RecyclerView>(ViewIds.goodsRecycler)?.adapter = goodsAdapter
    }

    private fun openGoodsDetail(model: GoodsModel?) {
        loginPhone = SharePreferencesUtil.getString("phone")
        if (null == model) {
            return
        }
        // The detail page opens in both onResponse and onFailure, so a failed click report never
        // blocks navigation. The name and url keys carry the item into CommonWebActivity.
        ApiClient.getInstance().getService().productClick(model.id, loginPhone).enqueue(object : Callback<ResponseModel<*>> {
            override fun onResponse(call: Call<ResponseModel<*>>, response: Response<ResponseModel<*>>) {
                webBundle = Bundle()
                webBundle!!.putString("name", model.productName)
                webBundle!!.putString("url", model.url)
                MiscUtils.startActivity(activity, CommonWebActivity::class.java, webBundle)
            }

            override fun onFailure(call: Call<ResponseModel<*>>, t: Throwable) {
                webBundle = Bundle()
                webBundle!!.putString("name", model.productName)
                webBundle!!.putString("url", model.url)
                MiscUtils.startActivity(activity, CommonWebActivity::class.java, webBundle)
            }

        })
    }

    companion object {
        /**
         * Stores type in the arguments, which onViewCreated reads back into the type field.
         */
        fun newInstance(type: Int): HomeFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
