/*
 * Gives Gson the list-of-VirtualkeyBean type for parsing shared-key results.
 */
package com.quariria.key.business;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;

import java.util.List;

final class SharedKeyListTypeToken extends TypeToken<List<VirtualkeyBean>> {}
