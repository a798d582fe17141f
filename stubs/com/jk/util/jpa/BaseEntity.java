// Stand-in for the maker's com.jk.util utility library, which is not available here: the
// entities' plain superclass, with no members of its own.
package com.jk.util.jpa;

public class BaseEntity {

}
