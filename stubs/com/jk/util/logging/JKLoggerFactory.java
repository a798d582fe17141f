// Stand-in for the maker's com.jk.util utility library, which is not available here: only the
// members that this project calls.
package com.jk.util.logging;

public class JKLoggerFactory {

	public static JKLogger getLogger(Class<?> clazz) {
		return new JKLogger();
	}

}
