/*
 * Stand-in for the client framework's query by entity key (the maker's framework is not available
 * here): names the one entity a service call is about.
 */
package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

public class EntityKeyQueryTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private Long entityKey;

    public Long getEntityKey()
    {
        return entityKey;
    }

    public void setEntityKey(Long entityKey)
    {
        this.entityKey = entityKey;
    }
}
