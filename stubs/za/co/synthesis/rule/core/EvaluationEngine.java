/*
 * Stand-in for the BOP rules engine (the Synthesis rules engine is not available here). The real
 * engine loads its rules and assumptions from script files; this one decides by the fixed rule
 * stated at the top of Evaluator, so it reads no files.
 */
package za.co.synthesis.rule.core;

import java.net.URL;

public class EvaluationEngine
{
    /** The rule file is not read: the stand-in's rule is built in. */
    public void setupLoadRuleUrl(URL ruleUrl)
    {
    }

    /** The assumptions file is not read: the stand-in's rule is built in. */
    public void setupLoadAssumptionsUrl(URL assumptionsUrl)
    {
    }

    /**
     * @throws EvaluationException
     *             declared as the engine declares it; the built-in rule always loads
     */
    public Evaluator issueEvaluator() throws EvaluationException
    {
        return new Evaluator();
    }
}
