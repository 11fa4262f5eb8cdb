/*
 * Runs one wallet-service call on its own thread and fills in a response object that the caller
 * already holds. The constructor takes the API whose bound walletService is used, an operation
 * name, the request map, the shared response and a notifier object. run picks the service method
 * by operation name and parses the returned JSON with Gson into a response of the matching result
 * type. It copies the code, message and any result into the shared response, then wakes whoever
 * waits on the notifier. Because requestOperation starts this thread while holding the notifier's
 * monitor, run's synchronized block can only enter after the caller has begun waiting, so the
 * wakeup is not lost.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.Map;

final class RequestThread extends Thread {
    private Object            notifier;
    private String            operation;
    private Map<String, String> request;
    /**
     * Same object that requestOperation returns after its wait ends, so every change made here is
     * the caller's result.
     */
    private VivoWalletResponse response;
    private VivoWalletApi vivoWallet;

    RequestThread(VivoWalletApi vivoWallet, String operation, Map<String, String> map,
                  VivoWalletResponse vivoWalletResponse, Object notifier) {
        this.vivoWallet = vivoWallet;
        this.operation = operation;
        this.request = map;
        this.response = vivoWalletResponse;
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        try {
            // An unknown operation leaves this empty; the parse below then yields no response
            // object, and the inner catch sets code 20107.
            String str = "";
            switch (this.operation) {
                case "vivo_nfc_operation_query_cplc":
                    str = this.vivoWallet.walletService.queryCplc();
                    break;
                case "vivo_nfc_operation_issue_card_state":
                    str = this.vivoWallet.walletService.issueCardState(this.request);
                    break;
                case "vivo_nfc_operation_update_card_state":
                    str = this.vivoWallet.walletService.updateCardState(this.request);
                    break;
                case "vivo_nfc_operation_update_card":
                    str = this.vivoWallet.walletService.updateCard(this.request);
                    break;
                case "vivo_nfc_operation_query_card_info":
                    str = this.vivoWallet.walletService.queryCardInfo(this.request);
                    break;
                case "vivo_nfc_operation_delete_card_state":
                    str = this.vivoWallet.walletService.deleteCardState(this.request);
                    break;
                case "vivo_nfc_operation_delete_card":
                    str = this.vivoWallet.walletService.deleteCard(this.request);
                    break;
                case "vivo_nfc_operation_issue_card":
                    str = this.vivoWallet.walletService.issueCard(this.request);
                    break;
                default:
                    break;
            }
            LogUtils.i(this, "vivo wallet response is " + str);
            try {
                // The result type follows the operation: a CPLC query parses into CplcBean, a
                // card-info query into CarkeyListResultBean, and every other operation into a
                // String result.
                VivoWalletResponse fromJson = this.operation.equalsIgnoreCase("vivo_nfc_operation_query_cplc") ? (VivoWalletResponse) new Gson().fromJson(str, new CplcTypeToken().getType()) : this.operation.equalsIgnoreCase("vivo_nfc_operation_query_card_info") ? (VivoWalletResponse) new Gson().fromJson(str, new CarkeyListTypeToken().getType()) : (VivoWalletResponse) new Gson().fromJson(str, new StringTypeToken().getType());
                this.response.setCode(fromJson.getCode());
                this.response.setMessage(fromJson.getMessage());
                // A reply without a result leaves whatever result the shared response already
                // held.
                if (fromJson.getResult() != null) {
                    this.response.setResult(fromJson.getResult());
                }
            } catch (Exception e) {
                LogUtils.e(VivoWalletApi.logTag, e.toString());
                LogUtils.i(this, "parse vivo wallet response data fail");
                // Any parse failure, including an empty or malformed reply, marks the response
                // with 20107 and leaves the message unchanged.
                this.response.setCode(20107);
            }
            synchronized (this.notifier) {
                this.notifier.notifyAll();
            }
        } catch (Exception e2) {
            LogUtils.e(VivoWalletApi.class.getSimpleName(), e2.toString());
            synchronized (this.notifier) {
                this.notifier.notifyAll();
            }
        }
    }
}
