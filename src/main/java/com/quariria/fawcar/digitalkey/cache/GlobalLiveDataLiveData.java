/*
 * Shares three observable values across the app through one instance: a Boolean for an added car,
 * and Strings for an email and an identity number. The nested holder class creates that instance
 * on the first getInstance call. Every caller then observes or posts to the same MutableLiveData
 * objects.
 */
package com.quariria.fawcar.digitalkey.cache;

import androidx.lifecycle.MutableLiveData;

public class GlobalLiveDataLiveData {

    private MutableLiveData<Boolean> addCarLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAddCarLiveData() {
        return addCarLiveData;
    }

    private MutableLiveData<String> emailLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getEmailLiveData() {
        return emailLiveData;
    }

    private MutableLiveData<String> identityNoLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getIdentityNoLiveData() {
        return identityNoLiveData;
    }

    private static class Holder { private static GlobalLiveDataLiveData holder = new GlobalLiveDataLiveData();}

    public static GlobalLiveDataLiveData getInstance() {
        return Holder.holder;
    }
}
