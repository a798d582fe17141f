/*
 * Builds a sample tree, persists it through the "metadata" persistence unit and reads it back. It
 * prints each view's path, title, capitalised name and field count, then deletes the first group.
 * buildApplication and save also serve PersistenceTest, so changing the tree's shape changes the
 * names, counts and paths that test expects. Only the application is persisted directly, so the
 * rest of the tree is saved only as far as the mappings cascade from it.
 */
package com.jk.metadata.example;

import com.jk.metadata.core.ApplicationMetadata;
import com.jk.metadata.core.EntityMetadata;
import com.jk.metadata.core.FieldMetadata;
import com.jk.metadata.core.ModuleMetadata;
import com.jk.metadata.core.ViewGroupMetadata;
import com.jk.metadata.core.ViewMetadata;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * The README's example: builds an application, saves it, reads it back and drops a group.
 */
public class MetadataExample {

	public static void main(String[] args) {
		ApplicationMetadata app = buildApplication();
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("metadata");
		save(factory, app);

		EntityManager em = factory.createEntityManager();
		// Reads the application in a new EntityManager and takes its only module.
		ModuleMetadata module = em.find(ApplicationMetadata.class, app.getId()).getModules().iterator().next();
		// getSortedList gives the groups in their current order.
		for (ViewGroupMetadata group : module.getSortedList()) {
			for (ViewMetadata view : group.getViews()) {
				System.out.println(view.getFullPath() + "  " + view.getFullTitle() + "  " + view.getCamelCaseWithCapFirst()
						+ "  fields: " + view.getFieldsCount());
			}
		}
		// The removal runs inside a transaction, so the group's row is gone at commit, which the
		// printed count then shows.
		em.getTransaction().begin();
		module.removeViewGroup(0);
		em.getTransaction().commit();
		System.out.println("group rows left: " + em.createQuery("select count(g) from ViewGroupMetadata g").getSingleResult());
		em.close();
		factory.close();
	}

	/**
	 * A module named "Sales" with two unnamed groups of two views; the first view has a main entity
	 * of two fields.
	 */
	public static ApplicationMetadata buildApplication() {
		ApplicationMetadata app = new ApplicationMetadata();
		ModuleMetadata sales = new ModuleMetadata();
		sales.setName("Sales");
		// Both sides are set: the module's application field writes the link, and the set holds
		// the module for counting and indexing.
		sales.setApplication(app);
		app.getModules().add(sales);
		for (int i = 0; i < 2; i++) {
			ViewGroupMetadata group = new ViewGroupMetadata();
			// Groups are unnamed, so they become "Page group 1" and "Page group 2", and their
			// views, numbered from the application's view total, become "Page-1" to "Page-4".
			sales.addViewGroup(group);
			group.addView(new ViewMetadata());
			group.addView(new ViewMetadata());
		}
		EntityMetadata customer = new EntityMetadata();
		customer.setName("Customer");
		for (String name : new String[] { "id", "name" }) {
			FieldMetadata field = new FieldMetadata();
			field.setName(name);
			customer.getFields().add(field);
		}
		// Only the first view of the first group gets the entity, so it counts two fields and the
		// other views count 0.
		sales.getViewGroup(0).get(0).setMainEntityMetadata(customer);
		return app;
	}

	/**
	 * Uses its own EntityManager and transaction and closes it, so callers read back through a new
	 * one. After commit the identity-generated id is set on app, and callers pass it to find.
	 */
	public static void save(EntityManagerFactory factory, ApplicationMetadata app) {
		EntityManager em = factory.createEntityManager();
		em.getTransaction().begin();
		em.persist(app);
		em.getTransaction().commit();
		em.close();
	}

}
