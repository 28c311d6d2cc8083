/*
 * JPA entity for T_SZ_XPUSH holding one push setting: the content, recipients as comma-separated
 * id strings, cycle, state, and create and update times; the test empties this table before each
 * case.
 */
package pams.function.shenzhen.mpms.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "T_SZ_XPUSH")
public class SzXpush {
    /**
     * Hibernate fills a null id with a uuid2 string on save; BaseDao.create returns it, and the
     * test passes that id back to update the same row.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    private String pushContent;
    /** 逗号分隔的id */
    private String pushPerson;
    /**
     * Comma-separated department ids, in the same form as pushPerson.
     */
    private String pushDep;
    private Integer pushCycle;
    private Integer state;
    /**
     * updatable = false keeps the first createTime when the row is later updated.
     */
    @Column(updatable = false)
    private Long createTime;
    private Long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushPerson() {
        return pushPerson;
    }

    public void setPushPerson(String pushPerson) {
        this.pushPerson = pushPerson;
    }

    public String getPushDep() {
        return pushDep;
    }

    public void setPushDep(String pushDep) {
        this.pushDep = pushDep;
    }

    public Integer getPushCycle() {
        return pushCycle;
    }

    public void setPushCycle(Integer pushCycle) {
        this.pushCycle = pushCycle;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
