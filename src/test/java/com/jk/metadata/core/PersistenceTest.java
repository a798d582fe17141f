/*
 * Round-trips the example tree through the "metadata" persistence unit and checks that group
 * order, paths, titles and the entity link come back. It then checks that removing a group deletes
 * its row. Groups are reordered before saving, so the loaded order must come from the stored
 * indexes rather than insertion order. The loop checks that indexes run 0, 1, 2 in iteration
 * order.
 */
package com.jk.metadata.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jk.metadata.example.MetadataExample;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.Test;

public class PersistenceTest {

	@Test
	public void savesAndReadsBackTheTree() {
		ApplicationMetadata app = MetadataExample.buildApplication();
		ModuleMetadata sales = app.getModules().iterator().next();
		// a third, empty group; then the second has index 0, though it was added after the first
		sales.addViewGroup(new ViewGroupMetadata());
		sales.moveGroupUp(1);
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("metadata");
		MetadataExample.save(factory, app);

		EntityManager em = factory.createEntityManager();
		// A new EntityManager starts an empty persistence context, so find returns fresh instances
		// rather than the objects just saved.
		ModuleMetadata module = em.find(ApplicationMetadata.class, app.getId()).getModules().iterator().next();
		assertEquals("Sales", module.getName());
		int index = 0;
		for (ViewGroupMetadata group : module.getViewGroups()) {
			assertEquals(Integer.valueOf(index++), group.getIndex());
		}
		ViewGroupMetadata first = module.getViewGroup(0);
		assertEquals("Page group 2", first.getName());
		// The path is the module index, then the group index: module 0 of the application, group 0
		// of the module.
		assertEquals("0:0", first.getFullPath());
		assertEquals(Integer.valueOf(1), first.get(1).getIndex());
		ViewMetadata view = module.getViewGroup(1).get(0);
		// Group 1 is now "Page group 1", the group built first, whose first view holds the
		// Customer entity with two fields.
		assertEquals("0:1:0", view.getFullPath());
		// The title joins module, group and view names with " > ".
		assertEquals("Sales > Page group 1 > Page-1", view.getFullTitle());
		assertSame(view, view.getMainEntityMetadata().getView());
		assertEquals(Integer.valueOf(2), view.getFieldsCount());

		em.getTransaction().begin();
		module.removeViewGroup(first);
		em.getTransaction().commit();
		// Three groups were saved, so a count of 2 shows that the removal deleted the row at
		// commit, not only the in-memory link; a JPQL count returns a Long, hence 2L.
		assertEquals(2L, em.createQuery("select count(g) from ViewGroupMetadata g").getSingleResult());
		em.close();
		factory.close();
	}

}
