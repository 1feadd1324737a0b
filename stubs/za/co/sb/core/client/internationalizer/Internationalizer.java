/*
 * Stand-in for the client framework's Internationalizer (the maker's framework is not available here).
 * It serves the texts of one properties file on the classpath, payments_i18n.properties; a key that
 * is not there throws UnableToFindInternationalizationKeyException.
 */
package za.co.sb.core.client.internationalizer;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

public class Internationalizer
{
    private static final String TEXTS = "payments_i18n.properties";

    private static Internationalizer instance;

    private final Properties texts = new Properties();

    private Internationalizer()
    {
        try (InputStream in = Internationalizer.class.getClassLoader().getResourceAsStream(TEXTS))
        {
            if (in != null)
                texts.load(in);
        }
        catch (IOException e)
        {
            throw new IllegalStateException("Cannot read " + TEXTS, e);
        }
    }

    public static synchronized Internationalizer getInstance()
    {
        if (instance == null)
            instance = new Internationalizer();
        return instance;
    }

    public String retrieveValue(String key)
    {
        String value = texts.getProperty(key);
        if (value == null)
            throw new UnableToFindInternationalizationKeyException(key, null);
        return value;
    }

    /** A key of a resource group is stored as group.key. */
    public String retrieveValue(String group, String key)
    {
        return retrieveValue(group + "." + key);
    }

    /** The text of the key with {0}, {1}... filled in from the parameters. */
    public String retrieveValue(String key, String[] params)
    {
        return MessageFormat.format(retrieveValue(key), (Object[]) params);
    }

    /** A message of a domain is stored as domain.key, with {0}, {1}... filled in from the parameters. */
    public String retrieveAndFormatMessage(String domain, String key, String[] params)
    {
        return retrieveValue(domain + "." + key, params);
    }

    /** An issue text of a domain is stored as domain.msgNumber, with {0}, {1}... filled in from the parameters. */
    public String retreiveIssueValue(String domain, Object msgNumber, String[] params)
    {
        return retrieveValue(domain + "." + msgNumber, params);
    }
}
