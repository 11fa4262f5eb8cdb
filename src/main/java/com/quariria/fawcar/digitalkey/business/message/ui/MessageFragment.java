/*
 * Shows a paged list of messages with a normal mode and an edit mode for selecting and deleting
 * messages. The fragment owns the views and adapter, while MessageViewModel owns the message list,
 * page number and select-all flag. The fragment reads and changes that list through
 * getMessageList. New pages reach the fragment through LiveData in observeListData, which rebuilds
 * the adapter for page one and appends for later pages. Switching edit mode, select-all and a
 * finished delete all change the models, then clear the adapter and refill it from the full list.
 */
package com.quariria.fawcar.digitalkey.business.message.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseListFragment;
import com.quariria.fawcar.digitalkey.business.message.model.MessageModel;
import com.quariria.fawcar.digitalkey.business.message.viewmodel.MessageViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragMessageBinding;
import com.quariria.library.recycler.RecyclerItemModel;
import com.quariria.library.utils.UiOps;

import java.util.List;

public class MessageFragment
    extends BaseListFragment<FragMessageBinding, MessageViewModel>
    implements View.OnClickListener, BaseClickHandler {
  public static String TAG = MessageFragment.class.getSimpleName();

  private void observeListData() {
    // isFirstLoad reads the page number when the data arrives. Page one replaces every row, while
    // a later page carries only its own rows and is appended.
    viewModel.getListLiveData().observe(this, messageList -> {
      if (messageList != null) {
        if (viewModel.isFirstLoad()) {
          adapter.resetAdapter();
          setListView(messageList);
        } else {
          // A later page arrives without edit or selection flags, so it takes the current edit
          // mode and select-all state before it is appended. This step can only turn selection on.
          setDataSelectModel(binding.getEditModel(), viewModel.isAllSelected(), messageList);
          setListView(messageList);
        }
      }
    });

    viewModel.getDeleteLiveData().observe(this, deleteSuccess -> {
      // After a delete succeeds, leave edit mode and reload from page one so the list again
      // matches the server.
      if (deleteSuccess != null && deleteSuccess) {
        viewModel.setAllSelected(false);
        showNormalModel();
        viewModel.refresh();
      }
    });
  }

  private void setClickListener() {
    binding.txtBack.setOnClickListener(this);
    binding.txtEdit.setOnClickListener(this);
  }

  private void setDataEditModel(boolean isEdit, List<MessageModel> messageList) {
    for (int i = 0; i < messageList.size(); i++) {
      MessageModel messageModel = messageList.get(i);
      messageModel.setShowDelete(isEdit);
      // Edit mode moves each row 12dp along X, and normal mode puts it back at 0.
      messageModel.setTranslationX(isEdit ? UiOps.dip2px(12f) : 0);
    }
  }

  private void setDataSelectModel(boolean isEdit, boolean isAllSelect,
      List<MessageModel> messageList) {
    for (int i = 0; i < messageList.size(); i++) {
      MessageModel messageModel = messageList.get(i);
      if (isAllSelect) {
        messageModel.setSelected(true);
      }
      if (isEdit) {
        messageModel.setShowDelete(isEdit);
        messageModel.setTranslationX(UiOps.dip2px(12f));
      }
    }
  }

  private void setListView(List<MessageModel> messageList) {
    // Wraps each MessageModel in a MessageItemView item and appends the result. Callers clear the
    // adapter first when the list should be replaced rather than extended.
    RecyclerItemModel.Builder builder = new RecyclerItemModel.Builder<>();
    builder.setContext(getActivity())
        .setDatas(messageList)
        .setItemView(MessageItemView.class);
    List models = builder.buildItems();

    adapter.addItems(models);
  }

  private void showEditModel() {
    // Pull-to-refresh is off while editing, so a reload cannot replace rows while the user is
    // selecting them.
    binding.recyclerView.setRefreshEnabled(false);
    binding.setEditModel(true);
    viewModel.setAllSelected(false);
    // Select-all was just cleared, so the label shows the select-all text again.
    binding.txtDeleteAll.setText("全选");
    List<MessageModel> messageList = viewModel.getMessageList();
    setDataEditModel(true, messageList);
    adapter.resetAdapter();
    setListView(viewModel.getMessageList());
  }

  private void showNormalModel() {
    binding.recyclerView.setRefreshEnabled(true);
    binding.setEditModel(false);
    viewModel.setAllSelected(false);
    List<MessageModel> messageList = viewModel.getMessageList();
    setDataEditModel(false, messageList);
    adapter.resetAdapter();
    setListView(viewModel.getMessageList());
  }

  @Override protected void initData() {
    // The first load uses the variant that passes false for needLoading. Pull-to-refresh and
    // load-more pass true.
    viewModel.refreshList();
  }

  @Override protected void initLoadingLayout() {
    super.initLoadingLayout();
    loadingLayout = binding.loading;
  }

  @Override protected void initViewModel() {
    viewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
  }

  @Override protected int getLayoutId() {
    return R.layout.frag_message;
  }

  @Override public void onClick(View v) {
    // Only back is handled here. Edit, select-all and delete reach onClick(int) through the
    // binding's click handler.
    if (v.getId() == R.id.txt_back && getActivity() != null) {
      getActivity().onBackPressed();
    }
  }

  @Override protected void onLoadMore() {
    super.onLoadMore();
    viewModel.loadMore();
  }

  @Override protected void onRefresh() {
    super.onRefresh();
    viewModel.refresh();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.setClickHandler(this);
    binding.setEditModel(false);
    setClickListener();
    setBaseRecyclerView(binding.recyclerView);

    // Turns off change animations, because every mode switch resets and refills the adapter.
    if (binding.recyclerView.getItemAnimator() != null) {
      ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

      @Override public void getItemOffsets(Rect outRect, View view,
          RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds a 12dp gap above every item, including the first.
        outRect.top = UiOps.dip2px(12f);
      }

      @Override public void onDraw(Canvas c, RecyclerView parent,
          RecyclerView.State state) {
        super.onDraw(c, parent, state);
      }
    });

    observeListData();
  }

  @Override public void onClick(int id) {
    if (id == R.id.txt_edit) {
      if (binding.getEditModel()) {
        showNormalModel();
      } else {
        showEditModel();
      }
    } else if (id == R.id.txt_delete_all) {
      // Flips the flag on every loaded model, then swaps the label and rebuilds the rows so the
      // checkboxes match.
      viewModel.setAllSelected(!viewModel.isAllSelected());
      binding.txtDeleteAll.setText(viewModel.isAllSelected() ? "全不选" : "全选");
      adapter.resetAdapter();
      setListView(viewModel.getMessageList());
    } else if (id == R.id.flayout_delete) {
      // 提前禁止滚动到底部
      baseRecyclerView.setAllLoad(true);
      // When the delete succeeds, deleteLiveData fires and the observer in observeListData
      // restores normal mode and reloads.
      viewModel.deleteMessage();
    }
  }
}
