/*
 * JPA entity for T_DEPARTMENT, where parentId links each department to its parent to form a tree.
 */
package com.xdja.pams.bims.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "T_DEPARTMENT")
public class Department {
    @Id
    private String id;
    /** 上级部门id */
    private String parentId;
}
