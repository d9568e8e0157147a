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
import com.hl.bulutu.ui.chat.vm.ChatListViewModel
import com.hl.bulutu.utils.ImageLoader

class ChatListFragmentV2 : BaseVbFragment<FragmentChatListV2Binding>() {
    companion object{
        /**
         * Every read of instance constructs a new ChatListFragmentV2, so callers never share one
         * fragment.
         */
        val instance:ChatListFragmentV2
            get() = ChatListFragmentV2()
    }
    private val chatListViewModel:ChatListViewModel by viewModels()
    /**
     * Built lazily because requireContext() throws until the fragment is attached; first use is in
     * initView.
     */
    private val mAdapter: StableAdapter by lazy {
        StableAdapter(RecyclerSupport().apply {
            imageLoader = ImageLoader.getInstance(requireContext())
        })
    }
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

        val mutableLiveData = chatListViewModel.getConversationList(
            0,0
        )
        // The observer is tied to this fragment's lifecycle and receives updates only while it is
        // at least started.
        mutableLiveData.observe(this@ChatListFragmentV2){
            // itemList is rebuilt from scratch on each emission, so an empty result clears the
            // displayed list.
            itemList.clear()
            val map = it.map {
                itemList.add(ChatListItemCell(it))
                Unit
            }
            mAdapter.submitList(itemList, isRefresh = true)
        }
    }

}
