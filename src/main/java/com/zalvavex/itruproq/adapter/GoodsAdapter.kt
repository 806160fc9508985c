/*
 * Binds a list of possibly null GoodsModel entries to grid cards inflated from one layout, sizing
 * each card from the screen width on every bind. onCreateViewHolder inflates a card and
 * GoodsViewHolder looks up its views once. onBindViewHolder fills those views and wires the card
 * click to dispatchItemClick, which forwards the item to the listener registered through
 * setOnItemClickListener. Clicks that come before a listener is set, or that land on a null entry,
 * are dropped.
 */
package com.zalvavex.itruproq.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvavex.itruproq.common.DisplayUtils
import com.zalvavex.itruproq.common.ViewUtils
import com.zalvavex.itruproq.model.GoodsModel
import com.zalvavex.rrq.itruproq.R

/** List of goods shown on the home page. */
class GoodsAdapter(val context: Context, private val goodsList: List<GoodsModel?>) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {
    private var layoutId = R.layout.layout_home_goods_item
    private var clickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(goodsModel: GoodsModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return GoodsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // A null entry leaves the recycled holder's text and image as they were from its previous
        // binding, but the sizing and click wiring below still run.
        val goodsModel: GoodsModel? = goodsList[position]
        if (null != goodsModel) {
            holder.tvGoodsName.text = goodsModel.productName
            holder.tvGoodsAmount.text = goodsModel.maxAmount.toString()
            holder.tvGoodsPeriod.text = "期限：" + goodsModel.des + "月"
            holder.tvGoodsTag.text = "年利率：" + goodsModel.rate.toString()
            if (context != null) {
                ViewUtils.loadImage(context, goodsModel.productLogo, holder.goodsIcon)
            }
        }
        holder.parentView.setOnClickListener { view: View? -> dispatchItemClick(goodsModel, view) }
        val flParams = holder.parentView.layoutParams
        // Two columns share the width minus 47dp of gaps. For example, a width of 1080 and dp2px
        // giving 141 yields (1080 - 141) / 2 = 469, because integer division drops the half.
        flParams.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 47F)) / 2
        // Height keeps a 180:390 ratio to screen width, so 1080 gives 194400 / 390 = 498.
        flParams.height = DisplayUtils.getScreenWidth(context) * 180 / 390
        holder.parentView.requestLayout()
        // The tag's bottom margin is 80/390 of screen width, so 1080 gives 221. The cast throws
        // unless the tag's parent is a ConstraintLayout.
        val layoutParams = holder.tvGoodsTag.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DisplayUtils.getScreenWidth(context) * 80 / 390
        holder.tvGoodsTag.requestLayout()
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    inner class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsIcon: ImageView = itemView.findViewById(R.id.product_pic_img)
        val tvGoodsName: TextView = itemView.findViewById(R.id.product_name_tv)
        val tvGoodsAmount: TextView = itemView.findViewById(R.id.product_amount_tv)
        val tvGoodsPeriod: TextView = itemView.findViewById(R.id.zhouqi_tv)
        val tvGoodsTag: TextView = itemView.findViewById(R.id.tag_tv)
        val parentView: ConstraintLayout = itemView.findViewById(R.id.parent_ll)
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }

    private fun dispatchItemClick(goodsModel: GoodsModel?, view: View?) {
        // Both checks matter: the card listener is set even for null entries, and no listener
        // exists until setOnItemClickListener is called.
        if (null != goodsModel && null != clickListener) {
            clickListener?.onItemClick(goodsModel)
        }
    }
}
