/*
 * Sends the user's feedback text through the network repository. On a response that reports
 * success, it posts a toast message and sets a flag that the screen observes. A failed response
 * posts nothing, so the flag can only ever become true.
 */
package com.quariria.fawcar.digitalkey.business.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;

public class FeedBackViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> feedbackSucceed = new MutableLiveData<>();
    public void sendFeedback(String msg){
        // The observer gets this view model and 18, so the base view model and NetObserver share
        // the request's handling.
        NetRepository.getInstance().sendFeedBack(msg).subscribe(new NetObserver<HttpResponse>(this, 18) {
            @Override
            public void onNext(HttpResponse httpResponse) {
                if (httpResponse.isSucceed()){
                    getToastMessage().setValue("发送成功");
                    feedbackSucceed.setValue(true);
                }
            }
        });
    }

    public MutableLiveData<Boolean> getFeedbackSucceed() {
        return feedbackSucceed;
    }
}
