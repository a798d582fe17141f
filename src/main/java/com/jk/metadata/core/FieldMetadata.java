/*
 * Persists one named field of an entity; its entity_id link column is declared on EntityMetadata's
 * fields mapping, so a field holds no reference back to its entity.
 */
package com.jk.metadata.core;

import com.jk.util.jpa.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Persisted field of an entity.
 */
@Entity
@Table(name = "md_entity_field")
public class FieldMetadata extends BaseEntity {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * Mapped as a plain column by JPA default.
	 */
	String name;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
