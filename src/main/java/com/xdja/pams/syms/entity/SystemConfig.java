/*
 * JPA entity for T_SYSTEM_CONFIG that maps a unique code to its configValue.
 */
package com.xdja.pams.syms.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "T_SYSTEM_CONFIG")
public class SystemConfig {
    @Id
    private String code;
    private String configValue;
}
