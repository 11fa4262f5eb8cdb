/*
 * Gson type token for parsing a reply that holds one CertItemBean object.
 */
package com.quariria.key.pki;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.bean.CertItemBean;

final class SingleCertTypeToken extends TypeToken<CertItemBean> {}
