/*
 * Integration tests for the push-setting controller under /mpms/msgpushcontroller/, run on the
 * spring-mvc.xml context with an in-memory H2 database and a local HTTP server that records
 * pushes. That server parses each request body as JSON into a queue, which tests poll because
 * pushes arrive on other threads. Before each test the table is emptied, szXpushJob is deleted and
 * the queue is cleared, so no trigger or push carries over.
 */
package pams.function.shenzhen.mpms.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.xdja.pams.bims.bean.QueryPersonBean;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.QuartzUtil;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quartz.CalendarIntervalTrigger;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.util.StreamUtils;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.ModelAndView;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-mvc.xml")
public class SzXpushControllerTest {
    private static final String URL = "/mpms/msgpushcontroller/";
    /**
     * Static because the handler, set up in a static method, adds to it from the server thread; a
     * timed poll lets tests wait for pushes.
     */
    private static final BlockingQueue<JSONObject> pushes = new LinkedBlockingQueue<>();

    @Autowired
    private WebApplicationContext context;
    private MockMvc mockMvc;

    @BeforeClass
    public static void startXpushReceiver() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back below for xpush.url.
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            pushes.add(JSON.parseObject(StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8)));
            // Length -1 sends a 200 with no body, which XpushUtil counts as success.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        // Set before the runner builds the Spring context for the first test instance, so
        // placeholders such as ${xpush.url} can resolve to these values.
        System.setProperty("jdbc.url", "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
        System.setProperty("xpush.url", "http://127.0.0.1:" + receiver.getAddress().getPort());
    }

    @Before
    public void setUp() throws Exception {
        mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
        new JdbcTemplate(context.getBean(DataSource.class)).update("DELETE FROM T_SZ_XPUSH");
        // Clears any job a previous test left, since Quartz refuses to schedule a name that
        // already exists.
        QuartzUtil.stopJob("szXpushJob");
        pushes.clear();
    }

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /**
     * Always sends person p9 and department dep1 as JSON arrays; tests pass an empty id for a new
     * setting and the returned id to update it.
     */
    private String save(String id, String content, String cycle, String state) throws Exception {
        JSONObject result = call(post(URL + "save.do").param("id", id).param("pushContent", content)
                .param("pushCycle", cycle).param("state", state)
                .param("personIdListStr", "[\"p9\"]").param("depIdListStr", "[\"dep1\"]"));
        assertEquals("0", result.getString("rtnCode"));
        return result.getString("data");
    }

    private CalendarIntervalTrigger trigger() throws Exception {
        // Returns null when no trigger named szXpushJob exists, which the state-0 test relies on.
        return (CalendarIntervalTrigger) StdSchedulerFactory.getDefaultScheduler().getTrigger(TriggerKey.triggerKey("szXpushJob"));
    }

    @Test
    public void indexOpensMenuPageOrErrorPage() throws Exception {
        // menuId msgpush opens that menu's view, while an unknown id yields the error view with
        // the message 系统异常.
        assertEquals("mpms/msgpush", mockMvc.perform(post(URL + "index.do").param("menuId", "msgpush"))
                .andReturn().getModelAndView().getViewName());
        ModelAndView error = mockMvc.perform(post(URL + "index.do").param("menuId", "none")).andReturn().getModelAndView();
        assertEquals("error/error", error.getViewName());
        assertEquals("系统异常", error.getModel().get("errMsg"));
    }

    @Test
    public void saveInsertsThenUpdatesAndQueryReturnsIt() throws Exception {
        // Before any save the reply has no data; after an insert and an update under one id, it
        // returns the second content with the lists rebuilt from the JSON strings.
        assertNull(call(post(URL + "query.do")).get("data"));
        String id = save("", "first", "0", "1");
        assertEquals(id, save(id, "second", "0", "1"));
        assertEquals(JSON.parseObject("{'depIdList':['dep1'],'id':'" + id + "','personIdList':['p9'],'pushContent':'second',"
                + "'pushCycle':0,'state':1}"), call(post(URL + "query.do")).getJSONObject("data"));
    }

    @Test
    public void saveRejectsMissingContent() throws Exception {
        // Without pushContent the save is refused with rtnCode 1.
        assertEquals("1", call(post(URL + "save.do").param("pushCycle", "0").param("state", "1")
                .param("personIdListStr", "[\"person1\"]")).getString("rtnCode"));
    }

    @Test
    public void immediatePushGoesToPersonsAndSubDepartments() throws Exception {
        save("", "now", "0", "1");
        // Waits up to 5 seconds for the immediate push, then expects 3 receivers for person p9
        // plus department dep1.
        JSONObject push = pushes.poll(5, TimeUnit.SECONDS);
        assertEquals("now", push.getString("content"));
        assertEquals("safeclient", push.getString("appId"));
        assertEquals("pams", push.getString("topic"));
        assertEquals(3, push.getJSONArray("receivers").size());
    }

    @Test
    public void subDepartmentsOnlyWithIsContain() {
        // A fresh bean leaves isContain null, so only dep1 itself is searched, and the trailing
        // comma in "dep1," adds no id.
        assertEquals(1, context.getBean(UserManageService.class).queryPersonList(new QueryPersonBean(), "dep1,", "all", null).size());
    }

    @Test
    public void periodicPushStartsJobThatPushesAtOnce() throws Exception {
        save("", "every 2 hours", "1", "1");
        // Cycle 1 gives a repeat interval of 2, yet the first push is expected within 10 seconds
        // rather than after the interval.
        assertEquals(2, trigger().getRepeatInterval());
        assertEquals("every 2 hours", pushes.poll(10, TimeUnit.SECONDS).getString("content"));
    }

    @Test
    public void saveWithStateZeroStopsJob() throws Exception {
        String id = save("", "daily", "4", "1");
        // Cycle 4 gives an interval of 24; saving the same id with state 0 then leaves no
        // szXpushJob trigger.
        assertEquals(24, trigger().getRepeatInterval());
        pushes.poll(10, TimeUnit.SECONDS);//let the first push end
        save(id, "daily", "4", "0");
        assertNull(trigger());
    }
}
