/*
 * Tests the code-name forms a view derives from its name and main entity, and how setting a main
 * entity links it back and supplies the field count.
 */
package com.jk.metadata.core;

import static com.jk.metadata.core.ModuleMetadataTest.addGroup;
import static com.jk.metadata.core.ModuleMetadataTest.newModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ViewMetadataTest {

	@Test
	public void givesCodeNames() {
		ViewMetadata view = new ViewMetadata();
		// Once added to a group in a module, the unnamed view is named "Page-1", which the first
		// two assertions convert.
		addGroup(newModule(new ApplicationMetadata(), "Sales")).addView(view);
		assertEquals("Page1", view.getCamelCaseWithCapFirst());
		assertEquals("page_1", view.getLowerCaseNameWithUnderScores());
		view.setName("customer order");
		assertEquals("CustomerOrder", view.getCamelCaseWithCapFirst());
		assertEquals("customerOrder", view.getCamelCaseWithSmallFirst());
		view.setName("CustomerOrder");
		assertEquals("customer_order", view.getLowerCaseNameWithUnderScores());
		EntityMetadata entity = new EntityMetadata();
		entity.setName("Customer_Order");
		view.setMainEntityMetadata(entity);
		assertEquals("customer-order", view.getLowerCaseWithDashes());
	}

	@Test
	public void setsMainEntityAndCountsItsFields() {
		ViewMetadata view = new ViewMetadata();
		// With no main entity the count is 0, not an exception.
		assertEquals(Integer.valueOf(0), view.getFieldsCount());
		EntityMetadata entity = new EntityMetadata();
		entity.getFields().add(new FieldMetadata());
		entity.getFields().add(new FieldMetadata());
		view.setMainEntityMetadata(entity);
		// Setting the main entity also sets the entity's view, keeping both sides of the
		// one-to-one link whose view_id column EntityMetadata owns.
		assertSame(view, entity.getView());
		assertEquals(Integer.valueOf(2), view.getFieldsCount());
	}

}
