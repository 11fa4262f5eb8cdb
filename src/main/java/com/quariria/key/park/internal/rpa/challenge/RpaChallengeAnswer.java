/*
 * Signs a challenge from the vehicle with the key of its VIN and sends flag, operation and
 * signature back through a sender bound to the same VIN. A null, failed or non-byte signing result
 * is only logged, and no answer is sent.
 */
package com.quariria.key.park.internal.rpa.challenge;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.park.internal.rpa.sender.RpaDataSender;
import com.quariria.key.result.ApiResult;

/**
 * Answers the vehicle's parking challenge: the key signs the challenge payload and the answer
 * (flag, operation, signature) goes back as a challenge-answer command.
 */
public class RpaChallengeAnswer {
    private final String vin;
    private final RpaDataSender sender;

    public RpaChallengeAnswer(String vin) {
        this.vin = vin;
        this.sender = new RpaDataSender(vin);
    }

    public void answer(int flag, int operation, byte[] payload) {
        ApiResult result = DKTAHelper.getInstance().signData(vin, payload);
        if (result == null || !result.isSuccess() || !(result.getData() instanceof byte[])) {
            LogUtils.e("RpaChallengeAnswer", "challenge not signed: " + result);
            return;
        }
        byte[] signature = (byte[]) result.getData();
        // Two header bytes then the signature; flag and operation keep only their low 8 bits, so a
        // 64-byte signature gives a 66-byte answer.
        byte[] answer = new byte[2 + signature.length];
        answer[0] = (byte) flag;
        answer[1] = (byte) operation;
        System.arraycopy(signature, 0, answer, 2, signature.length);
        sender.answerChallenge(answer);
    }
}
