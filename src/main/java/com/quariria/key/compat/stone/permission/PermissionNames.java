/*
 * Groups Android permission names into two arrays that can be requested together.
 */
package com.quariria.key.compat.stone.permission;

import android.Manifest.permission;

/**
 * 权限名称常量
 *
 */
public final class PermissionNames {
	/*
	 * _ Locations 定位权限 _ 基础权限
	 */

	public static final String[] locationPermissions =
			new String[] {permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION};

	/**
	 * Phone state plus external storage read and write; location permissions are kept in a
	 * separate array.
	 */
	public static final String[] basicPermissions = new String[] {
		permission.READ_PHONE_STATE, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE
	};
}
