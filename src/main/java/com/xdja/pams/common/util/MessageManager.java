/*
 * Resolves a message key from the given MessageSource for the current thread's locale, passing no
 * format arguments.
 */
package com.xdja.pams.common.util;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

public class MessageManager {

    public static String getProMessage(MessageSource source, String key) {
        return source.getMessage(key, null, LocaleContextHolder.getLocale());
    }
}
