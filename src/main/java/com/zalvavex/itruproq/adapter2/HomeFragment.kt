package com.zalvavex.itruproq.adapter2

import OooO.OooO0o_2
import OooO.OooOo
import OooO0OO.OooO0o.OooO00o.OooO0O0.OooO0O0.OooO0O0_2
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
class HomeFragment : OooO0O0_2() {
    private var rootView: View? = null
    private var type = 0
    private var webBundle: Bundle? = null
    private var goodsAdapter: GoodsAdapter? = null
    private var accountType = 0
    private var loginPhone: String? = null
    private var loadStart = 0L
    var selectedGoods: GoodsModel? = null
    var secondGoods: GoodsModel? = null
    override fun o00oO0o(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept across view recreations. On reuse it is detached from its previous
        // parent, because a view can have only one parent and adding it again would throw.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_main_home, null)
        } else {
            (rootView!!.parent as ViewGroup).removeView(rootView)
        }
        // This start time is sent with the timing report after a non-null response body and after
        // a failure.
        loadStart = System.currentTimeMillis()
        return rootView
    }

    override fun o00000oO(view: View, savedInstanceState: Bundle?) {
        super.o00000oO(view, savedInstanceState)
        val bundle = OooOOOO()
        if (null != bundle) {
            // getInt returns 0 when "type" is absent. newInstance stores it.
            type = bundle.getInt("type")
        }
        OoooO0O()?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)!!.setOnRefreshListener { loadGoods() }
        OoooO0O()?.findViewById<ConstraintLayout>(ViewIds.topGoodsLayout)!!.setOnClickListener { openGoodsDetail(selectedGoods) }
        OoooO0O()?.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.setOnClickListener { loadGoods() }
        val imageParams = OoooO0O()?.findViewById<RoundedImageView>(ViewIds.bannerImage)!!.layoutParams
        // Banner height is 203/390 of the screen width, for example 1080 * 203 / 390 = 562px.
        imageParams.height = DisplayUtils.getScreenWidth(o000()) * 203 / 390
        OoooO0O()?.findViewById<RoundedImageView>(ViewIds.bannerImage)!!.requestLayout()
        val listParams = OoooO0O()?.findViewById<FrameLayout>(ViewIds.goodsContainer)!!.layoutParams as ConstraintLayout.LayoutParams
        // This uses the banner height set just above, so the goods container starts 20dp below the
        // banner.
        listParams.topMargin = imageParams.height + DisplayUtils.dp2px(o000(), 20F)
        OoooO0O()?.findViewById<FrameLayout>(ViewIds.goodsContainer)!!.requestLayout()
    }

    override fun o00000OO() {
        super.o00000OO()
        loadGoods()
    }

    private fun loadGoods() {
        // Account type and phone are read again on every load, so a pull-to-refresh picks up
        // changed stored values.
        accountType = SharePreferencesUtil.getInt2("mobileType")
        loginPhone = SharePreferencesUtil.getString2("phone")
        // While this is null, tapping the top goods layout does nothing, because openGoodsDetail
        // returns early. It stays null after a failure or an empty response.
        selectedGoods = null
        ApiClient.getInstance().getService().getGoodsList(accountType, loginPhone).OooOo(object : OooO0o_2<ResponseModel<List<GoodsModel>>> {
            override fun OooO0O0(call: OooO.OooO0O0_2<ResponseModel<List<GoodsModel>>>, response: OooOo<ResponseModel<List<GoodsModel>>>) {
                // The refresh spinner is stopped on every response path and on failure.
                OoooO0O()?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)!!.isRefreshing = false
                // A null body shows the empty layout, which reloads when tapped. No timing report
                // is sent in this case.
                if (response.OooO00o() == null) {
                    OoooO0O()?.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
                    OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.visibility = View.GONE
                    return
                }
                UploadReporter.reportUpload(FXApp.getInstance(), SharePreferencesUtil.getString2("oaid"), "首页加载与结束", loadStart)
                val goodsList = response.OooO00o()!!.data
                if (goodsList.isNullOrEmpty()) {
                    OoooO0O()?.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.VISIBLE
                    OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.visibility = View.GONE
                    return
                }
                OoooO0O()?.findViewById<LinearLayout>(ViewIds.emptyLayout)!!.visibility = View.GONE
                OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.visibility = View.VISIBLE
                // The first item backs the top goods layout. secondGoods is only replaced when at
                // least two items arrive, and otherwise keeps its earlier value.
                selectedGoods = goodsList[0]
                setupGoodsGrid(goodsList)
                if (goodsList.size > 1) {
                    secondGoods = goodsList[1]
                }
            }

            override fun OooO00o(call: OooO.OooO0O0_2<ResponseModel<List<GoodsModel>>>, t: Throwable) {
                UploadReporter.reportUpload(FXApp.getInstance(), SharePreferencesUtil.getString2("oaid"), "首页加载与结束(失败)", loadStart)
                OoooO0O()?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)!!.isRefreshing = false
            }

        })
    }

    /** create grid */
    private fun setupGoodsGrid(dataList: List<GoodsModel?>) {
        val activity = OooOO0()
        // Without an activity no adapter is built, and the recycler is given null.
        goodsAdapter = if (activity == null) null else GoodsAdapter(activity, dataList)
        goodsAdapter?.setHasStableIds(true)
        goodsAdapter?.setOnItemClickListener(object : GoodsAdapter.OnItemClickListener {
            override fun onItemClick(model: GoodsModel) {
                openGoodsDetail(model)
            }
        })
        OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.setHasFixedSize(true)
        // Two spans match the half-width cells sized in GoodsAdapter.
        val manager = GridLayoutManager(OooOOo0(), 2)
        OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.layoutManager = manager
        OoooO0O()?.findViewById<RecyclerView>(ViewIds.goodsRecycler)!!.adapter = goodsAdapter
    }

    private fun openGoodsDetail(model: GoodsModel?) {
        loginPhone = SharePreferencesUtil.getString2("phone")
        if (null == model) {
            return
        }
        // The detail page opens only after the click report finishes, with the same extras whether
        // it succeeded or failed.
        ApiClient.getInstance().getService().reportGoodsClick(model.id, loginPhone).OooOo(object : OooO0o_2<ResponseModel<Objects>> {
            override fun OooO0O0(call: OooO.OooO0O0_2<ResponseModel<Objects>>, response: OooOo<ResponseModel<Objects>>) {
                webBundle = Bundle()
                webBundle!!.putString("name", model.productName)
                webBundle!!.putString("url", model.url)
                MiscUtils.startActivity(OooOO0(), CommonWebActivity::class.java, webBundle)
            }

            override fun OooO00o(call: OooO.OooO0O0_2<ResponseModel<Objects>>, t: Throwable) {
                webBundle = Bundle()
                webBundle!!.putString("name", model.productName)
                webBundle!!.putString("url", model.url)
                MiscUtils.startActivity(OooOO0(), CommonWebActivity::class.java, webBundle)
            }

        })
    }

    companion object {
        fun newInstance(type: Int): HomeFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = HomeFragment()
            fragment.o000O0(args)
            return fragment
        }
    }
}
