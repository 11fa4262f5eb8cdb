/*
 * Loads messages page by page from NetRepository, keeps the accumulated list and selection state,
 * and deletes selected messages. refresh and refreshList reset to page one, and loadMore moves to
 * the next page. Each response replaces or extends messageList, marks the received messages as
 * read on the server, and publishes only that page through listLiveData. deleteMessage sends the
 * selected ids, removes them locally on success and signals deleteLiveData. The fragment reads
 * pageNo, allLoad and allSelected to decide how to render.
 */
package com.quariria.fawcar.digitalkey.business.message.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.message.model.MessageModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.MessageEntity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.MessageResonse;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends BaseViewModel {
  /**
   * Pages start at 1, and page 1 means the held list is being replaced.
   */
  private int pageNo = 1;
  private boolean allLoad;
  /**
   * Holds every loaded page. Select-all and deletion act on this whole list, not only the rows on
   * screen.
   */
  private List<MessageModel> messageList = new ArrayList<>(10);
  private MutableLiveData<List<MessageModel>> listLiveData = new MutableLiveData<>();

  private MutableLiveData<Boolean> deleteLiveData = new MutableLiveData<>();
  private boolean allSelected;

  private void loadMessageList(boolean needLoading) {
    NetRepository.getInstance().getMessageList(pageNo).subscribe(
        new NetObserver<MessageResonse>(this,
            needLoading ? 17 : 16) {

          @Override public void onNext(MessageResonse messageResonse) {
            // Page one drops earlier rows and turns off the refresh indicator.
            if (pageNo == 1) {
              messageList.clear();
              getShowRefresh().setValue(false);
            }

            List<MessageModel> models = new ArrayList<>(10);
            List<MessageEntity> messageEntityList = messageResonse.getRows();
            if (messageEntityList != null) {
              for (MessageEntity messageEntity : messageEntityList) {
                models.add(new MessageModel(messageEntity));
              }

              // 设置信息已读
              setMessageRead(messageEntityList);
            }

            messageList.addAll(models);

            // Loading stops once the held rows reach the server total. For example, a total of 25
            // with 25 rows held gives true.
            allLoad = messageResonse.getTotal() <= messageList.size();
            getLoadComplete().setValue(allLoad);

            // Only this page's models are published, and the fragment appends them after the first
            // page.
            listLiveData.setValue(models);
          }
        });
  }

  private void setMessageRead(List<MessageEntity> messageEntityList) {
    if (messageEntityList != null) {
      String msgIds = "";
      for (MessageEntity messageEntity : messageEntityList) {
        // Ids are joined with commas. For example, "a" and "b" give "a,b,", which the check below
        // trims to "a,b".
        msgIds = msgIds.concat(messageEntity.getMsgId()).concat(",");
      }

      if (msgIds.endsWith(",")) {
        msgIds = msgIds.substring(0, msgIds.length() - 1);
      }

      NetRepository.getInstance().setMessageRead(msgIds)
          .subscribe(new NetObserver<HttpResponse>(this, 17) {
            @Override public void onNext(HttpResponse httpResponse) {
            }
          });
    }
  }

  public void deleteMessage() {
    String msgIds = "";

    for (MessageModel messageModel : messageList) {
      if (messageModel.isSelected()) {
        msgIds = msgIds.concat(messageModel.getMsgId()).concat(",");
      }
    }

    // When no message is selected, only a toast is posted and no request is sent.
    if (TextUtils.isEmpty(msgIds)) {
      getToastMessage().setValue("请选择要删除的消息");
      return;
    }

    if (msgIds.endsWith(",")) {
      msgIds = msgIds.substring(0, msgIds.length() - 1);
    }

    NetRepository.getInstance().deleteMessage(msgIds)
        .subscribe(new NetObserver<HttpResponse>(this, 17) {
          @Override public void onNext(HttpResponse httpResponse) {
            List<MessageModel> tmpList = new ArrayList<>(10);
            // Keeps the unselected models and resets their offset. Deleted rows are dropped
            // locally instead of being fetched again here.
            for (MessageModel messageModel : messageList) {
              if (!messageModel.isSelected()) {
                messageModel.setTranslationX(0);
                messageModel.setSelected(false);
                tmpList.add(messageModel);
              }
            }
            messageList.clear();
            messageList.addAll(tmpList);
            getToastMessage().setValue("消息删除成功");
            deleteLiveData.setValue(true);
          }
        });
  }

  public MutableLiveData<Boolean> getDeleteLiveData() {
    return deleteLiveData;
  }

  public MutableLiveData<List<MessageModel>> getListLiveData() {
    return listLiveData;
  }

  public List<MessageModel> getMessageList() {
    return messageList;
  }

  public boolean isAllLoad() {
    return allLoad;
  }

  public boolean isAllSelected() {
    return allSelected;
  }

  public boolean isFirstLoad() {
    return pageNo == 1;
  }

  public void loadMore() {
    // The page number goes up before the request is made.
    pageNo++;
    loadMessageList(true);
  }

  public void refresh() {
    pageNo = 1;
    loadMessageList(true);
  }

  /**
   * Same as refresh, but passes false for needLoading. The fragment uses it for the first load.
   */
  public void refreshList() {
    pageNo = 1;
    loadMessageList(false);
  }

  public void setAllSelected(boolean allSelected) {
    this.allSelected = allSelected;
    // Applies the flag to every loaded model, so select-all also covers rows that are not on
    // screen.
    for (MessageModel messageModel : messageList) {
      messageModel.setSelected(allSelected);
    }
  }
}
