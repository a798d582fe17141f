/*
 * Tests a view group's handling of views: adding one view or a collection, automatic "Page-N"
 * naming, lookup by position and by name, and removal with reindexing. It also checks the colon
 * paths and " > " titles built from the tree. Groups come from ModuleMetadataTest's helpers, so
 * each has a module and an application above it.
 */
package com.jk.metadata.core;

import static com.jk.metadata.core.ModuleMetadataTest.addGroup;
import static com.jk.metadata.core.ModuleMetadataTest.newModule;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ViewGroupMetadataTest {

	static ViewMetadata newView(String name) {
		ViewMetadata view = new ViewMetadata();
		view.setName(name);
		return view;
	}

	@Test
	public void addsNamesFindsAndRemovesViews() {
		ViewGroupMetadata group = addGroup(newModule(new ApplicationMetadata(), "Sales"));
		ViewMetadata kept = newView("Page-2");
		// addAll keeps the given name "Page-2" and sets the view's parent group.
		group.addAll(asList(kept));
		assertSame(group, kept.getParentViewGroup());
		// the application holds 1 view, so "Page-2" is tried first, and the group has it
		ViewMetadata renamed = newView("Orders");
		// Here addView overwrites the given name "Orders"; compare the group with no module at the
		// end, where it is kept.
		group.addView(renamed);
		assertEquals("Page-3", renamed.getName());
		assertSame(renamed, group.get(1));
		assertSame(renamed, group.getView("Page-3"));
		assertEquals(Integer.valueOf(1), group.indexOf(renamed));
		assertEquals(2, group.getViewsCount());

		// Removing the first view detaches it and shifts the remaining view to index 0.
		group.remove(kept);
		assertNull(kept.getParentViewGroup());
		assertEquals(Integer.valueOf(0), renamed.getIndex());
		// Removing a view the group no longer holds fails with an AssertionError.
		assertThrows(AssertionError.class, () -> group.remove(kept));
		group.clear();
		assertEquals(0, group.getViewsCount());

		// A group with no module above it: addView keeps the name "Orders".
		ViewGroupMetadata alone = new ViewGroupMetadata();
		alone.addView(newView("Orders"));
		assertEquals("Orders", alone.get(0).getName());
	}

	@Test
	public void givesPathsAndTitles() {
		ApplicationMetadata app = new ApplicationMetadata();
		// "Other" comes first, so "Sales" sits at position 1, the first number in the paths.
		newModule(app, "Other");
		ModuleMetadata sales = newModule(app, "Sales");
		addGroup(sales);
		addGroup(sales);
		ViewGroupMetadata group = addGroup(sales);
		// The first unnamed view becomes "Page-1", so the next one, counted against the
		// application's one view, becomes "Page-2".
		group.addView(new ViewMetadata());
		ViewMetadata view = new ViewMetadata();
		group.addView(view);
		// The group is third in the module, so its path is "1:2", and the second view adds ":1".
		assertEquals("1:2", group.getFullPath());
		assertEquals("1:2:1", view.getFullPath());
		assertEquals("Sales > Page group 3", group.getFullTitle());
		assertEquals("Sales > Page group 3 > Page-2", view.getFullTitle());
		// Here the fully qualified path reads the same as the full title.
		assertEquals("Sales > Page group 3 > Page-2", view.getFullQualifiedPath());
	}

}
