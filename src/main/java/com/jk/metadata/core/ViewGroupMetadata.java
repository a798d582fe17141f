/*
 * Persists a group of views inside a module as a row of md_app_module_group; the module sorts
 * groups by their index. Each view in the set carries an index. Adding or removing a view through
 * this class sets or clears its parent, and addAll and remove renumber the views from 0 in the
 * set's iteration order. Paths and titles combine the parent module with this group, so the parent
 * module must be set before they are called. Groups compare by index and fall back to ids when no
 * index is found.
 */
package com.jk.metadata.core;

import com.jk.util.JKCollectionUtil;
import com.jk.util.jpa.BaseEntity;
import com.jk.util.locale.JKMessage;
import com.jk.util.logging.JKLogger;
import com.jk.util.logging.JKLoggerFactory;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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

import org.junit.Assert;

@Entity
@Table(name = "md_app_module_group")
public class ViewGroupMetadata extends BaseEntity implements Comparable<ViewGroupMetadata> {
	static JKLogger logger = JKLoggerFactory.getLogger(ViewGroupMetadata.class);
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	String name;
	@Column(name = "display_name")
	String displayName;

	private Integer index;

	String icon;

	/**
	 * Ordered by index when loaded; views removed from the set lose their row through
	 * orphanRemoval.
	 */
	@OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "parentViewGroup")
	@OrderBy("index")
	Set<ViewMetadata> views = new LinkedHashSet<ViewMetadata>();

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "module_id")
	ModuleMetadata parentModule;

	/**
	 * Parents are set before adding. The result is true when the set changed; views already
	 * present are not added twice.
	 */
	public boolean addAll(List<ViewMetadata> c) {
		for (ViewMetadata view : c) {
			view.setParentViewGroup(this);
		}
		boolean all = views.addAll(c);
		recalculateIndices();
		return all;
	}

	/**
	 * Numbers follow the set's iteration order, not the existing index values.
	 */
	protected void recalculateIndices() {
		int index = 0;
		for (ViewMetadata view : views) {
			view.setIndex(index++);
		}
	}

	public void clear() {
		// Leaves the removed views' parent and index untouched.
		views.clear();
	}

	public ViewMetadata get(int realIndex) {
		return (ViewMetadata) JKCollectionUtil.getByIndex(views, realIndex);
	}

	/**
	 * JKMessage.get with true looks up text for the module and group names, joined as "module >
	 * group".
	 */
	public String getFullQualifiedPath() {
		StringBuffer buf = new StringBuffer();
		buf.append(JKMessage.get(getParentModule().getName(), true));
		buf.append(" > ");
		buf.append(JKMessage.get(getName(), true));
		return buf.toString();
	}

	public int getViewsCount() {
		return views.size();
	}

	public String getFullTitle() {
		return JKMessage.get(getParentModule().getName(), true).concat(" > ").concat(JKMessage.get(getName(), true));
	}

	public void addView(ViewMetadata view) {
		if (getParentModule() != null) {
			// When a parent module exists, the view is renamed whatever name it had. Numbering
			// starts after the application's total view count: a total of 7 gives "Page-8" unless
			// this group already holds that name. Without a parent module the name stays.
			int totalItemsCount = getParentModule().getApplication().getTotalViewsCount() + 1;
			String name = null;
			do {
				name = "Page-" + (totalItemsCount++);
			} while (getView(name) != null);
			view.setName(name);
		}
		view.setParentViewGroup(this);
		// The index is the old size, and unlike addAll no renumbering follows.
		view.setIndex(views.size());
		this.views.add(view);
	}

	public ViewMetadata getView(String name) {
		for (ViewMetadata view : getViews()) {
			if (view.getName().equals(name)) {
				return view;
			}
		}
		return null;
	}

	public void remove(ViewMetadata item) {
		// Throws AssertionError when the view is not in this group, before the parent is cleared.
		Assert.assertTrue(getViews().remove(item));
		item.setParentViewGroup(null);
		recalculateIndices();
	}

	public String getFullPath() {
		// Gives "moduleIndex:groupIndex", for example "0:2".
		return getParentModule().getIndex() + ":" + getIndex();
	}

	public Integer getIndex() {
		if (index == null) {
			// Filled once from the module's position of this group and then kept; setIndex(null)
			// makes it recompute.
			index = getParentModule().indexOf(this);
		}
		return index;
	}

	public Integer indexOf(ViewMetadata viewMetadata) {
		return JKCollectionUtil.getIndex(views, viewMetadata);
	}

	@Override
	public int compareTo(ViewGroupMetadata o) {
		// getIndex may first compute the index from the parent module. Ids are compared only when
		// that still yields null, and a group without an id then sorts before the other.
		if (getIndex() == null) {
			if (this.id == null) {
				return -1;
			}
			return getId().compareTo(o.getId());
		}
		return getIndex().compareTo(o.getIndex());
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getIcon() {
		return icon;
	}

	public Set<ViewMetadata> getViews() {
		return views;
	}

	public ModuleMetadata getParentModule() {
		return parentModule;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setViews(Set<ViewMetadata> views) {
		this.views = views;
	}

	public void setParentModule(ModuleMetadata parentModule) {
		this.parentModule = parentModule;
	}

}
