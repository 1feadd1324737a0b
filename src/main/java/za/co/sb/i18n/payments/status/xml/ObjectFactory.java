package za.co.sb.i18n.payments.status.xml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Lets JAXBContext.newInstance("za.co.sb.i18n.payments.status.xml") find the classes of the package.
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * Only the root is created here. JAXB reaches Mapping, Status and From through the fields of
     * Configuration.
     */
    public Configuration createConfiguration()
    {
        return new Configuration();
    }
}
