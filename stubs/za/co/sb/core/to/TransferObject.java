/*
 * Stand-in for the client framework's transfer-object base class (the maker's framework is not
 * available here).
 */
package za.co.sb.core.to;

import java.io.Serializable;

public abstract class TransferObject implements Serializable
{
    private static final long serialVersionUID = 1L;
}
