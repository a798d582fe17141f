/*
 * Persists a single view as a row of md_app_module_group_view, placed in a view group and
 * optionally tied one-to-one to its main entity metadata. Boolean flags choose which parts to
 * include; the include flags start true and the header and footer flags start false. Paths and
 * titles are built by walking up to the parent group and its module, so the parent group must be
 * set before they are called. Name variants come from NameConvertor applied to the view name.
 */
package com.jk.metadata.core;

import com.jk.metadata.util.NameConvertor;
import com.jk.util.JK;
import com.jk.util.jpa.BaseEntity;
import com.jk.util.locale.JKMessage;

import java.util.Properties;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "md_app_module_group_view")
public class ViewMetadata extends BaseEntity
{

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	String name;
	@Column(name = "display_name")
	String displayName;

	String icon;

	Integer index;

	String url;
	/**
	 * Header and footer flags default to false, unlike the include flags below.
	 */
	boolean headerContents;
	boolean footerContents;

	/**
	 * Each include flag defaults to true for a new view until a setter changes it.
	 */
	boolean includeTemplate = true;
	boolean includeForm = true;
	boolean includeActions = true;
	boolean includeTable = true;
	boolean includeBinding = true;
	boolean includeInMenu = true;
	boolean includeLabels = true;

	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "group_id")
	private ViewGroupMetadata parentViewGroup;

	/**
	 * Owned by EntityMetadata's view field. Cascade and orphanRemoval make the entity's row follow
	 * this view's persist, removal and detachment.
	 */
	@OneToOne(orphanRemoval = true, fetch = FetchType.EAGER, cascade = CascadeType.ALL, mappedBy = "view")
	private EntityMetadata mainEntityMetadata;

	public String getFullQualifiedPath() {
		StringBuffer buf = new StringBuffer();
		// The result reads "module > group > view", with each part looked up through JKMessage.
		buf.append(getParentViewGroup().getFullQualifiedPath());
		buf.append(" > ");
		buf.append(JKMessage.get(getName(), true));
		return buf.toString();
	}

	public String getFullPath() {
		// Appends this view's index to the group's path, so module 0, group 2 and view 3 give
		// "0:2:3".
		return getParentViewGroup().getFullPath().concat(":") + getIndex();
	}

	public String getFullTitle() {
		// Same pieces as getFullQualifiedPath, built from the group's title instead of a buffer.
		return getParentViewGroup().getFullTitle().concat(" > ").concat(JKMessage.get(getName(), true));
	}

	public String getCamelCaseWithCapFirst() {
		return NameConvertor.convertToCamelCaseWithCapFirst(getName());
	}

	public String getCamelCaseWithSmallFirst() {
		return NameConvertor.convertToCamelCaseWithSmallFirst(getName());
	}

	public String getLowerCaseNameWithUnderScores() {
		return NameConvertor.convertToLowerCaseWitheUnderScores(getName());
	}

	public Properties getProperties() {
		JK.implementMe();
		return null;
	}

	/**
	 * Sets both sides of the one-to-one link; a null argument throws NullPointerException at
	 * setView.
	 */
	public void setMainEntityMetadata(EntityMetadata mainEntityMetadata) {
		this.mainEntityMetadata = mainEntityMetadata;
		mainEntityMetadata.setView(this);
	}

	public Integer getFieldsCount() {
		// A view without a main entity counts 0 fields.
		if (getMainEntityMetadata() == null) {
			return 0;
		}
		return getMainEntityMetadata().getFieldsCount();
	}

	public Integer getIndex() {
		// Filled once from the parent group's position of this view and then kept; setIndex(null)
		// makes it recompute.
		if (index == null) {
			index = getParentViewGroup().indexOf(this);
		}
		return index;
	}

	public String getLowerCaseWithDashes() {
		// Needs a main entity, because unlike getFieldsCount there is no null check.
		return getMainEntityMetadata().getLowerCaseNameWithDashes();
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

	public String getUrl() {
		return url;
	}

	public boolean isHeaderContents() {
		return headerContents;
	}

	public boolean isFooterContents() {
		return footerContents;
	}

	public boolean isIncludeTemplate() {
		return includeTemplate;
	}

	public boolean isIncludeForm() {
		return includeForm;
	}

	public boolean isIncludeActions() {
		return includeActions;
	}

	public boolean isIncludeTable() {
		return includeTable;
	}

	public boolean isIncludeBinding() {
		return includeBinding;
	}

	public boolean isIncludeInMenu() {
		return includeInMenu;
	}

	public boolean isIncludeLabels() {
		return includeLabels;
	}

	public ViewGroupMetadata getParentViewGroup() {
		return parentViewGroup;
	}

	public EntityMetadata getMainEntityMetadata() {
		return mainEntityMetadata;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaderContents(boolean headerContents) {
		this.headerContents = headerContents;
	}

	public void setFooterContents(boolean footerContents) {
		this.footerContents = footerContents;
	}

	public void setIncludeTemplate(boolean includeTemplate) {
		this.includeTemplate = includeTemplate;
	}

	public void setIncludeForm(boolean includeForm) {
		this.includeForm = includeForm;
	}

	public void setIncludeActions(boolean includeActions) {
		this.includeActions = includeActions;
	}

	public void setIncludeTable(boolean includeTable) {
		this.includeTable = includeTable;
	}

	public void setIncludeBinding(boolean includeBinding) {
		this.includeBinding = includeBinding;
	}

	public void setIncludeInMenu(boolean includeInMenu) {
		this.includeInMenu = includeInMenu;
	}

	public void setIncludeLabels(boolean includeLabels) {
		this.includeLabels = includeLabels;
	}

	public void setParentViewGroup(ViewGroupMetadata parentViewGroup) {
		this.parentViewGroup = parentViewGroup;
	}

}
