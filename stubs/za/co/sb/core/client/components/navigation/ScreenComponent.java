/*
 * Stand-in for the client framework's screen contract (the maker's framework is not available
 * here): the calls a screen flow makes on a screen, in the order fetchInitializationData,
 * initializeAndLayoutComponents, setInitializationDataOnScreen; notifyAction passes on a flow action.
 */
package za.co.sb.core.client.components.navigation;

public interface ScreenComponent
{
    Object fetchInitializationData();

    void initializeAndLayoutComponents();

    void notifyAction(String actionKey);

    void setInitializationDataOnScreen(Object dataFromFetch);
}
