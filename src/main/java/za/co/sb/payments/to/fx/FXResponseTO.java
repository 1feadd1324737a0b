/*
 * Wraps the list of pre-booked deals. The list starts null, not empty, and the setter keeps the
 * caller's list itself, so readers must check for null.
 */
package za.co.sb.payments.to.fx;

import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * The FX service's answer: the pre-booked deals found.
 */
public class FXResponseTO extends TransferObject
{
    private static final long serialVersionUID = 1L;

    private List<PreBookedResults> preBookedResults;

    public List<PreBookedResults> getPreBookedResults()
    {
        return preBookedResults;
    }

    public void setPreBookedResults(List<PreBookedResults> preBookedResults)
    {
        this.preBookedResults = preBookedResults;
    }
}
