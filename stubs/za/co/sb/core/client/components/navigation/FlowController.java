/*
 * Stand-in for the client framework's flow controller, the client's gateway to the payments server
 * (the maker's framework is not available here). The program that uses the library implements it
 * and hands it to FlowFactory.
 */
package za.co.sb.core.client.components.navigation;

import za.co.sb.core.to.TransferObject;

public interface FlowController
{
    /**
     * Runs the server flow of the given name with the query and returns its result.
     */
    Object getTO(String flowName, TransferObject query);
}
