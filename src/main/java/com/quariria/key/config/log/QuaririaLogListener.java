/*
 * Implements LogPrinter with every method body empty, so any tag and message handed to this
 * listener are dropped; f also does nothing and carries no @Override.
 */
package com.quariria.key.config.log;

import com.quariria.key.compat.stone.LogPrinter;

public class QuaririaLogListener implements LogPrinter {

    @Override
    public void d(String tag, String message) {

    }

    @Override
    public void e(String tag, String message) {

    }

    public void f(String tag, String message) {

    }

    @Override
    public void i(String tag, String message) {

    }

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void w(String tag, String message) {

    }
}
