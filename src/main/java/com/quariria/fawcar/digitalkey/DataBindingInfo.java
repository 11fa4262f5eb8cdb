/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.quariria.fawcar.digitalkey;

public class DataBindingInfo {}
