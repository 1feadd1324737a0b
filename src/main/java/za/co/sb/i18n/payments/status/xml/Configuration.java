/*
 * JAXB root of the status configuration: a list of mappings, each holding statuses that group the
 * codes that map to them.
 */
package za.co.sb.i18n.payments.status.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of <code>statusconfig_payments.xml</code>: the status mappings.
 */
@XmlRootElement(name = "configuration")
@XmlAccessorType(XmlAccessType.FIELD)
public class Configuration
{
    /**
     * Starts empty, so a document with no mapping elements yields an empty list, not null.
     */
    @XmlElement(name = "mapping")
    private List<Mapping> mapping = new ArrayList<Mapping>();

    public List<Mapping> getMapping()
    {
        return mapping;
    }
}
