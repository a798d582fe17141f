/*
 * Persists an application module as a row of md_app_module, owning a set of view groups and linked
 * to its application. Each group keeps an integer index. A transient Vector caches the groups
 * sorted by that index through ViewGroupMetadata.compareTo, and getSortedList builds it on first
 * use. Adding or removing a group clears the cache and renumbers the groups from 0. Moving a group
 * up or down swaps the indices of two neighbours and re-sorts the cache in place. When the
 * module's own index is not set, it is taken from the application.
 */
package com.jk.metadata.core;

import com.jk.util.JKCollectionUtil;
import com.jk.util.jpa.BaseEntity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.junit.Assert;

@Entity
@Table(name = "md_app_module")
public class ModuleMetadata extends BaseEntity
{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	String name;

	/**
	 * Null until set; getIndex then fills it from the application's indexOf and keeps it.
	 */
	private Integer index;

	private String icon;

	private String label;

	@Column(name = "config_path")
	String configPath;

	/**
	 * Ordered by the index column when loaded; removing a group from this set deletes its row
	 * through orphanRemoval.
	 */
	@OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, mappedBy = "parentModule", fetch = FetchType.EAGER)
	@OrderBy("index")
	private Set<ViewGroupMetadata> viewGroups = new LinkedHashSet<>();

	@ManyToOne
	@JoinColumn(name = "app_id")
	private ApplicationMetadata application;

	/**
	 * Not persisted; null means getSortedList rebuilds it, so after replacing or editing
	 * viewGroups directly reset it or the old order stays.
	 */
	@Transient
	private Vector<ViewGroupMetadata> sortedList;

	/**
	 * Dropping the cache first makes getSortedList re-read viewGroups, so the renumbering follows
	 * the current indices: groups at 0, 2 and 5 become 0, 1 and 2.
	 */
	protected void recalculateIndices() {
		sortedList = null;
		int index = 0;
		for (ViewGroupMetadata viewGroup : getSortedList()) {
			viewGroup.setIndex(index++);
		}
	}

	public void addViewGroup(ViewGroupMetadata viewGroup) {
		if (viewGroup.getName() == null) {
			// The name search starts after the application's total group count and skips names
			// already taken in this module. With a total of 3 and an existing "Page group 4", the
			// group gets "Page group 5". The application must be set on this path.
			int count = getApplication().getTotalViewGroups() + 1;
			String name = null;
			do {
				name = "Page group " + (count++);
			} while (getViewGroup(name) != null);
			viewGroup.setName(name);
		}
		viewGroup.setParentModule(this);
		// The index equals the old size, so the sort inside recalculateIndices places the new
		// group after the existing ones before renumbering.
		viewGroup.setIndex(viewGroups.size());
		this.viewGroups.add(viewGroup);
		recalculateIndices();
	}

	public ViewGroupMetadata getViewGroup(String name) {
		Set<ViewGroupMetadata> groups = getViewGroups();
		for (ViewGroupMetadata group : groups) {
			// Every group in the set needs a non-null name, since equals is called on it.
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	public void removeViewGroup(ViewGroupMetadata viewGroup) {
		// Throws AssertionError before any state changes when the group is not in this module.
		Assert.assertTrue(viewGroups.remove(viewGroup));
		viewGroup.setParentModule(null);
		recalculateIndices();
	}

	public int getTotalViewsCount() {
		int sum = 0;
		for (ViewGroupMetadata group : viewGroups) {
			sum += group.getViews().size();
		}
		return sum;
	}

	public ViewGroupMetadata getViewGroup(int index) {
		// Uses the position in the sorted cache, not in the set; an out-of-range index throws from
		// Vector.get.
		return getSortedList().get(index);
	}

	public void removeViewGroup(int groupIndex) {
		removeViewGroup(getViewGroup(groupIndex));
	}

	public Integer getIndex() {
		if (index == null) {
			index = getApplication().indexOf(this);
		}
		return index;
	}

	public Integer indexOf(ViewGroupMetadata viewGroupMetadata) {
		return JKCollectionUtil.getIndex(viewGroups, viewGroupMetadata);
	}

	public void moveGroupUp(int index) {
		if (index == 0) {
			return;
		}
		// Both get calls fill the cache, so sortedList is non-null at the sort. Moving index 2
		// gives that group 1 and its predecessor 2, and the sort then swaps their places.
		ViewGroupMetadata pre = getSortedList().get(index - 1);
		ViewGroupMetadata original = getSortedList().get(index);
		original.setIndex(index - 1);
		pre.setIndex(index);
		Collections.sort(sortedList);
	}

	public void moveGroupDown(int index) {
		// The bound uses the set size, so asking to move the last position does nothing.
		if (index + 1 >= viewGroups.size()) {
			return;
		}
		ViewGroupMetadata original = getSortedList().get(index);
		ViewGroupMetadata post = getSortedList().get(index + 1);
		original.setIndex(index + 1);
		post.setIndex(index);
		Collections.sort(sortedList);
	}

	public Vector<ViewGroupMetadata> getSortedList() {
		if (sortedList == null) {
			// Sorts a copy of the set, so viewGroups keeps its own order.
			sortedList = new Vector<>(viewGroups);
			Collections.sort(sortedList);
		}
		return sortedList;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}

	public String getConfigPath() {
		return configPath;
	}

	public Set<ViewGroupMetadata> getViewGroups() {
		return viewGroups;
	}

	public ApplicationMetadata getApplication() {
		return application;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public void setViewGroups(Set<ViewGroupMetadata> viewGroups) {
		this.viewGroups = viewGroups;
	}

	public void setApplication(ApplicationMetadata application) {
		this.application = application;
	}

	public void setSortedList(Vector<ViewGroupMetadata> sortedList) {
		this.sortedList = sortedList;
	}

}
