/*
 * Renders one message row by inflating a data-bound layout into this FrameLayout. update receives
 * the row's MessageModel and fills in its title, time and content. Tapping the select view flips
 * that model's selected flag and rebinds it, and there is no callback to the fragment.
 */
package com.quariria.fawcar.digitalkey.business.message.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.message.model.MessageModel;
import com.quariria.fawcar.digitalkey.databinding.ViewMessageItemBinding;
import com.quariria.library.recycler.IViewData;

public class MessageItemView extends FrameLayout implements IViewData<MessageModel> {

  ViewMessageItemBinding binding;
  MessageModel itemData;

  public MessageItemView(Context context) {
    this(context, null);
  }

  public MessageItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    LayoutInflater mInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing true attaches the inflated layout directly to this view, so there is no extra
    // wrapper.
    binding = DataBindingUtil.inflate(mInflater, R.layout.view_message_item, this, true);
    binding.viewSelect.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Toggles selection on the model given to update, then rebinds so the row shows the new
        // state.
        itemData.setSelected(!itemData.isSelected());
        binding.setItemData(itemData);
      }
    });
  }

  @Override public void update(MessageModel data) {
    itemData = data;
    binding.setItemData(itemData);
    binding.txtTitle.setText(data.getTitle());
    binding.txtTime.setText(data.getTime());
    binding.txtContent.setText(data.getContent());
  }
}
