/*
 * Adapts the catalog data to a RecyclerView that uses one card layout. setItems supplies the tests
 * and makes the constructor's category list the row source, while setItemsTestCategory supplies
 * the test categories; each call triggers a full redraw. Every row is bound by its position
 * against both the tests and the test categories.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.recyclerViewCatalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.ItemType
import com.brivazo.otrafficrules.objects.Test
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.botNavView.catalog.stuff.CatalogViewHolder

class CatalogAdapter<T : ItemType>(private val customRecyclerClickListener: CustomRecyclerClickListener, private val categoriesArrayList: ArrayList<Category>) :RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row source for getItemCount and getItem. It stays empty until setItems runs, so no rows show
     * before that call.
     */
    private var items = ArrayList<Category>()//category
    private var tests = ArrayList<Test>()
    private var testCategories = ArrayList<CategoryOfTests>()


    override fun getItemViewType(position: Int): Int {
        // Every position reports type 2, which is the only type onCreateViewHolder builds; any
        // other type throws NotImplementedError.
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        when (viewType) {

            2 -> view = CatalogViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_catalog, parent, false), customRecyclerClickListener)

            else -> throw NotImplementedError()
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            // The holder gets the whole tests and test-category lists along with the position, and
            // it picks its own entries from them.
            2 -> (holder as CatalogViewHolder).bindView(position, tests, testCategories)
        }

    }

    fun setItems(objectsList: ArrayList<Test>) {
        tests = objectsList
        items = categoriesArrayList
        notifyDataSetChanged()
    }

    fun setItemsTestCategory(testCategories: ArrayList<CategoryOfTests>) {
        this.testCategories = testCategories
        // Items is left unchanged here, so the row count stays whatever setItems last set.
        notifyDataSetChanged()
    }

    fun getItem(id: Int):Category{
        return items[id]
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
