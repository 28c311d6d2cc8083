/*
 * Wraps the default Quartz scheduler: startSimpleJob registers a job and its trigger under one
 * name, and stopJob deletes that job and its trigger by the same name, so a name must be stopped
 * before it is started again.
 */
package com.xdja.pams.common.util;

import java.util.Date;

import org.quartz.CalendarIntervalScheduleBuilder;
import org.quartz.DateBuilder.IntervalUnit;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzUtil {

    private static Scheduler getScheduler() throws SchedulerException {
        // Started on every call so scheduled jobs run without a separate start step; the default
        // factory hands back the same scheduler each time.
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        scheduler.start();
        return scheduler;
    }

    /**
     * 删除任务, 任务不存在时不做处理
     */
    public static void stopJob(String jobName) throws SchedulerException {
        getScheduler().deleteJob(JobKey.jobKey(jobName));
    }

    /**
     * 从start起每interval个unit(按IntervalUnit的顺序, 3 为小时)执行一次, 到last为止(null不限)
     */
    @SuppressWarnings("unchecked")
    public static void startSimpleJob(String jobName, Date start, Class<?> jobClass, int interval, int unit, Date last)
            throws SchedulerException {
        // unit indexes IntervalUnit in declaration order, so 3 is HOUR and interval 2 repeats
        // every 2 hours; jobClass must implement Job, the first firing is at start, and
        // endAt(null) sets no end.
        getScheduler().scheduleJob(JobBuilder.newJob((Class<? extends Job>) jobClass).withIdentity(jobName).build(),
                TriggerBuilder.newTrigger().withIdentity(jobName).startAt(start).endAt(last)
                        .withSchedule(CalendarIntervalScheduleBuilder.calendarIntervalSchedule()
                                .withInterval(interval, IntervalUnit.values()[unit]))
                        .build());
    }
}
