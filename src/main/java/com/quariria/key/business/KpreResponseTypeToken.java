/*
 * Gives Gson the type it needs to parse a shared-key kpre reply.
 */
package com.quariria.key.business;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;

final class KpreResponseTypeToken extends TypeToken<SharedKeyKpreResponseBean> {}
