// Stand-in for the maker's com.jk.util utility library, which is not available here: only the
// members that this project calls.
package com.jk.util;

import java.util.ArrayList;
import java.util.Collection;

public class JKCollectionUtil {

	/**
	 * The element at that position in iteration order.
	 */
	public static Object getByIndex(Collection<?> collection, int index) {
		return new ArrayList<>(collection).get(index);
	}

	/**
	 * The object's position in iteration order, or null when it is absent.
	 */
	public static Integer getIndex(Collection<?> collection, Object object) {
		int index = new ArrayList<>(collection).indexOf(object);
		return index == -1 ? null : index;
	}

}
