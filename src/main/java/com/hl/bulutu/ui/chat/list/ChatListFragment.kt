/*
 * Shows the conversation list in a RecyclerView and opens a chat when a row is tapped. In initView
 * the fragment asks ChatListViewModel for the list and observes the returned LiveData. Each
 * emission rebuilds itemList as ChatListItemCell wrappers and submits it to the StableAdapter. The
 * click callback reads that same itemList by adapter position, so the observer and the click
 * handling share it.
 */
package com.hl.bulutu.ui.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hl.bulutu.base.adapter.RecyclerSupport
import com.hl.bulutu.base.adapter.StableAdapter
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentChatListV2Binding
import com.hl.bulutu.ui.chat.ChatActivity
import com.hl.bulutu.ui.chat.vm.ChatListViewModel
import com.hl.bulutu.utils.ImageLoader

class ChatListFragment : BaseVbFragment<FragmentChatListV2Binding>() {
    companion object{
        /**
         * Every call constructs a new ChatListFragment, so callers never share one fragment. type
         * is the tab of ChatHomeFragment (0 消息).
         */
        fun getInstance(type: Int): ChatListFragment {
            val fragment = ChatListFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
    private val chatListViewModel:ChatListViewModel by viewModels()
    /**
     * Built lazily because requireContext needs an attached fragment. It is first accessed in
     * initView, when the RecyclerView receives it.
     */
    private val mAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            imageLoader = ImageLoader.getInstance(requireContext())
            // A tapped conversation opens the chat with that user.
            onSimpleCallback { position ->
                itemList.getOrNull(position)?.let {
                    ChatActivity.toChatActivity(requireContext(), it.data.toUserId)
                }
            }
        })
    }
    /**
     * Holds the cells last submitted. For a tapped position outside this list, getOrNull returns
     * null and no chat opens.
     */
    private var itemList = mutableListOf<ChatListItemCell>()
    override fun providerViewBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): FragmentChatListV2Binding {
        return FragmentChatListV2Binding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.refreshLayout?.apply {
            setOnRefreshListener {

            }
            setOnLoadMoreListener {

            }
        }
        mBinding?.rvChatList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        // The list is requested once when the view is set up. Later changes reach this fragment
        // only through the observed LiveData.
        val mutableLiveData = chatListViewModel.getConversationList(
            0,0
        )
        mutableLiveData.observe(this@ChatListFragment){
            // Cleared before refilling so that an emission replaces the list instead of adding to
            // it. For example, an emission of three entities followed by one of two leaves two
            // cells.
            itemList.clear()
            val map = it.map {
                itemList.add(ChatListItemCell(it))
                Unit
            }
            mAdapter.submitList(itemList, isRefresh = true)
        }
    }

}
