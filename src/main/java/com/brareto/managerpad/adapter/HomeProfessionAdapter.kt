/*
 * Binds each home-screen profession record to one list row, filling its name, count, school and
 * rank text views.
 */
package com.brareto.managerpad.adapter

import com.brareto.managerpad.R
import com.brareto.managerpad.base.BaseAdapter
import com.brareto.managerpad.bean.HomeBean
import com.chad.library.adapter.base.BaseViewHolder

class HomeProfessionAdapter(layoutResId: Int, data: MutableList<*>?) : BaseAdapter<Any>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a ProfessionBean; any other type makes this cast throw
        // ClassCastException.
        bindProfession(holder, item as HomeBean.ProfessionBean)
    }

    protected fun bindProfession(holder: BaseViewHolder?, bean: HomeBean.ProfessionBean?) {
        holder?.setText(R.id.tv_name, bean?.professions_name)
        // Count and sort pass through the nullable toString, so a null bean shows the text null.
        holder?.setText(R.id.tv_number, bean?.count.toString())
        holder?.setText(R.id.tv_school, bean?.school_name)
        holder?.setText(R.id.tv_rank, bean?.sort.toString())

    }
}
