/*
 * Spring calls setApplicationContext when it creates this component, keeping the context in a
 * static field so getBean works from any code; calls made before that find context still null.
 */
package com.xdja.pams.common.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 供非Spring创建的对象(如Quartz任务)取Spring的bean
 */
@Component
public class BeanUtils implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }
}
