/*
 * Tests, without a database, how a module names, indexes, finds, reorders and removes its view
 * groups. The helpers wire both sides of each link: newModule sets the module's application and
 * adds it to the application's set. That lets the application-wide group count, which naming
 * reads, include it. addGroup goes through addViewGroup, so each group gets its name, parent
 * module and index.
 */
package com.jk.metadata.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModuleMetadataTest {

	static ModuleMetadata newModule(ApplicationMetadata app, String name) {
		ModuleMetadata module = new ModuleMetadata();
		module.setName(name);
		module.setApplication(app);
		app.getModules().add(module);
		return module;
	}

	static ViewGroupMetadata addGroup(ModuleMetadata module) {
		ViewGroupMetadata group = new ViewGroupMetadata();
		module.addViewGroup(group);
		return group;
	}

	@Test
	public void addsNamesFindsAndRemovesGroups() {
		ApplicationMetadata app = new ApplicationMetadata();
		// With an empty application the first unnamed group is numbered one past zero groups,
		// giving "Page group 1".
		assertEquals("Page group 1", addGroup(newModule(app, "Other")).getName());
		ModuleMetadata sales = newModule(app, "Sales");
		ViewGroupMetadata named = new ViewGroupMetadata();
		named.setName("Page group 3");
		sales.addViewGroup(named);
		// the application holds 2 groups, so "Page group 3" is tried first, and the module has it
		ViewGroupMetadata group = addGroup(sales);
		assertEquals("Page group 4", group.getName());
		assertSame(group, sales.getViewGroup("Page group 4"));
		// Index 1, because the named group was added first and holds index 0.
		assertSame(group, sales.getViewGroup(1));
		assertEquals(Integer.valueOf(1), sales.indexOf(group));
		assertEquals(Integer.valueOf(1), group.getIndex());
		group.addView(new ViewMetadata());
		// Counts views across all of the module's groups; only this group has one.
		assertEquals(1, sales.getTotalViewsCount());

		// Removing by position detaches the group, so its parent module becomes null, and shifts
		// later groups' indexes down by one.
		sales.removeViewGroup(0);
		assertNull(named.getParentModule());
		assertEquals(Integer.valueOf(0), group.getIndex());
		// Removing a group the module no longer holds fails with an AssertionError instead of
		// being ignored.
		assertThrows(AssertionError.class, () -> sales.removeViewGroup(named));
		sales.removeViewGroup(group);
		assertTrue(sales.getViewGroups().isEmpty());
	}

	@Test
	public void movesGroupsUpAndDown() {
		ModuleMetadata sales = newModule(new ApplicationMetadata(), "Sales");
		ViewGroupMetadata a = addGroup(sales), b = addGroup(sales), c = addGroup(sales);
		// Moving the first group up and the last group down change nothing, as the next assertion
		// shows.
		sales.moveGroupUp(0);
		sales.moveGroupDown(2);
		assertEquals(asList(a, b, c), sales.getSortedList());
		// Swaps positions 2 and 1, so a, b, c becomes a, c, b and c takes index 1.
		sales.moveGroupUp(2);
		assertEquals(asList(a, c, b), sales.getSortedList());
		assertEquals(Integer.valueOf(1), c.getIndex());
		// Swaps positions 0 and 1, moving a after c.
		sales.moveGroupDown(0);
		assertEquals(asList(c, a, b), sales.getSortedList());
		assertSame(c, sales.getViewGroup(0));
		// Drops a, the group now at position 1, leaving c and b.
		sales.removeViewGroup(1);
		assertEquals(asList(c, b), sales.getSortedList());
	}

}
