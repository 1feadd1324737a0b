package za.co.sb.i18n.payments.status.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A status id and the codes, grouped under from elements, that map to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Status
{
    /**
     * As in Mapping, required is not checked when unmarshalling without a schema, so id can be
     * null.
     */
    @XmlAttribute(name = "id", required = true)
    private String id;

    /**
     * Several from elements may occur, and the codes of all of them map to this status.
     */
    @XmlElement(name = "from")
    private List<From> from = new ArrayList<From>();

    public String getId()
    {
        return id;
    }

    public List<From> getFrom()
    {
        return from;
    }
}
