/*
 * Persists the main entity behind a view, with its fields, and derives a dashed lower-case name
 * for generated code. The view_id foreign key sits on this entity's table, so this side owns the
 * one-to-one link to the view. Fields are owned through an entity_id column on the field table.
 * They cascade with every operation, are deleted when dropped from the set, and load eagerly.
 */
package com.jk.metadata.core;

import com.jk.metadata.util.NameConvertor;
import com.jk.util.jpa.BaseEntity;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Persisted main entity of a view, with its fields. It owns the link to the view.
 */
@Entity
@Table(name = "md_entity")
public class EntityMetadata extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	String name;

	/**
	 * No cascade: persisting this entity only writes view_id and never persists the view itself.
	 */
	@OneToOne
	@JoinColumn(name = "view_id")
	private ViewMetadata view;

	@OneToMany(orphanRemoval = true, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinColumn(name = "entity_id")
	private Set<FieldMetadata> fields = new LinkedHashSet<>();

	/**
	 * Counts the in-memory set, which eager fetching fills whenever the entity is loaded.
	 */
	public Integer getFieldsCount() {
		return fields.size();
	}

	/**
	 * "Customer_Order" splits at the underscore into "Customer" and "Order" and gives
	 * "customer-order". A null name throws a NullPointerException inside NameConvertor.
	 */
	public String getLowerCaseNameWithDashes() {
		return NameConvertor.convertToLowerCaseWithDashes(getName());
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ViewMetadata getView() {
		return view;
	}

	public Set<FieldMetadata> getFields() {
		return fields;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setView(ViewMetadata view) {
		this.view = view;
	}

	public void setFields(Set<FieldMetadata> fields) {
		this.fields = fields;
	}

}
