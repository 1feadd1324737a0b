/*
 * Stand-in for the client framework's report export service (the maker's report renderer and its
 * report templates are not available here). It writes each object it is given to the named file:
 * a line with the names of the object's readable properties, in name order, then a line with
 * their values; comma-separated for type 4 (CSV) and tab-separated for type 3 (TAB).
 */
package za.co.sb.core.client.printingservice.export;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import za.co.sb.core.to.TransferObject;

public class ExportFactory
{
    /** Export type: tab-separated text. */
    public static final int TAB = 3;
    /** Export type: comma-separated values. */
    public static final int CSV = 4;

    private static final ExportFactory INSTANCE = new ExportFactory();

    public static ExportFactory getInstance()
    {
        return INSTANCE;
    }

    /**
     * Writes the reports to fileName. The template names the report layout of the real renderer;
     * this stand-in has none and writes the properties. The parameters are not used.
     *
     * @throws IllegalArgumentException for an export type other than 3 or 4
     */
    public void exportMultipleRMReports(String templateName, List<TransferObject> reports, String fileName,
                                        int exportType, Map<String, Object> parameters) throws IOException
    {
        String delimiter;
        if (exportType == CSV)
            delimiter = ",";
        else if (exportType == TAB)
            delimiter = "\t";
        else
            throw new IllegalArgumentException("Unknown export type " + exportType);

        try (Writer writer = new FileWriter(fileName))
        {
            for (TransferObject report : reports)
            {
                List<String> names = new ArrayList<String>();
                List<String> values = new ArrayList<String>();
                for (PropertyDescriptor property : readableProperties(report))
                {
                    names.add(property.getName());
                    values.add(valueOf(report, property));
                }
                writer.write(String.join(delimiter, names) + "\r\n");
                writer.write(String.join(delimiter, values) + "\r\n");
            }
        }
    }

    private static List<PropertyDescriptor> readableProperties(Object report) throws IOException
    {
        try
        {
            List<PropertyDescriptor> properties = new ArrayList<PropertyDescriptor>();
            for (PropertyDescriptor property : Arrays.asList(
                    Introspector.getBeanInfo(report.getClass(), Object.class).getPropertyDescriptors()))
                if (property.getReadMethod() != null)
                    properties.add(property);
            properties.sort(Comparator.comparing(PropertyDescriptor::getName));
            return properties;
        }
        catch (IntrospectionException e)
        {
            throw new IOException("Cannot read the properties of " + report.getClass().getName(), e);
        }
    }

    private static String valueOf(Object report, PropertyDescriptor property) throws IOException
    {
        try
        {
            Object value = property.getReadMethod().invoke(report);
            return value == null ? "" : value.toString();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IOException("Cannot read " + property.getName(), e);
        }
    }
}
