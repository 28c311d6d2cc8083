/*
 * Request and response bean for one push setting: the form sends recipients as JSON array strings
 * in the Str fields, while the query reply carries them as lists, and the test expects no Str
 * fields there. In the tests, pushCycle 1 and 4 give Quartz intervals of 2 and 24, and saving with
 * state 0 removes the job.
 */
package pams.function.shenzhen.mpms.bean;

import java.util.List;

public class SzXpushBean {
    private String id;
    private String pushContent;
    /** 0 即时推送, 1 每2小时, 2 每4小时, 3 每8小时, 4 每24小时 */
    private Integer pushCycle;
    /** 1 有效, 0 停用 */
    private Integer state;
    /**
     * Ids of individual recipients, e.g. [p9] from personIdListStr ["p9"] in the tests.
     */
    private List<String> personIdList;
    /**
     * Recipient departments; the immediate-push test counts 3 receivers for person p9 plus
     * department dep1.
     */
    private List<String> depIdList;
    /** id的JSON数组 */
    private String personIdListStr;
    /**
     * Same JSON array form as personIdListStr, but for department ids.
     */
    private String depIdListStr;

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

    public List<String> getPersonIdList() {
        return personIdList;
    }

    public void setPersonIdList(List<String> personIdList) {
        this.personIdList = personIdList;
    }

    public List<String> getDepIdList() {
        return depIdList;
    }

    public void setDepIdList(List<String> depIdList) {
        this.depIdList = depIdList;
    }

    public String getPersonIdListStr() {
        return personIdListStr;
    }

    public void setPersonIdListStr(String personIdListStr) {
        this.personIdListStr = personIdListStr;
    }

    public String getDepIdListStr() {
        return depIdListStr;
    }

    public void setDepIdListStr(String depIdListStr) {
        this.depIdListStr = depIdListStr;
    }
}
