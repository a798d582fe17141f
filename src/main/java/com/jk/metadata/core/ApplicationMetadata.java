/*
 * Persists an application as the root of the metadata tree and sums view-group and view counts
 * over its modules. The modules set is mapped by each module's application field, so the database
 * link comes from that field. Code that adds a module therefore sets both sides, as the tests'
 * helpers do. Cascade ALL and orphan removal make saving the application save its modules, and
 * dropping a module from the set delete it.
 */
package com.jk.metadata.core;

import com.jk.util.JKCollectionUtil;
import com.jk.util.jpa.BaseEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * Persisted application; owns its modules.
 */
@Entity
@Table(name = "md_app")
public class ApplicationMetadata extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "application", fetch = FetchType.EAGER)
	@OrderBy("index")
	private Set<ModuleMetadata> modules = new LinkedHashSet<>();

	/**
	 * The number of view groups in all its modules.
	 */
	public int getTotalViewGroups() {
		int sum = 0;
		for (ModuleMetadata module : modules) {
			sum += module.getViewGroups().size();
		}
		return sum;
	}

	/**
	 * Sums each module's own total, so an application with no modules gives 0.
	 */
	public int getTotalViewsCount() {
		int sum = 0;
		for (ModuleMetadata module : modules) {
			sum += module.getTotalViewsCount();
		}
		return sum;
	}

	/**
	 * Position in the set's iteration order, as JKCollectionUtil.getIndex computes it from a
	 * copied list.
	 */
	public Integer indexOf(ModuleMetadata module) {
		return JKCollectionUtil.getIndex(modules, module);
	}

	public Integer getId() {
		return id;
	}

	public Set<ModuleMetadata> getModules() {
		return modules;
	}

	public void setModules(Set<ModuleMetadata> modules) {
		this.modules = modules;
	}

}
