/*
 * Empty base class that KeyValidityChecker extends, with no members.
 */
package com.quariria.key.business.key;

public class KeyBase {
}
