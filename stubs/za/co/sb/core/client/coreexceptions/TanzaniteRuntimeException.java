/*
 * Stand-in for the client framework's unchecked exception (the maker's framework is not available
 * here). It carries the i18n key of the message to show; the key is its message.
 */
package za.co.sb.core.client.coreexceptions;

public class TanzaniteRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public TanzaniteRuntimeException(String messageKey)
    {
        super(messageKey);
    }
}
