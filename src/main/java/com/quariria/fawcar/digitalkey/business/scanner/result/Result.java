/*
 * Empty serializable base shared by the scan result types here.
 */
package com.quariria.fawcar.digitalkey.business.scanner.result;

import java.io.Serializable;

class Result implements Serializable {
}
