// Stand-in for the maker's com.jk.util utility library, which is not available here: nothing is
// called on a logger.
package com.jk.util.logging;

public class JKLogger {

}
