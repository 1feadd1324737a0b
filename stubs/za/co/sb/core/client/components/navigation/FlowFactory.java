/*
 * Stand-in for the client framework's flow factory (the maker's framework is not available here):
 * it holds the flow controller that the program using the library hands in.
 */
package za.co.sb.core.client.components.navigation;

public class FlowFactory
{
    private static final FlowFactory INSTANCE = new FlowFactory();

    private volatile FlowController flowController;

    public static FlowFactory getInstance()
    {
        return INSTANCE;
    }

    public void setFlowController(FlowController flowController)
    {
        this.flowController = flowController;
    }

    public FlowController getFlowController()
    {
        return flowController;
    }
}
