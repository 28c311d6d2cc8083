/*
 * JPA entity for T_PERSON, which queryPersonList selects by depId; getId exposes its key.
 */
package com.xdja.pams.bims.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "T_PERSON")
public class Person {
    @Id
    private String id;
    /** 所属部门id */
    private String depId;

    public String getId() {
        return id;
    }
}
