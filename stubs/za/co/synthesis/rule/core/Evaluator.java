/*
 * Stand-in for the BOP rules engine's evaluator (the Synthesis rules engine is not available here).
 * It decides by this small rule, not by the real BOP rules:
 *
 * - Each side is Resident or NonResident and holds a Local or CFC account. A side the caller does
 *   not know is NonResident for an OffshoreBank counterparty and Resident otherwise, with a Local
 *   account for the currency ZAR and a CFC account otherwise. The account holder status and
 *   field 72 do not change the decision.
 * - One side Resident and the other NonResident: Reportable, reported on the resident's side,
 *   Outflow when the resident pays (Dr) and Inflow when it receives (Cr).
 * - Both Resident, one Local and one CFC account: Reportable on both sides, listed Cr (Inflow)
 *   first, then Dr (Outflow).
 * - Both Resident with accounts of one type: NotReportable, with no side and no flow.
 * - Both NonResident: ZZ1Reportable on the Dr side, with no flow.
 */
package za.co.synthesis.rule.core;

import java.util.ArrayList;
import java.util.List;

import za.co.synthesis.rule.core.IEvaluationDecision.Flow;
import za.co.synthesis.rule.core.IEvaluationDecision.ReportableType;
import za.co.synthesis.rule.core.IEvaluationDecision.ReportingSide;

public class Evaluator
{
    Evaluator()
    {
    }

    public List<IEvaluationDecision> evaluate(ResidenceStatus drResStatus, BankAccountType drAccType,
            ResidenceStatus crResStatus, BankAccountType crAccType)
    {
        boolean drResident = drResStatus == ResidenceStatus.Resident;
        boolean crResident = crResStatus == ResidenceStatus.Resident;
        List<IEvaluationDecision> decisions = new ArrayList<IEvaluationDecision>();
        if (drResident && !crResident)
        {
            decisions.add(new Decision(ReportingSide.Dr, ReportableType.Reportable, Flow.Outflow));
        }
        else if (crResident && !drResident)
        {
            decisions.add(new Decision(ReportingSide.Cr, ReportableType.Reportable, Flow.Inflow));
        }
        else if (!drResident)
        {
            decisions.add(new Decision(ReportingSide.Dr, ReportableType.ZZ1Reportable, null));
        }
        else if (drAccType != crAccType)
        {
            decisions.add(new Decision(ReportingSide.Cr, ReportableType.Reportable, Flow.Inflow));
            decisions.add(new Decision(ReportingSide.Dr, ReportableType.Reportable, Flow.Outflow));
        }
        else
        {
            decisions.add(new Decision(null, ReportableType.NotReportable, null));
        }
        return decisions;
    }

    public List<IEvaluationDecision> evaluateUnknownCrSide(ResidenceStatus drResStatus, BankAccountType drAccType,
            CounterpartyStatus counterpartyStatus, String currency, AccountHolderStatus accountHolderStatus)
    {
        return evaluate(drResStatus, drAccType, residence(counterpartyStatus), accountType(currency));
    }

    public List<IEvaluationDecision> evaluateUnknownDrSide(ResidenceStatus crResStatus, BankAccountType crAccType,
            CounterpartyStatus counterpartyStatus, String currency, AccountHolderStatus accountHolderStatus,
            String field72)
    {
        return evaluate(residence(counterpartyStatus), accountType(currency), crResStatus, crAccType);
    }

    private static ResidenceStatus residence(CounterpartyStatus counterpartyStatus)
    {
        return counterpartyStatus == CounterpartyStatus.OffshoreBank ? ResidenceStatus.NonResident
                : ResidenceStatus.Resident;
    }

    private static BankAccountType accountType(String currency)
    {
        return "ZAR".equals(currency) ? BankAccountType.Local : BankAccountType.CFC;
    }

    private static final class Decision implements IEvaluationDecision
    {
        private final ReportingSide reportingSide;
        private final ReportableType reportable;
        private final Flow flow;

        Decision(ReportingSide reportingSide, ReportableType reportable, Flow flow)
        {
            this.reportingSide = reportingSide;
            this.reportable = reportable;
            this.flow = flow;
        }

        public ReportingSide getReportingSide()
        {
            return reportingSide;
        }

        public ReportableType getReportable()
        {
            return reportable;
        }

        public Flow getFlow()
        {
            return flow;
        }
    }
}
