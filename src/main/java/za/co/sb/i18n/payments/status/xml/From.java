/*
 * JAXB holder for the plain status code strings read from the repeated status elements of one from
 * element.
 */
package za.co.sb.i18n.payments.status.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The status codes that map to the enclosing status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class From
{
    @XmlElement(name = "status")
    private List<String> status = new ArrayList<String>();

    /**
     * Returns the live list, so changes made through it change this object.
     */
    public List<String> getStatus()
    {
        return status;
    }
}
