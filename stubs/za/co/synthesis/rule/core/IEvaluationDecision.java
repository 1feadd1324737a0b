/*
 * Stand-in for the BOP rules engine's decision on a payment (the Synthesis rules engine is not
 * available here): whether it is reportable, on which side and with which flow.
 */
package za.co.synthesis.rule.core;

public interface IEvaluationDecision
{
    enum ReportingSide
    {
        Dr, Cr
    }

    enum ReportableType
    {
        Reportable, ZZ1Reportable, NotReportable
    }

    enum Flow
    {
        Inflow, Outflow
    }

    /** The side the payment is reported on; null when it is not reportable. */
    ReportingSide getReportingSide();

    ReportableType getReportable();

    /** Null when the decision has no flow. */
    Flow getFlow();
}
