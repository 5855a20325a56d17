/*
 * Binds each home-screen teacher record to one list row, filling its name, count, address and rank
 * text views.
 */
package com.brareto.managerpad.adapter

import com.brareto.managerpad.R
import com.brareto.managerpad.base.BaseAdapter
import com.brareto.managerpad.bean.HomeBean
import com.chad.library.adapter.base.BaseViewHolder

class HomeTeacherAdapter(layoutResId: Int, data: MutableList<*>?) : BaseAdapter<Any>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a TeacherBean; any other type makes this cast throw
        // ClassCastException.
        bindTeacher(holder, item as HomeBean.TeacherBean)
    }

    protected fun bindTeacher(holder: BaseViewHolder?, bean: HomeBean.TeacherBean?) {
        holder?.setText(R.id.tv_name, bean?.teacher_name)
        // A null bean makes count and sort render as the text null.
        holder?.setText(R.id.tv_number, bean?.count.toString())
        holder?.setText(R.id.tv_school, bean?.address)
        holder?.setText(R.id.tv_rank, bean?.sort.toString())
    }
}
