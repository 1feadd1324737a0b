/*
 * Stand-in for the client framework's logger factory (the maker's framework is not available here):
 * it hands out java.util.logging loggers.
 */
package za.co.sb.core.client.logging.factory;

import java.util.logging.Logger;

public class LoggerFactory
{
    private static final LoggerComponent COMPONENT = new LoggerComponent();

    public static LoggerComponent getLoggerComponent()
    {
        return COMPONENT;
    }

    public static class LoggerComponent
    {
        public Logger getLogger(String name)
        {
            return Logger.getLogger(name);
        }
    }
}
