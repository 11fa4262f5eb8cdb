/*
 * Gson type token for parsing the user-certificate reply as a List of CertItemBean.
 */
package com.quariria.key.pki;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.bean.CertItemBean;

import java.util.List;

final class UserCertListTypeToken extends TypeToken<List<CertItemBean>> {}
