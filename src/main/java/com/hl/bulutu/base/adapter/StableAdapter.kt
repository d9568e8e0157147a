/*
 * Shows a RecyclerView list built from groups of ItemCell, each group stored under an integer key
 * and kept in a SparseArray with the keys listed in keyList. Every group change rebuilds one flat
 * list by joining the groups in ascending key order. That list goes to an AsyncListDiffer, which
 * works out the row changes and updates the adapter. View types are cell layout ids, and binding
 * is handed to the holder together with any change payloads. The loading, empty and error cells
 * replace the shown list directly and leave the stored groups untouched.
 */
package com.hl.bulutu.base.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hl.bulutu.base.adapter.cell.DefaultEmptyCell
import com.hl.bulutu.base.adapter.cell.DefaultErrorCell
import com.hl.bulutu.base.adapter.cell.DefaultLoadingCell
import com.hl.bulutu.base.adapter.cell.ItemCell
import com.ning.libnet.net2.PLog

class StableAdapter(private val support: RecyclerSupport) : RecyclerView.Adapter<BaseVH>() {

    /**
     * Two cells are the same item only when both layoutId and itemId match; their contents are
     * equal when itemContent values are equal.
     */
    private val differ = AsyncListDiffer<ItemCell>(this, object :
        DiffUtil.ItemCallback<ItemCell>() {
        override fun areItemsTheSame(oldItem: ItemCell, newItem: ItemCell): Boolean {
            return oldItem.layoutId() == newItem.layoutId() && oldItem.itemId() == newItem.itemId()
        }

        override fun areContentsTheSame(oldItem: ItemCell, newItem: ItemCell): Boolean {
            PLog.e("Adapter", "areContentsTheSame ${oldItem.itemContent()}, ${newItem.itemContent()}")
            return oldItem.itemContent() == newItem.itemContent()
        }

        // Every changed item gets the payload "update", so its holder is bound with a non-empty
        // payload list instead of being fully rebound.
        override fun getChangePayload(oldItem: ItemCell, newItem: ItemCell): Any? {
            PLog.e("Adapter", "getChangePayload $oldItem, $newItem")
            return "update"
        }
    })

    /**
     * keyList holds each group key once, in insertion order, and is sorted at each rebuild;
     * sparseArray maps each key to its cells.
     */
    private val keyList = ArrayList<Int>()
    private val sparseArray by lazy { SparseArray<List<ItemCell>>() }

    val currentList: List<ItemCell>
        get() = differ.currentList

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].layoutId()
    }

    /**
     * RecyclerView calls the payload overload, which is overridden below, so this one is left
     * empty.
     */
    override fun onBindViewHolder(holder: BaseVH, position: Int) {}

    /**
     * The viewType is a layoutId, so the first shown cell with that layout creates the holder;
     * this throws if no shown cell has it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        currentList.forEach {
            if (it.layoutId() == viewType) {
                return it.createVH(parent, support)
            }
        }
        throw IllegalArgumentException("viewType not found")
    }

    override fun onBindViewHolder(holder: BaseVH, position: Int, payloads: MutableList<Any>) {
        holder.bind(differ.currentList[position], payloads)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Returns null for any position outside 0 until size.
     */
    fun getItem(position: Int): ItemCell? {
        return if (position in 0 until currentList.size) {
            currentList[position]
        } else {
            null
        }
    }

    // Items are grouped by position key; the shown list is all groups joined in key order.
    private fun submitToDiffer(position: Int, temp: List<ItemCell>, callback: () -> Unit) {
        // Each key is added only once, so a group never appears twice in the joined list.
        if (!keyList.contains(position)) {
            keyList.add(position)
        }

        // Appends to the existing group: key 2 holding [a, b] with temp [c] becomes [a, b, c].
        sparseArray.put(position, ArrayList<ItemCell>().apply {
            addAll(sparseArray.get(position, ArrayList()))
            addAll(temp)
        })

        ArrayList<ItemCell>().apply {
            // Keys added as 5, 0, 2 are joined as groups 0, 2, 5.
            keyList.sorted().forEach {
                addAll(sparseArray.get(it, ArrayList()))
            }
        }.also { mData ->
            differ.submitList(mData) {
                // The callback runs only after the differ commits the new list.
                callback.invoke()
            }
        }
    }

    fun remove(position: Int, callback: () -> Unit = {}) {
        // For an unknown key this returns without calling the callback.
        if (!keyList.contains(position)) {
            return
        }
        keyList.remove(position)
        sparseArray.remove(position)

        ArrayList<ItemCell>().apply {
            keyList.sorted().forEach {
                addAll(sparseArray.get(it, ArrayList()))
            }
        }.also { mData ->
            differ.submitList(mData) {
                callback.invoke()
            }
        }
    }

    @JvmOverloads
    fun submitItem(itemCell: ItemCell, position: Int = 0, callback: () -> Unit = {}) {
        submitList(listOf(itemCell), position, callback = callback)
    }

    fun removeAndSubmitItem(temp: ItemCell, position: Int = 0, callback: () -> Unit = {}){
        removeAndSubmitList(listOf(temp), position, callback)
    }

    /**
     * Replaces the group at this key instead of appending to it.
     */
    fun removeAndSubmitList(temp: List<ItemCell>, position: Int = 0, callback: () -> Unit = {}){
        if(keyList.contains(position)) {
            keyList.remove(position)
            sparseArray.remove(position)
        }
        submitToDiffer(position, temp, callback)
    }

    fun submitList(temp: List<ItemCell>, position: Int = 0, isRefresh: Boolean = false, callback: () -> Unit = {}) {
        // On refresh the empty list is committed first, so old rows are removed and the new ones
        // inserted rather than diffed against them.
        if(isRefresh){
            keyList.clear()
            sparseArray.clear()
            differ.submitList(emptyList()){
                submitToDiffer(position, temp, callback)
            }
        } else {
            submitToDiffer(position, temp, callback)
        }
    }

    /**
     * Drops all groups and stores temp as group 0, diffed against the rows now shown.
     */
    fun notifyAllData(temp: List<ItemCell>, callback: () -> Unit = {}) {
        keyList.clear()
        sparseArray.clear()
        submitToDiffer(0, temp, callback)
    }

    /**
     * The group state is not cleared here, so the next group submit shows the stored groups again
     * along with the new cells.
     */
    fun submitLoadingCell(loadingCell: ItemCell = DefaultLoadingCell()) {
        differ.submitList(listOf(loadingCell))
    }

    fun submitEmptyCell(emptyCell: ItemCell = DefaultEmptyCell()) {
        differ.submitList(listOf(emptyCell))
    }

    fun submitErrorCell(errorCell: ItemCell = DefaultErrorCell()) {
        differ.submitList(listOf(errorCell))
    }
}
