/*
 * JAXB element for one mapping: a required id attribute and the Status children listed under it.
 */
package za.co.sb.i18n.payments.status.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One status mapping: its id and the statuses the codes map to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Mapping
{
    /**
     * Marked required, but without schema validation a missing id is left null.
     */
    @XmlAttribute(name = "id", required = true)
    private String id;

    @XmlElement(name = "status")
    private List<Status> status = new ArrayList<Status>();

    public String getId()
    {
        return id;
    }

    public List<Status> getStatus()
    {
        return status;
    }
}
