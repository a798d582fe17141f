// Stand-in for the maker's com.jk.util utility library, which is not available here: only the
// members that this project calls.
package com.jk.util;

public class JK {

	/**
	 * Marks a method that its author has not implemented.
	 */
	public static void implementMe() {
		throw new UnsupportedOperationException("Not implemented");
	}

}
